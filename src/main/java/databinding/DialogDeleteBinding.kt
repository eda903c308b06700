/*
 * Inflates the delete confirmation dialog and holds its root with the cancel and delete buttons.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the delete confirmation dialog (layout dialog_delete). */
class DialogDeleteBinding(@JvmField val root: LinearLayout, @JvmField val btnCancel: Button, @JvmField val btnDelete: Button) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogDeleteBinding {
            // The cast expects the dialog's own LinearLayout, which inflate returns when
            // attachToParent is false; with true it returns parent instead.
            val r = inflater.inflate(R.layout.dialog_delete, parent, attachToParent) as LinearLayout
            return DialogDeleteBinding(r, r.findViewById(R.id.btnCancel), r.findViewById(R.id.btnDelete))
        }
    }
}
