/*
 * Inflates the area history screen and splits its views into the screen's own fields and a nested
 * binding for the included title bar. The activity can then fill the list, the empty state and the
 * results text from one object.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the area history screen (layout activity_history). */
class PremiumBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: HistoryToolbarBinding,
    @JvmField val actionText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val emptyImage: ImageView,
    @JvmField val emptyText: TextView,
    @JvmField val resultsText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PremiumBinding {
            // This cast holds only while activity_history's root is a LinearLayout; any other root
            // throws ClassCastException here.
            val r = inflater.inflate(R.layout.activity_history, null, false) as LinearLayout
            // The back button and title are searched inside the included bar view rather than the
            // root, keeping their lookup scoped to that include.
            val bar = r.findViewById<View>(R.id.toolbar)
            return PremiumBinding(
                r, HistoryToolbarBinding(bar, bar.findViewById(R.id.btnBack), bar.findViewById(R.id.tvTitle)),
                r.findViewById(R.id.actionText), r.findViewById(R.id.recyclerView), r.findViewById(R.id.emptyImage),
                r.findViewById(R.id.emptyText), r.findViewById(R.id.resultsText)
            )
        }
    }
}

/** The history screen's title bar (layout area_history_toolbar). */
class HistoryToolbarBinding(@JvmField val root: View, @JvmField val btnBack: ImageView, @JvmField val tvTitle: TextView)
