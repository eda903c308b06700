package utils

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat

/** Gives each view the theme's touch ripple as its foreground (mode 1: the parking screen's tabs and header). */
fun applyClickEffect(views: Array<View>, mode: Int) {
    views.forEach { view ->
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        view.foreground = ContextCompat.getDrawable(view.context, value.resourceId)
    }
}
