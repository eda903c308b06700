/*
 * Inflates the GPS time layout and collects its toolbar, search row, two tabs with their
 * indicators, clock group, list and progress bar into one holder. The toolbar holder comes from
 * ScreenToolbarBinding.bind on the included toolbar view, and every other view is looked up from
 * the root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the GPS time screen (layout activity_gps_time). */
class ActivityGpsTimeBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ScreenToolbarBinding,
    @JvmField val searchInput: AppCompatEditText,
    @JvmField val searchIcon: ImageView,
    @JvmField val micButton: ImageView,
    @JvmField val timeZoneText: TextView,
    @JvmField val firstTab: TextView,
    @JvmField val secondTab: TextView,
    @JvmField val firstTabIndicator: View,
    @JvmField val secondTabIndicator: View,
    @JvmField val clockGroup: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val progressBar: ProgressBar,
) {
    companion object {
        /**
         * Exposes inflate to Java callers as a static method on ActivityGpsTimeBinding itself.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGpsTimeBinding {
            val r = inflater.inflate(R.layout.activity_gps_time, null, false) as LinearLayout
            // Arguments are positional in declaration order; firstTab and secondTab, and the two
            // indicators, share a type, so swapping them still compiles but wires the wrong views.
            return ActivityGpsTimeBinding(
                r, ScreenToolbarBinding.bind(r.findViewById(R.id.toolbar)), r.findViewById(R.id.searchInput),
                r.findViewById(R.id.searchIcon), r.findViewById(R.id.micButton), r.findViewById(R.id.timeZoneText),
                r.findViewById(R.id.firstTab), r.findViewById(R.id.secondTab), r.findViewById(R.id.firstTabIndicator),
                r.findViewById(R.id.secondTabIndicator), r.findViewById(R.id.clockGroup), r.findViewById(R.id.recyclerView),
                r.findViewById(R.id.progressBar)
            )
        }
    }
}
