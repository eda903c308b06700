/*
 * Passes the newest location of each update batch, if any, into the producer's channel.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.ProducerScope

class LocationUpdateCallback(val producer: ProducerScope<Any>) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)
        // trySend is used because this callback cannot suspend, and if the channel refuses it, the
        // location is lost.
        locationResult.getLastLocation()?.let { location ->
            producer.channel.trySend(location)
        }
    }
}
