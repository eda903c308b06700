/*
 * Inflates the exit sheet layout without a parent and resolves its ad container and yes and no
 * buttons once, giving the home screen direct fields to wire.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the home screen's exit sheet (layout exit_dialog). */
class ExitDialogBinding(
    @JvmField val root: View,
    @JvmField val adContainer: LinearLayout,
    @JvmField val yesButton: View,
    @JvmField val noButton: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ExitDialogBinding {
            val r = inflater.inflate(R.layout.exit_dialog, null, false)
            // The buttons are typed as plain View, so any clickable view type in the layout fits.
            return ExitDialogBinding(r, r.findViewById(R.id.adContainer), r.findViewById(R.id.yesButton), r.findViewById(R.id.noButton))
        }
    }
}
