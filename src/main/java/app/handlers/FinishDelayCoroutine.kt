/*
 * Waits 500 milliseconds without blocking the thread, then finishes the country info screen.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import kotlinx.coroutines.delay

suspend fun finishAfterDelay(activity: CountryInfoActivity) {
    val delay = 500L
    delay(delay)
    activity.finish()
    return
}
