package app.requests

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Views of an area detail row (layout area_detail_item, kind 14): first the name, second the value. */
class ConfiguredRequest(
    @JvmField val root: ConstraintLayout,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val kind: Int,
)
