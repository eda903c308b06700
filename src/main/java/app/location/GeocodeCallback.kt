package app.location

import android.location.Address
import android.location.Geocoder
import app.coroutines.ContinuationWrapper
import app.util.ListUtils

/**
 * Every kind behaves the same: it resumes with the first address.
 */
class GeocodeCallback(val continuation: ContinuationWrapper, val kind: Int) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        when (kind) {
            0 -> {
                // With an empty list, this callback never resumes the continuation. The isActive
                // check skips a continuation that has already completed or been cancelled.
                val address = ListUtils.getOrNull(0, addresses) as Address?
                if (address != null) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(address))
                        continuation.dispose(null)
                    }
                }
            }
            1 -> {
                val address = ListUtils.getOrNull(0, addresses) as Address?
                if (address != null) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(address))
                        continuation.dispose(null)
                    }
                }
            }
            else -> {
                val address = ListUtils.getOrNull(0, addresses) as Address?
                if (address != null) {
                    if (continuation.isActive) {
                        continuation.resumeWith(Result.success(address))
                        continuation.dispose(null)
                    }
                }
            }
        }
    }
}
