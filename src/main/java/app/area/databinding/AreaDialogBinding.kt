/*
 * Inflates area_dialog once and wraps its views in a binding. The title row's three views are
 * grouped into a nested Header, so callers reach them as imageTextBinding.closeButton and so on.
 */
package app.area.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the area details sheet (layout area_dialog): total area, one row per side, share. */
class AreaDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val areaText: TextView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val imageTextBinding: Header,
    @JvmField val shareButton: Button,
) {
    /** The sheet's title row. */
    class Header(@JvmField val root: View, @JvmField val closeButton: ImageView, @JvmField val titleText: TextView)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AreaDialogBinding {
            // It is inflated with a null parent, so the root's XML layout params are not applied
            // until the caller attaches root. The cast fails if the layout's root is not a
            // LinearLayout.
            val r = inflater.inflate(R.layout.area_dialog, null, false) as LinearLayout
            return AreaDialogBinding(
                r, r.findViewById(R.id.areaText), r.findViewById(R.id.recyclerView),
                Header(r.findViewById(R.id.imageTextBinding), r.findViewById(R.id.closeButton), r.findViewById(R.id.titleText)),
                r.findViewById(R.id.shareButton)
            )
        }
    }
}
