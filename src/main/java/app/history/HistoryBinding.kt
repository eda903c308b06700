package app.history

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of a four-view row. Kind 7, layout currency_result_item: flag, loader, code, result.
 * Kind 9, layout nearby_item: icon, category header, name, divider.
 */
class HistoryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val kind: Int,
)
