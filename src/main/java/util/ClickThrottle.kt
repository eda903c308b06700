package util

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click, ignoring further clicks that come within a second of the last one.
 */
fun View.onClickThrottled(action: () -> Unit) {
    var lastClick: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= 1000L) {
            lastClick = now
            action()
        }
    }
}
