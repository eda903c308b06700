/*
 * Returns one of the activity's view model helpers chosen by kind: the factory for 0 or 3, the
 * store for 1 or 4, otherwise the creation extras.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

class ViewModelSupplier(
    private val activity: ParkingActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0, 3 -> activity.defaultViewModelProviderFactory
            1, 4 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
