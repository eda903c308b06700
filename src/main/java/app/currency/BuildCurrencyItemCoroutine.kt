/*
 * Builds one adapter item for a currency by fetching its response on the IO dispatcher, from the
 * stored from-country to the model's country code, then pairing it with that code.
 */
package app.currency

import android.content.Context
import app.location.CurrencyFetcher
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BuildCurrencyItemCoroutine(
    private val viewModel: CurrencyViewModel,
    private val source: Context,
    private val model: CurrencyModel
) {

    suspend fun run(): CurrencyAdapterModel {
        val fromCountry = viewModel.settings.getFromCountry().lowercase()
        val currencyResponse = withContext(Dispatchers.IO) {
            // Both codes are lowercased for the fetch, while the returned item keeps the model's
            // code in its original case.
            CurrencyFetcher(source, fromCountry, model.countryCode.lowercase()).fetch()
        }
        return CurrencyAdapterModel(model.countryCode, currencyResponse)
    }
}
