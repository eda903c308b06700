/*
 * Takes each new list of currency items, drops the item whose name equals the stored from-country,
 * and submits the rest to the activity's currency adapter.
 */
package app.currency

import app.maps.consumeString
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Class to handle logic for updating currency adapter results
 */
class ApplySearchResultsCoroutine(private val scope: CoroutineScope, private val activity: CurrencyActivity) {

    suspend fun run(result: List<CurrencyAdapterModel>) {
        consumeString("ResultList=$result")
        var finalList = result.toMutableList()
        // Only the first match is removed; when nothing matches, the list is rebuilt as an
        // unchanged copy of the result.
        finalList.find { it.name == activity.weatherStore().getFromCountry() }?.also {
            finalList.remove(it)
        } ?: run { finalList = result.toMutableList() }
        activity.currencyAdapter.submitList(finalList.toList())
    }
}
