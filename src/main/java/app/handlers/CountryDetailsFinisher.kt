/*
 * Closes the country details screen half a second after being invoked, suspending within the
 * caller's coroutine scope.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CountryDetailsFinisher(private val activity: CountryDetailsActivity) {

    suspend operator fun CoroutineScope.invoke() {
        delay(500L)
        activity.finish()
    }
}
