/*
 * Prepares a GoogleMap for the controller's mode once the current location is known. Layers and
 * controls are set from the mode, the camera animates to the user at zoom 14, and the controller
 * takes camera-idle, click and marker events before drawing its overlay.
 */
package app.maps

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

internal suspend fun setupMap(controller: MapController, map: GoogleMap) {
    // With no location the function returns early, leaving the map unconfigured and without
    // listeners.
    val location = controller.locationRepository.currentLocation() ?: return
    val myLatLng = LatLng(location.latitude, location.longitude)

    map.isTrafficEnabled = (controller.mode == MapMode.TRAFFIC_FINDER)
    map.mapType = GoogleMap.MAP_TYPE_NORMAL

    map.isBuildingsEnabled = true
    map.isIndoorEnabled = true
    map.uiSettings.isTiltGesturesEnabled = true

    map.uiSettings.isZoomControlsEnabled = when (controller.mode.ordinal) {
        1, 2, 3, 4, 5, 6 -> false
        else -> true
    }

    // The my-location layer and button use the narrower ordinals 1 to 4, so ordinals 5 and 6 keep
    // them while still hiding the zoom controls.
    map.isMyLocationEnabled = when (controller.mode.ordinal) {
        1, 2, 3, 4 -> false
        else -> true
    }

    map.uiSettings.isMyLocationButtonEnabled = when (controller.mode.ordinal) {
        1, 2, 3, 4 -> false
        else -> true
    }

    val cameraUpdate = CameraUpdateFactory.newCameraPosition(
        CameraPosition.Builder().target(myLatLng).zoom(14f).build()
    )
    map.animateCamera(cameraUpdate)

    map.setOnCameraIdleListener(controller)
    map.setOnMapClickListener(controller)
    map.setOnMarkerClickListener(controller)

    controller.callback?.drawOverlay(map, location)

    if (controller.mode != MapMode.AREA_CALCULATOR) {
        controller.showMarker(myLatLng, null, false)
    }
}
