package currency

import androidx.lifecycle.ViewModel
import app.currency.CurrenciesState
import app.currency.CurrencyAddedCollector
import app.currency.CurrencyStateReset
import app.db.dao.CurrencyDao
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

typealias CurrencyUiState = CurrenciesState

/**
 * The currency picker's state: the currencies ticked in this visit, which the picker adds to the
 * saved list (currency_data_table) when the user confirms.
 */
class CurrencyViewModel(currencyDao: CurrencyDao) : ViewModel() {
    class Repositories(val currencyRepository: CurrencyDao)

    val repositories = Repositories(currencyDao)
    val mutableStateHolder = MutableStateFlow(CurrenciesState())
    val stateHolder = mutableStateHolder.asStateFlow()

    /** The names the picker's handlers use for the same state. */
    val state get() = mutableStateHolder
    val mutableState get() = mutableStateHolder
    val stateFlow get() = stateHolder

    /** Ticks a currency, or unticks it when it is already ticked; the row at position is redrawn. */
    fun selectCurrency(position: Int, model: CurrencyModel) {
        mutableStateHolder.update { state ->
            val ticked = state.selectedItems.any { it.countryCode == model.countryCode }
            model.isSelected = !ticked
            val selected = if (ticked) state.selectedItems.filter { it.countryCode != model.countryCode } else state.selectedItems + model
            state.copy(selectedItems = selected, notifyPosition = position, selectionEnabled = selected.isNotEmpty())
        }
    }
}

enum class CurrencyAction { Confirm, Reset, Submit }

/** Adds the ticked currencies that are not saved yet. */
suspend fun submitToCurrency(viewModel: CurrencyViewModel) = CurrencyAddedCollector(viewModel).collect()

/** Drops the ticks of this visit. */
suspend fun submitFromCurrency(viewModel: CurrencyViewModel) = CurrencyStateReset(viewModel).reset()
