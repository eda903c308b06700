package app.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import converters.Converters
import kotlinx.coroutines.flow.Flow

/**
 * DAO of area_history (RoomDBClass.placeDao()); saved areas and parking spots (isParking = 1)
 * share the table. areaFlow is the database the queries run on.
 */
class AreaHistoryDao(val areaFlow: RoomDatabase) {
    private val insertAdapter = AreaHistoryInsertAdapter(this)

    /** Emits every row again after each change to area_history. */
    fun getHistory(): Flow<List<AreaModel>> =
        createFlow(areaFlow, false, arrayOf("area_history")) { readAll(it) }

    /** Returns the row id; an areaId of 0 gets a new one, another replaces that row. */
    suspend fun saveArea(area: AreaModel): Long =
        performSuspending(areaFlow, false, true) { insertAdapter.insertAndReturnId(it, area) }

    suspend fun deleteHistory(areaId: Long): Int =
        performSuspending(areaFlow, false, true, HistoryRowDeleter(areaId, 0))

    companion object {
        // Same read as the area_history body in app.database.DispatchFunction2.
        fun readAll(_connection: SQLiteConnection): List<AreaModel> {
            val _stmt = _connection.prepare("SELECT * FROM area_history")
            return try {
                val _columnIndexOfAreaId = getColumnIndexOrThrow(_stmt, "areaId")
                val _columnIndexOfAreaTitle = getColumnIndexOrThrow(_stmt, "areaTitle")
                val _columnIndexOfTotalArea = getColumnIndexOrThrow(_stmt, "totalArea")
                val _columnIndexOfAreaName = getColumnIndexOrThrow(_stmt, "areaName")
                val _columnIndexOfAreaValue = getColumnIndexOrThrow(_stmt, "areaValue")
                val _columnIndexOfIsParking = getColumnIndexOrThrow(_stmt, "isParking")
                val _columnIndexOfParkingLat = getColumnIndexOrThrow(_stmt, "parkingLat")
                val _columnIndexOfParkingLng = getColumnIndexOrThrow(_stmt, "parkingLng")
                val _columnIndexOfDateTime = getColumnIndexOrThrow(_stmt, "dateTime")
                val _columnIndexOfTimeStamp = getColumnIndexOrThrow(_stmt, "timeStamp")
                val _columnIndexOfAreaLatLngList = getColumnIndexOrThrow(_stmt, "areaLatLngList")
                val _result = ArrayList<AreaModel>()
                while (_stmt.step()) {
                    val _tmpAreaLatLngList =
                        if (_stmt.isNull(_columnIndexOfAreaLatLngList)) null else _stmt.getText(_columnIndexOfAreaLatLngList)
                    _result.add(
                        AreaModel(
                            _stmt.getLong(_columnIndexOfAreaId), _stmt.getText(_columnIndexOfAreaTitle),
                            _stmt.getText(_columnIndexOfTotalArea), _stmt.getText(_columnIndexOfAreaName),
                            _stmt.getText(_columnIndexOfAreaValue), _stmt.getLong(_columnIndexOfIsParking).toInt() != 0,
                            _stmt.getDouble(_columnIndexOfParkingLat), _stmt.getDouble(_columnIndexOfParkingLng),
                            _stmt.getText(_columnIndexOfDateTime), _stmt.getLong(_columnIndexOfTimeStamp),
                            Converters.toLatLngList(_tmpAreaLatLngList)
                        )
                    )
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
