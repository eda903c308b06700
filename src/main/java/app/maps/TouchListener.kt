package app.maps

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Touch hook of a field or button: [onDown] when a finger lands on [view], [onUp] when it lifts.
 * The view still handles the touch itself (focus, click).
 */
class TouchListener(
    private val view: View,
    private val onDown: () -> Unit,
    private val onUp: () -> Unit
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown()
            MotionEvent.ACTION_UP -> onUp()
        }
        return false
    }
}
