/*
 * Marks each selected currency that is not yet added as added and inserts it into the currency
 * repository.
 */
package app.currency

import currency.CurrencyViewModel as CardAdapter

class CurrencyAddedCollector(private val viewModel: CardAdapter) {

    suspend fun collect() {
        viewModel.stateHolder.value.selectedItems.forEach {
            if (!it.isAdded) {
                it.isAdded = true
                viewModel.repositories.currencyRepository.insert(it)
            }
        }
    }
}
