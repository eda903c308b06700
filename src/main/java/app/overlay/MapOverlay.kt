package app.overlay

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * A screen drawing over a map: MapController hands it the clicks and the settled camera target.
 */
interface MapOverlay {
    fun onCameraTargetChanged(target: LatLng)
    fun onMapClick(point: LatLng)
    fun onMarkerClick(marker: Marker)
}
