package app.handlers

import app.mainscreen.MainEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MainActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun collectMainScreenState(activity: MainActivity) {
    // The event is sent before collecting. collectLatest cancels handling of a value that has
    // already been replaced.
    activity.mainViewModelState.value.onEvent(MainEvent.LoadLocation)
    activity.mainViewModelState.value.locationState.collectLatest { lastSavedString(it) }
}
