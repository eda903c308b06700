package app.currency

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import kotlinx.coroutines.delay

/**
 * Class to handle logic with 500 ms delay
 */
class CloseActivityAfterDelay(private val activity: CurrencyActivity) {
    suspend fun run() {
        // This suspends without blocking; if the coroutine is cancelled first, finish is never
        // reached.
        delay(500)
        activity.finish()
    }
}
