/*
 * Collects the activity's location-info flow and, for each emitted state, shows the address and
 * labelled coordinates. It also rebinds the four action buttons to listeners built from that
 * state. With collectLatest, a newer emission cancels handling of the previous one.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MyLocationActivity
import kotlinx.coroutines.flow.collectLatest

object MyLocationObserver {

    suspend operator fun invoke(activity: MyLocationActivity) {
        activity.viewModel.locationInfo.collectLatest { state ->

            activity.binding.addressText.text = state.address
            val position = state.latLng

            // Each label is the localized word, a colon and two spaces, then the raw double, e.g.
            // "Latitude:  12.5".
            val latString =
                activity.getString(R.string.latitude) + ":  " + position.latitude
            val lngString =
                activity.getString(R.string.longitude) + ":  " + position.longitude

            activity.binding.latitudeText.text = latString
            activity.binding.longitudeText.text = lngString

            // Listeners are replaced on every emission so each one captures the current state; the
            // integer picks the action inside AddressActionListener.
            activity.binding.copyAddressButton.setOnClickListener(
                AddressActionListener(state, activity, 0)
            )

            activity.binding.copyLatLngButton.setOnClickListener(
                AddressActionListener(state, activity, 1)
            )

            activity.binding.shareButton.setOnClickListener(
                AddressActionListener(activity, state, 2)
            )

            activity.binding.directionsButton.setOnClickListener(
                AddressActionListener(activity, state, 3)
            )
        }
    }
}
