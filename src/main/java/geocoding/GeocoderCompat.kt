package geocoding

import android.location.Address
import android.location.Geocoder

/**
 * The listener forms of Geocoder (API 33). A failed lookup reports an empty list, so a waiting
 * caller still hears back.
 */
object GeocoderCompat {

    fun getFromLocation(geocoder: Geocoder, latitude: Double, longitude: Double, callback: (List<Address>) -> Unit) {
        geocoder.getFromLocation(latitude, longitude, 1, listener(callback))
    }

    fun getFromLocationName(geocoder: Geocoder, locationName: String, callback: (List<Address>) -> Unit) {
        geocoder.getFromLocationName(locationName, 1, listener(callback))
    }

    private fun listener(callback: (List<Address>) -> Unit) = object : Geocoder.GeocodeListener {
        override fun onGeocode(addresses: MutableList<Address>) = callback(addresses)

        override fun onError(errorMessage: String?) = callback(emptyList())
    }
}
