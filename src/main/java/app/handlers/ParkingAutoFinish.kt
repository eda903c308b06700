/*
 * Suspends for 500 ms, then finishes the parking activity unless cancelled first.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import kotlinx.coroutines.delay

suspend fun ParkingAutoFinish(activity: ParkingActivity) {
    delay(500)
    activity.finish()
}
