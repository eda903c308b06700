/*
 * Forward-geocodes a place name into the first matching Address. On API 33 and up this goes
 * through GeocoderCompat's callback, and below that through the blocking getFromLocationName,
 * capped at one result. An empty result and any exception both resume the caller with null, and an
 * exception's message is passed to consumeString first.
 */
package app.location

import android.location.Address
import android.os.Build
import geocoding.GeocoderCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import app.maps.consumeString
import kotlin.coroutines.resume

suspend fun geocodeByName(source: LocationSource, address: String): Address? =
    suspendCancellableCoroutine { continuation ->
        if (Build.VERSION.SDK_INT >= 33) {
            try {
                val geocoder = source.geocoder
                GeocoderCompat.getFromLocationName(geocoder, address) { addresses ->
                    if (continuation.isActive) continuation.resume(addresses.firstOrNull())
                }
            } catch (e: Exception) {
                consumeString("getAddress ${e.message}")
                if (continuation.isActive) {
                    continuation.resume(null)
                    continuation.cancel()
                }
            }
        } else {
            try {
                // A null list fails the non-null cast and is caught below, and an empty list makes
                // getOrNull(0) return null.
                val listAddress = source.geocoder.getFromLocationName(address, 1) as MutableList<Address>
                val address = listAddress.getOrNull(0)
                if (continuation.isActive) {
                    continuation.resume(address)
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
