package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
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

    val client: FusedLocationProviderClient
        get() = fusedLocationClient

    /**
     * The newest position for map screens; null when no location can be had.
     */
    val currentLatLng = MutableLiveData<LatLng?>()

    private val latLngCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { currentLatLng.postValue(LatLng(it.latitude, it.longitude)) }
        }
    }

    /**
     * Runs the single-fix request on the IO dispatcher. Its coroutine scope receives any fallback
     * lookup that gets launched.
     */
    suspend fun currentLocation(): Location? = withContext(Dispatchers.IO) {
        currentLocationFetcher(this@LocationSource, this)
    }

    /**
     * Locations, or "Error: …" strings, until the collector stops.
     */
    fun locationUpdates(): Flow<Any> = callbackFlow { locationFlowCollector(this@LocationSource, this) }

    suspend fun getAddress(latLng: LatLng): Address? = addressLookup(this, latLng)

    /**
     * Starts a recorded track at the last known position, so the map has a point before the
     * first update arrives.
     */
    fun startRecording() {
        if (!hasFineLocation()) {
            currentLatLng.postValue(null)
            return
        }
        fusedLocationClient.lastLocation.addOnSuccessListener { location ->
            location?.let { currentLatLng.postValue(LatLng(it.latitude, it.longitude)) }
        }
    }

    /**
     * Feeds currentLatLng from the update request on the main looper.
     */
    fun startLocationUpdates() {
        if (!hasFineLocation()) {
            currentLatLng.postValue(null)
            return
        }
        fusedLocationClient.requestLocationUpdates(mLocationRequest, latLngCallback, Looper.getMainLooper())
    }

    /** Ends the updates that startLocationUpdates requested. */
    fun stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(latLngCallback)
    }

    private fun hasFineLocation() = ContextCompat.checkSelfPermission(
        appContext, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}
