package app.layouts

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of a native ad row in a list (layout nearby_ad_item, kind 5): container holds the ad. */
class DialogInputBinding(
    @JvmField val kind: Int,
    @JvmField val root: ConstraintLayout,
    @JvmField val container: View,
)
