/*
 * Returns one of StdCodeActivity's view-model parts by mode: 0 the default factory, 1 the store,
 * any other value the creation extras.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity

class StdCodeStoreProvider(val activity: StdCodeActivity, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
