/*
 * Clears the selection and drops the selected items from a copied currency list, writing both in
 * one state update.
 */
package app.currency

import currency.CurrencyViewModel as CardAdapter

import kotlinx.coroutines.flow.update

class CurrencyStateReset(private val viewModel: CardAdapter) {

    suspend fun reset() {
        val value = viewModel.stateHolder.value
        val selectedItems = viewModel.stateHolder.value.selectedItems

        val mappedList = value.currencies.map { it.copy() }
        val newList = mappedList.toMutableList()

        // removeAll matches by equals, so a selected item is removed from the copies only when it
        // compares equal to one of them.
        newList.removeAll(selectedItems)
        viewModel.mutableStateHolder.update { it.copy(
            selectedItems = emptyList(),
            notifyPosition = -1,
            selectionEnabled = false,
            currencies = newList
        ) }
    }
}
