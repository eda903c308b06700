/*
 * Drives the callbackFlow behind locationUpdates. It sends the cached last location, then, if fine
 * location is granted, registers a LocationUpdateCallback for repeated updates on the main looper.
 * Any exception during registration becomes an "Error: …" string in the flow.
 */
package app.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun locationFlowCollector(source: LocationSource, producer: ProducerScope<Any>) {
    val callback = LocationUpdateCallback(producer)
    try {
        source.callback = callback
        val client = source.fusedLocationClient
        client.lastLocation.addOnCompleteListener {
            val location = if (it.isSuccessful) it.result else null
            if (location != null) {
                producer.channel.trySend(location)
            }
        }
        val context = source.appContext
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            val request = source.mLocationRequest
            client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        }
    } catch (e: Exception) {
        producer.trySend("Error: ${e.message}")
    }
    // awaitClose keeps the flow open until the collector stops and then unregisters the callback,
    // and callbackFlow fails if its block returns without it.
    producer.awaitClose { source.fusedLocationClient.removeLocationUpdates(callback) }
}
