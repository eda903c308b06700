/*
 * Resolves the address of the current position, and returns null at once when fine-location
 * permission is missing. Otherwise it launches lastLocationAddress in the given scope and hands
 * over this continuation, which that coroutine resumes later.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun locationPermissionFetch(source: LocationSource, scope: CoroutineScope): Address? =
    suspendCancellableCoroutine { continuation ->
        val context = source.appContext
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (continuation.isActive) {
                continuation.resume(null)
                continuation.cancel()
            }
        } else {
            scope.launch { lastLocationAddress(source, continuation) }
        }
    }
