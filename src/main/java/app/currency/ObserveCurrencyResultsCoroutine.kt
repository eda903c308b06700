/*
 * Collects the view model's item list and passes each new value to ApplySearchResultsCoroutine,
 * with collectLatest cancelling an unfinished pass once a newer list arrives.
 */
package app.currency

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Class to handle logic for Observing results from db
 */
class ObserveCurrencyResultsCoroutine(private val activity: CurrencyActivity) {

    suspend fun run(scope: CoroutineScope): Unit = activity.viewModel.value.stateFlow.collectLatest { result ->
        ApplySearchResultsCoroutine(scope, activity).run(result)
    }
}
