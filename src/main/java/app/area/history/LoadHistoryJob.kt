package app.area.history

import kotlinx.coroutines.flow.collectLatest

/** Observes the repository's history flow and keeps [HistoryViewModel.historyState] up-to-date. */
internal suspend fun HistoryViewModel.loadHistory() {
    // Runs until viewModelScope is cancelled; each emitted list replaces the whole state.
    repository.getHistory().collectLatest { updateHistoryState(it) }
}
