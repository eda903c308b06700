package app.location

import com.google.android.gms.maps.model.LatLng

/** A fix as the My location and Voice navigation screens show it: its address line and position. */
data class LocationInfo(val address: String, val latLng: LatLng)
