package views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/**
 * Views of a language row (layout language_item): b the row (root), c the check mark, d the flag,
 * e the name.
 */
class ConstraintRowBinding(
    @JvmField val b: ConstraintLayout,
    @JvmField val c: CompoundButton,
    @JvmField val d: ImageView,
    @JvmField val e: TextView,
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ConstraintRowBinding {
            val root = inflater.inflate(R.layout.language_item, parent, attachToParent) as ConstraintLayout
            return ConstraintRowBinding(
                root, root.findViewById(R.id.rbSelected), root.findViewById(R.id.ivFlag), root.findViewById(R.id.tvName)
            )
        }
    }
}
