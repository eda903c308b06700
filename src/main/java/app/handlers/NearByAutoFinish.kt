/*
 * Finishes the activity after a 500 ms suspension, unless the coroutine is cancelled first.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity
import kotlinx.coroutines.delay

suspend fun NearByAutoFinish(activity: NearByActivity) {
    delay(500)
    activity.finish()
}
