/*
 * Runs as a coroutine body that waits half a second and then finishes MyLocationActivity.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MyLocationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Closes the activity after a short delay
class MyLocationAutoFinishCoroutine(val activity: MyLocationActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends without blocking, so cancelling the scope during the wait skips finish().
        delay(500L)
        activity.finish()
    }
}
