/*
 * Builds the compass screen's view holder in one pass: it inflates activity_compass, finds the
 * toolbar view, then finds the back button and title inside that toolbar and the other views in
 * the whole layout.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bindings.HistoryToolbarBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the compass screen (layout activity_compass). */
class AreaDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: HistoryToolbarBinding,
    @JvmField val compassImage: ImageView,
    @JvmField val formattedDegree: TextView,
    @JvmField val latitude: TextView,
    @JvmField val longitude: TextView,
    @JvmField val address: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AreaDialogBinding {
            // The layout is inflated without a parent, so the caller must attach root itself; the
            // cast fails if the layout's root is not a LinearLayout.
            val r = inflater.inflate(R.layout.activity_compass, null, false) as LinearLayout
            // btnBack and tvTitle are searched only inside the toolbar, so the same ids elsewhere
            // in the layout cannot be picked up by mistake.
            val bar = r.findViewById<View>(R.id.toolbar)
            return AreaDialogBinding(
                r, HistoryToolbarBinding(bar, bar.findViewById(R.id.btnBack), bar.findViewById(R.id.tvTitle)),
                r.findViewById(R.id.compassImage), r.findViewById(R.id.formattedDegree), r.findViewById(R.id.latitude),
                r.findViewById(R.id.longitude), r.findViewById(R.id.address)
            )
        }
    }
}
