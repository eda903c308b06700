package app.currency

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity

// Supplies the activity's view model factory, store or creation extras, chosen by kind
class CurrencyActivityProvider(private val activity: CurrencyLanguagesActivity, private val kind: Int) : () -> Any {
    /**
     * Any kind other than 0 or 1 returns the creation extras.
     */
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
