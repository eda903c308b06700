/*
 * Invoked as a no-argument function, returns one of the activity's view-model objects as Any,
 * chosen by an integer selector.
 */
package app.weather

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity

class ViewModelAccessor(
    private val selector: Int,
    private val activity: WeatherActivity
) : () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> {
                activity.defaultViewModelProviderFactory
            }

            1 -> {
                activity.viewModelStore
            }

            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
