package layouts

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a world clock row (layout history): b the row (root), c the initial, d the country,
 * e the time zone, f the time.
 */
class HistoryBinding(
    @JvmField val b: ConstraintLayout,
    @JvmField val c: MaterialTextView,
    @JvmField val d: MaterialTextView,
    @JvmField val e: MaterialTextView,
    @JvmField val f: MaterialTextView,
    @JvmField val kind: Int,
)
