package app.handlers

import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

class SpeedometerClickListener(val activity: SpeedometerActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val i = SpeedometerActivity.INITIAL_MODE
        when (kind) {
            // kind 0 sets up the layout, kind 1 disables the clicked view, any other kind stops
            // measuring.
            0 -> activity.setupLayout()
            // The clicked view must be non-null for kind 1.
            1 -> activity.setViewEnabled(view!!, false)
            else -> activity.stopMeasuring()
        }
    }
}
