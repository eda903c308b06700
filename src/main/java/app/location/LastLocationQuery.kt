/*
 * Asks the fused provider for its cached last location, and resumes with null when fine-location
 * permission is missing or the task fails.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun lastLocationQuery(source: LocationSource): Location? =
    suspendCancellableCoroutine { continuation ->
        val context = source.appContext
        // Only fine location is checked, so coarse-only permission also yields null.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (continuation.isActive) {
                continuation.resume(null)
                continuation.cancel()
            }
        } else {
            // A successful task can still carry a null location, which is passed on as it is.
            source.fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (continuation.isActive) continuation.resume(location)
                }
                .addOnFailureListener {
                    if (continuation.isActive) continuation.resume(null)
                }
        }
    }
