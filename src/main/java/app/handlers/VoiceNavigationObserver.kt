/*
 * For each location state collected from the view model, it stores the address in shared AdState.
 * It then places the marker icon at the position through adController and shows the address on
 * screen.
 */
package app.handlers

import androidx.core.content.ContextCompat
import app.ads.AdState
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.VoiceNavigationActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun VoiceNavigationObserver(activity: VoiceNavigationActivity) {
    activity.viewModel.locationInfo.collectLatest { state ->
        AdState.currentAddress = state.address

        activity.adController.showMarker(
            state.latLng,
            ContextCompat.getDrawable(activity, com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R.drawable.marker_icon),
            true
        )

        activity.binding.addressText.text = state.address
    }
}
