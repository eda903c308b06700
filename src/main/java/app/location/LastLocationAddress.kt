/*
 * Resumes a continuation owned by the caller, such as locationPermissionFetch, with the address of
 * the device's current position. It first awaits source.currentLocation(), then reverse-geocodes
 * the coordinates with the same two API-level paths as addressLookup. On API 33 and up that is
 * GeocoderCompat's callback, and below that the blocking one-result call. No location, no address
 * or any exception each resume with null.
 */
package app.location

import android.location.Address
import android.os.Build
import geocoding.GeocoderCompat
import kotlinx.coroutines.CancellableContinuation
import app.maps.consumeString
import kotlin.coroutines.resume

suspend fun lastLocationAddress(source: LocationSource, continuation: CancellableContinuation<Address?>) {
    val currentLocation = source.currentLocation()
    if (currentLocation != null) {
        val latitude = currentLocation.latitude
        val longitude = currentLocation.longitude
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                val geocoder = source.geocoder
                GeocoderCompat.getFromLocation(geocoder, latitude, longitude) { addresses ->
                    if (continuation.isActive) continuation.resume(addresses.firstOrNull())
                }
            } catch (e: Exception) {
                consumeString("getAddress ${e.message}")
                // Every resume checks isActive first because the continuation belongs to another
                // coroutine and may already be finished or cancelled.
                if (continuation.isActive) {
                    continuation.resume(null)
                    continuation.cancel()
                }
            }
        } else {
            try {
                val listAddress = source.geocoder.getFromLocation(latitude, longitude, 1) as MutableList<Address>
                val maxAddress = listAddress.getOrNull(0)
                if (continuation.isActive) {
                    continuation.resume(maxAddress)
                    continuation.cancel()
                }
            } catch (e: Exception) {
                consumeString("getAddress ${e.message}")
                if (continuation.isActive) {
                    continuation.resume(null)
                    continuation.cancel()
                }
            }
        }
    } else if (continuation.isActive) {
        continuation.resume(null)
        continuation.cancel()
    }
}
