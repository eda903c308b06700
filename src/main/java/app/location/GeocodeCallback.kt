/*
 * Bridges the callback-based Geocoder.GeocodeListener to a suspended coroutine, resuming it with
 * the first address or with null. The three kind branches run identical code, so kind does not
 * change the outcome.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CancellableContinuation

class GeocodeCallback(val continuation: CancellableContinuation<Address?>, val kind: Int) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        when (kind) {
            0 -> {
                // With an empty list, this callback resumes the continuation with null. The isActive
                // check skips a continuation that has already completed or been cancelled.
                val address = addresses.getOrNull(0)
                if (address != null) {
                    // isActive keeps a continuation that is already resumed or cancelled from
                    // being resumed again, which would throw IllegalStateException.
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(address))
                        // After the successful resume this cancel finds the continuation
                        // completed, returns false and leaves the delivered address unchanged.
                        continuation.cancel(null)
                    }
                } else if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            }
            // Same handling as kind 0: first address or null.
            1 -> {
                val address = addresses.getOrNull(0)
                if (address != null) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(address))
                        continuation.cancel(null)
                    }
                } else if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            }
            else -> {
                val address = addresses.getOrNull(0)
                if (address != null) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(address))
                        continuation.cancel(null)
                    }
                } else if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                }
            }
        }
    }
}
