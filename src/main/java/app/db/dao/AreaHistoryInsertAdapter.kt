package app.db.dao

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.google.gson.Gson

class AreaHistoryInsertAdapter(
    val dao: AreaHistoryDao
) : A0.d_2<AreaModel>() {
    /**
     * nullif(?, 0) writes an areaId of 0 as NULL, so 0 means "no id yet". INSERT OR REPLACE
     * replaces any row that conflicts with the new one instead of failing.
     */
    override fun b(): String = "INSERT OR REPLACE INTO `area_history` (`areaId`,`areaTitle`,`totalArea`,`areaName`,`areaValue`,`isParking`,`parkingLat`,`parkingLng`,`dateTime`,`timeStamp`,`areaLatLngList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    /**
     * The placeholder numbers 1 to 11 must follow the column order in the SQL above. Adding a
     * column means renumbering both places.
     */
    override fun a(statement: J0.c_2, entity: AreaModel) {
        statement.c(1, entity.areaId.toLong())
        statement.f(2, entity.areaTitle)
        statement.f(3, entity.totalArea)
        statement.f(4, entity.areaName)
        statement.f(5, entity.areaValue)
        // isParking is stored as 1 or 0, the same encoding ParkingAreaDeleter matches on.
        val _tmp = if (entity.isParking) 1 else 0
        statement.c(6, _tmp.toLong())
        statement.a(7, entity.parkingLat)
        statement.a(8, entity.parkingLng)
        statement.f(9, entity.dateTime)
        statement.c(10, entity.timeStamp)
        // The point list is stored as a JSON string
        val _tmpAreaLatLngList: String = Gson().toJson(entity.areaLatLngList)
        statement.f(11, _tmpAreaLatLngList)
    }
}
