package history

import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/** Views of the translation history page (layout fragment_history). */
class HistoryBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val dividerVertical: ShapeableImageView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val list: RecyclerView,
    @JvmField val tvNoHistory: MaterialTextView,
    @JvmField val kind: Int,
) {
    /** The names the history handlers use: the list and the empty-history message. */
    val historyList: RecyclerView get() = list
    val emptyImage: View get() = tvNoHistory
    val emptyText: View get() = tvNoHistory
}
