package app.currency

/**
 * notifyPosition is -1 by default and is set back to -1 on Reset, along with turning selection
 * off.
 */
data class CurrenciesState(
    val dbCurrenciesList: List<CurrencyAdapterModel> = listOf(),
    val selectedItems: List<CurrencyAdapterModel> = listOf(),
    val notifyPosition: Int = -1,
    val selectionEnabled: Boolean = false,
    val clearSelection: Boolean = false,
    val showPremiumAlert: Boolean = false,
)
