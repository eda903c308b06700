/*
 * Supplies one ViewModel lookup object from SpeedometerActivity as a no-argument function: mode 0
 * gives the default factory, 1 the ViewModelStore, any other value the default creation extras.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

class SpeedometerViewModelSupplier(
    private val speedometerActivity: SpeedometerActivity,
     private val mode: Int
) : () -> Any {
    override operator fun invoke(): Any = when(mode){
        0 -> speedometerActivity.defaultViewModelProviderFactory
        1 -> speedometerActivity.viewModelStore
        else -> speedometerActivity.defaultViewModelCreationExtras
    }
}
