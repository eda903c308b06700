package util

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click, ignoring further clicks that come within a second of the last one.
 */
fun View.onClickThrottled(action: () -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            action()
        }
    }
}
