package app.maps

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

/**
 * Touch handling of a field or icon: onPress runs when a touch starts, onTap when it is released.
 * On a text field with an end drawable only a release on that drawable counts as the tap. The
 * touch is not consumed, so the field still takes focus.
 */
class TouchListener(
    private val view: View,
    private val onPress: () -> Unit,
    private val onTap: () -> Unit
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> onPress()
            MotionEvent.ACTION_UP -> {
                val end = (view as? TextView)?.compoundDrawablesRelative?.get(2)
                if (end == null || event.x >= view.width - view.paddingEnd - end.bounds.width()) onTap()
            }
        }
        return false
    }
}
