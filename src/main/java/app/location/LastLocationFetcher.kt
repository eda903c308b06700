/*
 * Reads the last known location through lastLocationQuery on the IO dispatcher and resumes the
 * continuation handed over by currentLocationFetcher, unless it was already resumed or cancelled.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun lastLocationFetcher(source: LocationSource, continuation: CancellableContinuation<Location?>) {
    val result = withContext(Dispatchers.IO) { lastLocationQuery(source) }
    if (continuation.isActive) {
        continuation.resume(result)
        continuation.cancel()
    }
}
