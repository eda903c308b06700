/*
 * Waits 500 ms without blocking a thread, then finishes the given activity.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import kotlinx.coroutines.delay

suspend fun delayedFinish(activity: StdCodeActivity) {
    delay(500)
    activity.finish()
}
