/*
 * Wraps an already inflated region tab view and looks up its title and indicator once, so callers
 * can set them without searching the view again.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of a region tab (layout active_deactive_item): title and the indicator under it. */
class ActiveDeactiveItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val title: TextView,
    @JvmField val indicator: View,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): ActiveDeactiveItemBinding =
            ActiveDeactiveItemBinding(view as ConstraintLayout, view.findViewById(R.id.title), view.findViewById(R.id.indicator))
    }
}
