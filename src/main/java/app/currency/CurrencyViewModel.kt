package app.currency

import androidx.lifecycle.ViewModel
import app.db.dao.CurrencyDao
import app.weather.WeatherStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the currency items shown on the currency screen.
 */
class CurrencyViewModel(
    val repository: CurrencyDao,
    val settings: WeatherStore
) : ViewModel() {

    /**
     * MutableStateFlow for the currency items and their responses.
     */
    val state: MutableStateFlow<List<CurrencyAdapterModel>> = MutableStateFlow(listOf())

    /**
     * Immutable state holder for collecting responses in Activity.
     */
    val stateFlow = state.asStateFlow()
}
