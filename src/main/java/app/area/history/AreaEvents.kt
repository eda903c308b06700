package app.area.history

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel

/** Events that HistoryViewModel.handleEvent takes. */
sealed interface AreaEvent

data class SaveAreaEvent(val area: AreaModel) : AreaEvent

data class DeleteHistoryEvent(val areaId: Long) : AreaEvent

/** Deletes every row whose isParking flag equals [area]. */
data class OpenAreaEvent(val area: Boolean) : AreaEvent

/** The history screen's state; -1 means nothing is selected. */
data class AreaListState(val historyList: List<AreaModel>, val selectedIndex: Int)
