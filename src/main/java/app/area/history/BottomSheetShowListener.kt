/*
 * When the details bottom sheet is shown, this listener finds its container by the id area_parent
 * and returns with nothing changed if that container is missing. Otherwise it sets the container
 * height to the device's full screen height, clears its background, marks it hideable and opens it
 * fully expanded.
 */
package app.area.history

import android.content.DialogInterface
import android.content.res.Resources
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(val dialog: AreaBottomSheetDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val bottomSheetDialog = dialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.area_parent) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        if (bottomSheet.layoutParams != null) {
            val layoutParams = bottomSheet.layoutParams
            // The height comes from the system display metrics, so the sheet spans the whole
            // screen height whatever its content.
            layoutParams.height = Resources.getSystem().displayMetrics.heightPixels // Full screen
            bottomSheet.layoutParams = layoutParams
        }
        bottomSheet.setBackgroundResource(android.R.color.transparent)
        behavior.isHideable = true
        // The sheet opens in the expanded state rather than at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
