package app.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the location client, update request, context and geocoder shared by the lookup functions.
 */
class LocationSource(
    val fusedLocationClient: FusedLocationProviderClient,
    val mLocationRequest: LocationRequest,
    val appContext: Context,
    val geocoder: Geocoder
) {
    /**
     * locationFlowCollector sets this to the callback of its update stream.
     */
    var callback: LocationUpdateCallback? = null

    /**
     * Runs the single-fix request on the IO dispatcher. Its coroutine scope receives any fallback
     * lookup that gets launched.
     */
    suspend fun currentLocation(): Location? = withContext(Dispatchers.IO) {
        currentLocationFetcher(this@LocationSource, this)
    }
}
