package app.overlay

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * A screen drawing over a map: MapController hands it the clicks and the settled camera target, and
 * the map with the user's location once it is set up, to draw its own layer on.
 */
interface MapOverlay {
    fun onCameraTargetChanged(target: LatLng)
    fun onMapClick(point: LatLng)
    fun onMarkerClick(marker: Marker)
    fun drawOverlay(map: GoogleMap, location: Location) {}
}
