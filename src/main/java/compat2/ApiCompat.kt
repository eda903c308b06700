/*
 * Each method passes its arguments to one platform call and returns that call's result. There is
 * no version check or fallback, so the caller must confirm the device's API level before calling.
 */
package compat2

import android.graphics.Rect
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.window.BackEvent

/**
 * Thin wrappers around platform APIs from recent Android releases, kept in one place.
 */
object ApiCompat {

    /**
     * unit is one of the TypedValue complex unit constants, such as COMPLEX_UNIT_SP.
     */
    fun setLineHeight(textView: TextView, unit: Int, lineHeight: Float) {
        textView.setLineHeight(unit, lineHeight)
    }

    fun getScrollInDirectionAction(): AccessibilityNodeInfo.AccessibilityAction {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION
    }

    /**
     * axis is a MotionEvent axis constant; the tracker only gives a current value after
     * computeCurrentVelocity has been called on it.
     */
    fun getAxisVelocity(
        tracker: VelocityTracker,
        axis: Int
    ): Float {
        return tracker.getAxisVelocity(axis)
    }

    fun getBoundsInWindow(node: AccessibilityNodeInfo, bounds: Rect) {
        node.getBoundsInWindow(bounds)
    }

    fun isAccessibilityDataSensitive(node: AccessibilityNodeInfo): Boolean {
        return node.isAccessibilityDataSensitive
    }

    fun getContainerTitle(node: AccessibilityNodeInfo): CharSequence? {
        return node.containerTitle
    }

    fun getProgress(backEvent: BackEvent): Float {
        return backEvent.progress
    }

    /**
     * The limit depends on input device, axis and source, so one config can give different values
     * for a touchscreen and a rotary input.
     */
    fun getScaledMaximumFlingVelocity(
        config: ViewConfiguration,
        inputDeviceId: Int,
        axis: Int,
        source: Int
    ): Int {
        return config.getScaledMaximumFlingVelocity(inputDeviceId, axis, source)
    }

    fun getScaledMinimumFlingVelocity(
        config: ViewConfiguration,
        inputDeviceId: Int,
        axis: Int,
        source: Int
    ): Int {
        return config.getScaledMinimumFlingVelocity(inputDeviceId, axis, source)
    }

    /**
     * Returns one of BackEvent's EDGE constants, telling which side the back swipe started from.
     */
    fun getSwipeEdge(backEvent: BackEvent): Int {
        return backEvent.swipeEdge
    }

    fun getTouchX(backEvent: BackEvent): Float {
        return backEvent.touchX
    }

    fun getTouchY(backEvent: BackEvent): Float {
        return backEvent.touchY
    }
}
