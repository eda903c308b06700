package app.db.dao

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import app.database.DispatchFunction2
import kotlinx.coroutines.flow.Flow

/**
 * DAO of area_history (RoomDBClass.placeDao()); saved areas and parking spots (isParking = 1)
 * share the table. areaFlow is the database the queries run on.
 */
class AreaHistoryDao(val areaFlow: RoomDatabase) {
    private val insertAdapter = AreaHistoryInsertAdapter(this)

    /** Emits every row again after each change to area_history; DispatchFunction2's default body reads them. */
    @Suppress("UNCHECKED_CAST")
    fun getHistory(): Flow<List<AreaModel>> =
        createFlow(areaFlow, false, arrayOf("area_history")) { DispatchFunction2(-1)(it) as List<AreaModel> }

    /** Returns the row id; an areaId of 0 gets a new one, another replaces that row. */
    suspend fun saveArea(area: AreaModel): Long =
        performSuspending(areaFlow, false, true) { insertAdapter.insertAndReturnId(it, area) }

    suspend fun deleteHistory(areaId: Long): Int =
        performSuspending(areaFlow, false, true, HistoryRowDeleter(areaId, 0))
}
