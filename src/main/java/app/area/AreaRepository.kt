/*
 * Forwards each call straight to the injected DAO with no caching or mapping, so the history Flow
 * and the Long that saveArea returns are whatever the DAO gives back.
 */
package app.area

import app.db.dao.AreaHistoryDao
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import kotlinx.coroutines.flow.Flow

/** Saved areas and parking spots, over area_history. */
class AreaRepository(val areaConverters: AreaHistoryDao) {
    fun getHistory(): Flow<List<AreaModel>> = areaConverters.getHistory()

    suspend fun saveArea(area: AreaModel): Long = areaConverters.saveArea(area)

    suspend fun deleteHistory(areaId: Long) {
        areaConverters.deleteHistory(areaId)
    }
}
