/*
 * Reverse-geocodes a map coordinate into one Address and suspends until an answer or a failure
 * arrives. On API 33 and up the lookup goes through GeocoderCompat, which hands its results to a
 * callback. Below that, the blocking getFromLocation is called directly and asked for at most one
 * result. An empty result or any exception resumes the caller with null.
 */
package app.location

import android.location.Address
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import geocoding.GeocoderCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import app.maps.consumeString
import kotlin.coroutines.resume

suspend fun addressLookup(source: LocationSource, latLng: LatLng): Address? =
    suspendCancellableCoroutine { continuation ->
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                val geocoder = source.geocoder
                GeocoderCompat.getFromLocation(
                    geocoder,
                    latLng.latitude,
                    latLng.longitude
                ) { addresses ->
                    if (continuation.isActive) continuation.resume(addresses.firstOrNull())
                }
            } catch (e: Exception) {
                consumeString("getAddress ${e.message}")
                // Checking isActive first stops a second resume, or a resume after the caller
                // cancelled, from throwing.
                if (continuation.isActive) {
                    continuation.resume(null)
                    continuation.cancel()
                }
            }
        } else {
            try {
                // A null list fails the non-null cast and lands in the catch, and an empty list
                // makes getOrNull(0) give null.
                val listAddress =
                    source.geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1) as MutableList<Address>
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
    }
