/*
 * Waits 500 ms before finishing the voice navigation activity; cancelling the coroutine during the
 * wait skips the finish.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity
import kotlinx.coroutines.delay

suspend fun VoiceNavigationAutoFinish(activity: VoiceNavigationActivity) {
    delay(500)
    activity.finish()
}
