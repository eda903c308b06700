/*
 * Suspends until the fused provider reports a high-accuracy fix, or resumes with null at once when
 * fine-location permission is missing. When the fix comes back null, it runs lastLocationFetcher
 * in the given scope and passes it this continuation. That coroutine, not this block, then resumes
 * the caller with the last known location.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun currentLocationFetcher(source: LocationSource, scope: CoroutineScope): Location? =
    suspendCancellableCoroutine { continuation ->
        val context = source.appContext
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (continuation.isActive) {
                continuation.resume(null)
                continuation.cancel()
            }
        } else {
            val tokenSource = CancellationTokenSource()
            val task = source.fusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, tokenSource.token)
            task.addOnSuccessListener { location ->
                if (location != null) {
                    if (continuation.isActive) continuation.resume(location)
                } else {
                    // No fresh fix available: fall back to the last known location.
                    scope.launch { lastLocationFetcher(source, continuation) }
                }
            }
                .addOnFailureListener {
                    // A failed request ends with null and does not try the last known location.
                    if (continuation.isActive) continuation.resume(null)
                }
        }
    }
