/*
 * Writes one AreaModel as a row of area_history using INSERT OR REPLACE, so a row whose key
 * clashes with an existing one overwrites it. Placeholders are bound in the column order of
 * createQuery(), so the SQL and bind() must change together.
 */
package app.db.dao

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.google.gson.Gson

class AreaHistoryInsertAdapter(
    val dao: AreaHistoryDao
) : EntityInsertAdapter<AreaModel>() {
    /**
     * nullif(?, 0) stores an areaId of 0 as NULL rather than as 0.
     */
    override fun createQuery(): String = "INSERT OR REPLACE INTO `area_history` (`areaId`,`areaTitle`,`totalArea`,`areaName`,`areaValue`,`isParking`,`parkingLat`,`parkingLng`,`dateTime`,`timeStamp`,`areaLatLngList`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    override fun bind(statement: SQLiteStatement, entity: AreaModel) {
        statement.bindLong(1, entity.areaId.toLong())
        statement.bindText(2, entity.areaTitle)
        statement.bindText(3, entity.totalArea)
        statement.bindText(4, entity.areaName)
        statement.bindText(5, entity.areaValue)
        // isParking is stored as 1 or 0, the same encoding ParkingAreaDeleter matches on.
        val _tmp = if (entity.isParking) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindDouble(7, entity.parkingLat)
        statement.bindDouble(8, entity.parkingLng)
        statement.bindText(9, entity.dateTime)
        statement.bindLong(10, entity.timeStamp)
        // The point list is stored as a JSON string
        val _tmpAreaLatLngList: String = Gson().toJson(entity.areaLatLngList)
        statement.bindText(11, _tmpAreaLatLngList)
    }
}
