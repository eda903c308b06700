package app.area.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.area.AreaRepository
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the saved-history screen (`HistoryActivity`).
 * Observes the repository's history and exposes it as a read-only [StateFlow].
 */
class HistoryViewModel(
    val repository: AreaRepository
) : ViewModel() {
    /**
     * -1 means nothing is selected; the list stays empty until the repository first emits.
     */
    val historyState = MutableStateFlow(AreaListState(historyList = emptyList(), selectedIndex = -1))

    val historyFlow: StateFlow<AreaListState> = historyState.asStateFlow()

    init {
        // Collection starts once per ViewModel, so a configuration change does not restart it.
        viewModelScope.launch { loadHistory() }
    }

    /** Single entry-point for all UI events. */
    fun handleEvent(event: AreaEvent) {
        // Each event gets its own coroutine, so a slow save does not block a delete.
        when (event) {
            is DeleteHistoryEvent -> viewModelScope.launch { deleteHistoryItem(event.areaId) }
            is SaveAreaEvent      -> viewModelScope.launch { saveArea(event.area) }
            is OpenAreaEvent      -> viewModelScope.launch { collectParkingAreas(this@HistoryViewModel, event.area) }
        }
    }

    /** Deletes this one row (the parking screen's delete). */
    suspend fun deleteAllHistory(area: AreaModel) = deleteHistoryItem(area.areaId)
}
