/*
 * Reacts to a result for VoiceNavigationActivity in one of two ways, picked by which constructor
 * built it. Mode 0 ignores the value and fills the source field; mode 1 uses the value as text for
 * navigation or a field.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity
import app.ads.AdState
import app.maps.openMapsNavigation
import databinding.ActivityVoiceNavigationBinding
import viewmodel.LocationMode

class VoiceNavigationResultHandler private constructor(val mode: Int, val binding: ActivityVoiceNavigationBinding, val activity: VoiceNavigationActivity) : (Any?) -> Unit {

    /**
     * Binding first selects mode 0; the swapped argument order below selects mode 1.
     */
    constructor(binding: ActivityVoiceNavigationBinding, activity: VoiceNavigationActivity) : this(0, binding, activity)

    constructor(activity: VoiceNavigationActivity, binding: ActivityVoiceNavigationBinding) : this(1, binding, activity)

    override fun invoke(value: Any?) {
        when(mode) {
            0 -> {
                // A blank cached address, including an empty one, triggers a current-location
                // lookup instead.
                if (!AdState.currentAddress.isBlank())
                    binding.etSource.setText(AdState.currentAddress)
                else activity.viewModel.fetchCurrentLocation(LocationMode.CURRENT)
            }
            else -> {
                val result = value as String
                if (activity.isVoiceNavigation) openMapsNavigation(activity, result, "")
                else if (activity.isFirstLaunch) binding.etSource.setText(result) else binding.etDestination.setText(result)
            }
        }
    }
}
