/*
 * Supplies one of the activity's view-model parts, chosen by kind: 0 gives the factory, 1 the
 * store, any other value the creation extras.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity

class CountryDetailsStoreProvider(val activity: CountryDetailsActivity, val kind: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
