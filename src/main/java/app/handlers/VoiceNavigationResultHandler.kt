package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity
import core.AdState
import databinding.MyLocationBinding
import maps.navigateTo
import viewmodel.MainEvent

class VoiceNavigationResultHandler private constructor(val mode: Int, val binding: MyLocationBinding, val activity: VoiceNavigationActivity) : (Any?) -> Unit {

    /**
     * Argument order picks the mode: binding first gives mode 0, activity first gives mode 1.
     */
    constructor(binding: MyLocationBinding, activity: VoiceNavigationActivity) : this(0, binding, activity)

    constructor(activity: VoiceNavigationActivity, binding: MyLocationBinding) : this(1, binding, activity)

    override fun invoke(value: Any?) {
        when(mode) {
            0 -> {
                // Mode 0 ignores the value; a blank cached address requests a fresh one instead.
                if (!AdState.currentAddress.isBlank())
                    binding.sourceText.setText(AdState.currentAddress)
                else activity.viewModel.value.onEvent(MainEvent.REQUEST_ADDRESS)
            }
            else -> {
                // Mode 1 requires a String result, otherwise this throws ClassCastException.
                val result = value as String
                if (activity.isVoiceNavigation) navigateTo(activity, result, "")
                else if (activity.isFirstLaunch) binding.sourceText.setText(result) else binding.destinationText.setText(result)
            }
        }
    }
}
