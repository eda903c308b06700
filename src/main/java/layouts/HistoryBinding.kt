package layouts

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a world clock row (layout history); root is the row.
 */
class HistoryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val tvInitial: MaterialTextView,
    @JvmField val tvCountry: MaterialTextView,
    @JvmField val tvZone: MaterialTextView,
    @JvmField val tvTime: MaterialTextView,
    @JvmField val kind: Int,
)
