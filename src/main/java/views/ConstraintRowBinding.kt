package views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/**
 * Views of a language row (layout language_item); root is the row.
 */
class ConstraintRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val rbSelected: CompoundButton,
    @JvmField val ivFlag: ImageView,
    @JvmField val tvName: TextView,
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
