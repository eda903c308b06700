/*
 * Waits 500 ms in the calling coroutine, then finishes the SpeedometerActivity; cancelling that
 * coroutine during the wait skips the finish.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity
import kotlinx.coroutines.delay

class SpeedometerCloseDelay(private val activity: SpeedometerActivity) {

    suspend fun close(){
        delay(500L)
        activity.finish()
    }

}
