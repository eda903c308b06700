/*
 * Works only on state held by SpeedometerActivity and views in SpeedometerBinding. Each toggle
 * flips the flag first and then sets the view from its new value, so the icon or button text
 * matches the flag after every click.
 */
package app.handlers

import android.view.View
import app.tasks.ActionRunner
import databinding.SpeedometerBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

/**
 * Mode picks the action: 0 toggles sound, 1 checks permissions and then toggles tracking, 2 toggles
 * tracking, and any other value opens the unit list.
 */
class SpeedometerControlListener(
    private val activity: SpeedometerActivity,
    private val binding: SpeedometerBinding,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> run {
                // SpeedUpdateCollector reads this flag before speaking the high-speed warning.
                activity.isSoundOn = !activity.isSoundOn
                if (activity.isSoundOn) {
                    binding.controlImage.setImageResource(R.drawable.ic_sound_on)
                } else {
                    binding.controlImage.setImageResource(R.drawable.ic_sound_off)
                }
            }
            1 -> run {
                // The ActionRunner call sits inside the ensureLocationEnabled callback, so it runs
                // only when the permissions manager invokes that callback.
                activity.permissionsManager.ensureLocationEnabled(activity) {
                    ActionRunner(9, activity, binding)()
                }
            }
            2 -> run {
                // The button text names the next action, so it reads stop_tracking while tracking
                // is on.
                activity.isTracking = !activity.isTracking
                if (activity.isTracking) {
                    binding.controlButton.text = activity.getString(R.string.stop_tracking)
                    activity.startTracking()
                } else {
                    binding.controlButton.text = activity.getString(R.string.start_tracking)
                    activity.stopTracking()
                }
            }
            else -> run {
                // The unit list is shown anchored on the unitText view of this binding.
                activity.showSpeedPopup(binding.unitText, true)
            }
        }
    }
}
