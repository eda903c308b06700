/*
 * Waits 500 ms in the calling coroutine, then finishes the FamousPlacesActivity; cancelling that
 * coroutine during the wait skips the finish.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.FamousPlacesActivity
import kotlinx.coroutines.delay

class FamousPlacesCloseDelay(private val activity: FamousPlacesActivity) {

    suspend fun close(){
        delay(500L)
        activity.finish()
    }

}
