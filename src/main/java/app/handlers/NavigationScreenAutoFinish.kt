/*
 * Waits 500 ms, then finishes the navigation screen; cancelling the coroutine during the wait
 * skips the finish.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import kotlinx.coroutines.delay

suspend fun NavigationScreenAutoFinish(screen: NavigationScreen) {
    delay(500)
    screen.finish()
}
