/*
 * Collects the STD code view model's UI state only while the activity is at least STARTED, passing
 * each value to a UiStateCollector created with mode 7, the binding and the activity.
 */
package app.handlers

import androidx.lifecycle.flowWithLifecycle
import app.database.UiStateCollector
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.StdCodeBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity

suspend fun collectStdCodeState(activity: StdCodeActivity, sink: StdCodeBinding) {
    activity.viewModel.value.uiState.flowWithLifecycle(activity.lifecycle).collect(
        UiStateCollector(7, sink, activity),
    )
}
