/*
 * Sends a weather screen button tap to the activity, either through its back dispatcher or by
 * switching its weekly filter.
 */
package app.weather

import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity

/** Weather screen buttons: 0 back, 1 the daily list, 2 the weekly list. */
class WeatherClickListener(private val activity: WeatherActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0 and 1 (for example 5) falls to the weekly list.
        when (mode) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> activity.setWeeklyFilter(false)
            else -> activity.setWeeklyFilter(true)
        }
    }
}
