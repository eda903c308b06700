/*
 * Returns one of the activity's view-model lookups on each call, picked by kind: 0 gives the
 * factory, 1 the store, any other value the creation extras.
 */
package app.currency

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity

/**
 * For Lazy delegate property
 */
class ActivityViewModelLambda(private val activity: CurrencyActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
