package app.handlers

import android.view.View
import app.databinding.SpeedometerBinding
import app.speedometer.SpeedometerEvent
import app.tasks.ActionRunner
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

/**
 * Mode picks the action: 0 toggles sound, 1 checks permissions, 2 toggles tracking, and any other
 * value opens the menu.
 */
class SpeedometerClickListener2(
    private val activity: SpeedometerActivity,
    private val binding: SpeedometerBinding,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> run {
                // The flag is flipped first, so the icon shows the new state.
                activity.isSoundOn = !activity.isSoundOn
                if (activity.isSoundOn) {
                    binding.ivSound.setImageResource(R.drawable.ic_sound_on)
                } else {
                    binding.ivSound.setImageResource(R.drawable.ic_sound_off)
                }
            }
            1 -> run {
                // Work after the permission check is handed to ActionRunner with code 9.
                activity.permissionsManager.checkPermission(
                    activity.activityContext(),
                    ActionRunner(
                        9,
                        activity,
                        binding
                    )
                )
            }
            2 -> run {
                // Flipped before the branch, so each branch tests the new isTracking value.
                activity.isTracking = !activity.isTracking
                activity.viewModel.value.let {
                    if (activity.isTracking) {
                        binding.btnTracking.text = activity.getString(R.string.stop_tracking)
                        val locationSource = it.locationSource
                        locationSource.locationCallback?.let { callback ->
                            locationSource.fusedLocationClient.removeLocationUpdates(callback)
                        }
                    } else {
                        binding.btnTracking.text = activity.getString(R.string.start_tracking)
                        it.sendEvent(SpeedometerEvent.START_TRACKING)
                    }
                }
            }
            else -> run {
                activity.showPopupMenu(binding.viewMenu, true)
            }
        }
    }
}
