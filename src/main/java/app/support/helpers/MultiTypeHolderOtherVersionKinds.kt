package app.support.helpers

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.LanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

/**
 * Left out of the build. MultiTypeHolder's mode 20 (Parking map listener) and mode 19 (Languages
 * ad-finished listener) bodies, from another version of those screens: only ParkingViewProvider and
 * LanguagesClickListener create these modes, and the bodies use members (updateMarker, mLatLng,
 * mGoogleMap, languageFlag, refreshUi) that the screens in the build don't have. The Parking screen in the
 * build creates mode 20 for its map; MultiTypeHolder.drawOverlay keeps the map (onLocationReady's part).
 */
object MultiTypeHolderOtherVersionKinds {
    fun onMapClick(holder: MultiTypeHolder, latLng: LatLng) = with(holder) {
        (delegate as ParkingActivity).run {
            // The marker and camera move before mLatLng is updated.
            updateMarker(latLng)
            mapController.showLocation(latLng, null, false)
            mLatLng = latLng
        }
    }

    fun onLocationReady(holder: MultiTypeHolder, googleMap: GoogleMap, location: Location) = with(holder) {
        (delegate as ParkingActivity).run {
            mGoogleMap = googleMap
            LatLng(location.latitude, location.longitude).let {
                mLatLng = it
                updateMarker(it)
            }
        }
    }

    fun onAdFinished(holder: MultiTypeHolder, booleanFlag: Boolean) = with(holder) {
        (delegate as LanguagesActivity).run {
            languageFlag = booleanFlag
            refreshUi(true)
        }
    }

}
