/*
 * Inflates the famous places layout and gathers its toolbar, ad container and list into one
 * holder, so the screen looks each view up once. The toolbar's two children are searched for
 * inside the toolbar view only.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.HistoryToolbarBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the famous places screen (layout activity_famous_places). */
class ActivityFamousPlacesBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: HistoryToolbarBinding,
    @JvmField val adContainer: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityFamousPlacesBinding {
            // A null parent with attachToRoot false returns the layout's own root, which must be a
            // LinearLayout or the cast throws.
            val r = inflater.inflate(R.layout.activity_famous_places, null, false) as LinearLayout
            val bar = r.findViewById<View>(R.id.toolbar)
            return ActivityFamousPlacesBinding(
                r, HistoryToolbarBinding(bar, bar.findViewById(R.id.btnBack), bar.findViewById(R.id.tvTitle)),
                r.findViewById(R.id.adContainer), r.findViewById(R.id.recyclerView)
            )
        }
    }
}
