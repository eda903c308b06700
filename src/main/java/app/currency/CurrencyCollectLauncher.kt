/*
 * Suspends while collecting the view model's state flow and passes each state to a single
 * CurrencyUiUpdater; collectLatest restarts the handler for each newer state.
 */
package app.currency

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity
import kotlinx.coroutines.flow.collectLatest

class CurrencyCollectLauncher(private val activity: CurrencyLanguagesActivity) {

    suspend fun collect() {
        val activityList = CurrencyLanguagesActivity.currencyModels
        val value = activity.viewModel
        val updater = CurrencyUiUpdater(activity)
        value.stateHolder.collectLatest { updater.update(it) }
    }
}
