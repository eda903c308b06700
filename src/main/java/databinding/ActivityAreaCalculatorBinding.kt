/*
 * Holds the views of the area calculator screen, found once when inflate builds the layout without
 * a parent. Six bottom-bar entries are wrapped in AreaTabBinding, so each one exposes its own icon
 * and label. The fields hold direct references, so a changed id or view type in the layout shows
 * up only at runtime, for example as a ClassCastException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.imageview.ShapeableImageView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the area calculator screen (layout activity_area_calculator); frameMap holds the map (id am). */
class ActivityAreaCalculatorBinding(
    @JvmField val root: LinearLayout,
    @JvmField val frameAds: LinearLayout,
    @JvmField val frameMap: FragmentContainerView,
    @JvmField val tabRecent: AreaTabBinding,
    @JvmField val tabLibrary: AreaTabBinding,
    @JvmField val tabLocation: AreaTabBinding,
    @JvmField val tabShare: AreaTabBinding,
    @JvmField val tabSave: AreaTabBinding,
    @JvmField val btnAddArea: AreaTabBinding,
    @JvmField val tvAreaValue: TextView,
    @JvmField val tvMarkerCount: TextView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val frameRedo: ShapeableImageView,
    @JvmField val frameShare: ShapeableImageView,
    @JvmField val frameZoomIn: ShapeableImageView,
    @JvmField val frameUndo: ShapeableImageView,
    @JvmField val frameZoomOut: ShapeableImageView,
    @JvmField val btnMapType: ShapeableImageView,
    @JvmField val frameSave: ShapeableImageView,
    @JvmField val fabContainer: LinearLayout,
    @JvmField val fab1: ShapeableImageView,
    @JvmField val fab2: ShapeableImageView,
    @JvmField val fab3: ShapeableImageView,
    @JvmField val fab4: ShapeableImageView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAreaCalculatorBinding {
            // With a null parent, the root's layout_ attributes are not applied until it is
            // attached; the cast throws ClassCastException if the layout root is not a
            // LinearLayout.
            val r = inflater.inflate(R.layout.activity_area_calculator, null, false) as LinearLayout
            // Each tab id must name a view that contains its own ivIcon and tvLabel children.
            fun tab(id: Int) = AreaTabBinding.bind(r.findViewById(id))
            // The arguments are positional, and many share the ShapeableImageView type, so a
            // swapped pair still compiles and binds the wrong button; frameMap takes the view with
            // id am.
            return ActivityAreaCalculatorBinding(
                r, r.findViewById(R.id.frameAds), r.findViewById(R.id.am), tab(R.id.tabRecent), tab(R.id.tabLibrary),
                tab(R.id.tabLocation), tab(R.id.tabShare), tab(R.id.tabSave), tab(R.id.btnAddArea),
                r.findViewById(R.id.tvAreaValue), r.findViewById(R.id.tvMarkerCount), r.findViewById(R.id.progressBar),
                r.findViewById(R.id.frameRedo), r.findViewById(R.id.frameShare), r.findViewById(R.id.frameZoomIn),
                r.findViewById(R.id.frameUndo), r.findViewById(R.id.frameZoomOut), r.findViewById(R.id.btnMapType),
                r.findViewById(R.id.frameSave), r.findViewById(R.id.fabContainer), r.findViewById(R.id.fab1),
                r.findViewById(R.id.fab2), r.findViewById(R.id.fab3), r.findViewById(R.id.fab4)
            )
        }
    }
}

/** An icon-and-label button of the area calculator's bottom bar (layout area_tab_item). */
class AreaTabBinding(@JvmField val root: View, @JvmField val ivIcon: ImageView, @JvmField val tvLabel: TextView) {
    /**
     * bind searches only under the given root, so every tab can reuse the same ivIcon and tvLabel
     * ids without clashing.
     */
    companion object {
        @JvmStatic
        fun bind(root: View) = AreaTabBinding(root, root.findViewById(R.id.ivIcon), root.findViewById(R.id.tvLabel))
    }
}
