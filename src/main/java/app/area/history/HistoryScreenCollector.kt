/*
 * Launches a coroutine in the activity's lifecycle scope that collects the view model's history
 * state while the activity is at least started and renders each list.
 */
package app.area.history

import bindings.PremiumBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.HistoryActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects [HistoryViewModel.historyFlow] and renders each emitted history list.
 */
internal suspend fun HistoryActivity.collectHistoryScreen(binding: PremiumBinding) =
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest cancels an unfinished render when a newer state arrives.
            viewModel.historyFlow.collectLatest { areaListState ->
                renderHistoryList(binding, areaListState.historyList)
            }
        }
    }
