package app.area.history

/** Handles [DeleteHistoryEvent] — deletes a history entry by ID. */
internal suspend fun HistoryViewModel.deleteHistoryItem(areaId: Long) {
    // Runs inside viewModelScope, so the delete is cancelled if the ViewModel is cleared first.
    repository.deleteHistory(areaId)
}
