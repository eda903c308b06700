/*
 * Merges each currency list emitted from the table into the view model's state. It first clears
 * the state when refreshing, or otherwise drops rows whose codes left the table. It then shows
 * placeholder rows for new codes and fetches them concurrently in the given scope, replacing the
 * placeholders with the results.
 */
package app.currency

import android.content.Context
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import app.weather.ApiEmpty

class CurrencyListCollector(
    private val refreshing: Boolean,
    private val viewModel: CurrencyViewModel,
    private val scope: CoroutineScope,
    private val source: Context
) : FlowCollector<List<CurrencyModel>> {

    override suspend fun emit(value: List<CurrencyModel>) {
        collectCurrencies(value)
    }

    private suspend fun collectCurrencies(list: List<CurrencyModel>) {
        val temp = viewModel.state
        if (refreshing) temp.update { listOf() }
        if (!refreshing) {
            val namesInDb = list.map { it.countryCode }
            // Rows are matched by name against the table's country codes.
            val removeList = temp.value.filter { !namesInDb.contains(it.name) }
            val finalList = temp.value.toMutableList().apply { removeAll(removeList) }
            temp.update { finalList }
        }
        val newData = temp.value
        val newDataNames = newData.map { it.name }
        // Only codes not already in state are fetched, so existing responses are kept; e.g. state
        // holds usd, table emits usd and eur, so only eur is fetched.
        val finalList = list.filter { !newDataNames.contains(it.countryCode) }
        // Placeholder items are shown until the response for each new currency arrives
        val tempDummyList = finalList.map { CurrencyAdapterModel(it.countryCode, ApiEmpty()) }
        temp.update { newData.toMutableList().apply { addAll(tempDummyList) } }

        val asyncTasks = finalList.map {
            scope.async {
                BuildCurrencyItemCoroutine(viewModel, source, it).run()
            }
        }
        // Built from newData rather than the current value, so the placeholders are replaced, not
        // kept beside the results.
        val finalList1 = newData.toMutableList().apply { addAll(asyncTasks.awaitAll()) }
        temp.update { finalList1 }

    }
}
