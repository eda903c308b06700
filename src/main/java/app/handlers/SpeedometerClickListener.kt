package app.handlers

import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

class SpeedometerClickListener(val activity: SpeedometerActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // kind 0 goes back, kind 1 opens the vehicle list under the clicked view, any other
            // kind opens the speed-limit settings.
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            // The clicked view must be non-null for kind 1.
            1 -> activity.showSpeedPopup(view!!, false)
            else -> activity.showSettingsDialog()
        }
    }
}
