/*
 * Suspends the caller for 500 milliseconds, then finishes the given weather activity.
 */
package app.weather

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import kotlinx.coroutines.delay

class FinishAfterDelay(
    private val activity: WeatherActivity
) {
    suspend operator fun invoke() {
        delay(500)
        activity.finish()
    }
}
