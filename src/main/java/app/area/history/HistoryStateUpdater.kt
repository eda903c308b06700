package app.area.history

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import kotlinx.coroutines.flow.update

/**
 * Updates [HistoryViewModel.historyState] with the latest history list,
 * preserving the existing [AreaListState.selectedIndex].
 */
internal fun HistoryViewModel.updateHistoryState(historyList: List<AreaModel>) {
    // update retries the lambda on contention, so selectedIndex comes from the latest state, never
    // a stale read.
    historyState.update { current ->
        AreaListState(historyList = historyList, selectedIndex = current.selectedIndex)
    }
}
