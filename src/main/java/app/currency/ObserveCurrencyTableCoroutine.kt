/*
 * Subscribes to the currency table and feeds each emitted list to a CurrencyListCollector whose
 * fetches run in the supplied scope, which the top-level helper sets to the view model's scope.
 */
package app.currency

import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

class ObserveCurrencyTableCoroutine(
    private val viewModel: CurrencyViewModel,
    private val refreshing: Boolean,
    private val source: Context
) {

    /**
     * One collector serves every emission, so refreshing applies to each table change.
     */
    suspend fun run(scope: CoroutineScope) = viewModel.repository.getAll()
        .collect(CurrencyListCollector(refreshing, viewModel, scope, source))
}

/** Observes the table with the view model's scope for the rate fetches. */
suspend fun observeCurrencyTable(viewModel: CurrencyViewModel, refreshing: Boolean, source: Context) =
    ObserveCurrencyTableCoroutine(viewModel, refreshing, source).run(viewModel.viewModelScope)
