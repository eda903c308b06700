/*
 * Suspends for 500 ms, then finishes the activity; cancelling the coroutine during the wait means
 * finish never runs.
 */
package app.area.history

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import kotlinx.coroutines.delay

suspend fun finishAfterDelay(activity: AreaCalculatorActivity) {
    delay(500L)
    activity.finish()
}
