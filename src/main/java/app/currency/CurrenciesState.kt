/*
 * Immutable snapshot of the currency selection screen: loaded and selected currencies, a position
 * to refresh, and flags for selection, clearing and the premium alert.
 */
package app.currency

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel

data class CurrenciesState(
    val dbCurrenciesList: List<CurrencyModel> = listOf(),
    val selectedItems: List<CurrencyModel> = listOf(),
    val notifyPosition: Int = -1,
    val selectionEnabled: Boolean = false,
    val clearSelection: Boolean = false,
    val showPremiumAlert: Boolean = false,
    val currencies: List<CurrencyModel> = listOf(),
) {
    /**
     * Mirrors selectionEnabled and holds no state of its own.
     */
    val isSelectionMode: Boolean get() = selectionEnabled
}
