/*
 * Supplies one of the activity's ViewModel sources by type: 0 gives the default factory, 1 gives
 * the ViewModelStore, and any other value gives the default creation extras. The result is typed
 * Any, so callers must cast it.
 */
package app.area.history

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity

class ViewModelSupplier(private val activity: AreaCalculatorActivity, private val type: Int)
    : () -> Any {

    override fun invoke(): Any = when (type) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
