/*
 * Keeps the compass screen state in a StateFlow that two sources feed. Location updates are
 * collected from the moment the view model is created, and heading callbacks arrive once
 * startOrientationUpdates registers this object. Each update copies only its own fields, so
 * neither source overwrites the other's data.
 */
package app.compass.ui

import android.content.Context
import android.location.Location
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.DeviceOrientation
import com.google.android.gms.location.DeviceOrientationListener
import com.google.android.gms.location.FusedOrientationProviderClient
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.location.OrientationSource
import app.location.LocationSource

class CompassViewModel(
    private val orientationProvider: OrientationSource,
    private val locationRepo: LocationSource,
) : ViewModel(), DeviceOrientationListener {

    /**
     * The state starts with no orientation or location and with empty text until the first updates
     * arrive.
     */
    private val state = MutableStateFlow(CompassState(null, null, "", "", ""))
    val stateFlow = state.asStateFlow()

    init {
        viewModelScope.launch {
            // The stream emits either a Location or a String error message; any other value is
            // ignored.
            locationRepo.locationUpdates()
                .collectLatest { loc ->
                    if (loc is Location) {
                        state.update {
                            it.copy(location = loc)
                        }
                        // The location is published before the address lookup so the coordinates
                        // show while it runs; a null address becomes an empty string.
                        val address = locationRepo.getAddress(LatLng(loc.latitude, loc.longitude))
                        state.update { it.copy(address = address?.getAddressLine(0) ?: "") }
                    } else if (loc is String) {
                        state.update {
                            it.copy(error = loc)
                        }
                    }
                }
        }
    }

    /**
     * Registers this view model for heading updates on the main thread, once.
     */
    fun startOrientationUpdates(context: Context) {
        // If a listener is already recorded on the provider, updates are active, so nothing is
        // requested twice.
        if (orientationProvider.orientationListener != null) return
        orientationProvider.orientationListener = this
        orientationProvider.orientationClient.requestOrientationUpdates(
            orientationProvider.request,
            ContextCompat.getMainExecutor(context),
            this
        )
    }

    override fun onCleared() {
        val listener = orientationProvider.orientationListener
        if (listener != null) {
            Log.i("cvv", "Removing active orientation listener")
            (orientationProvider.orientationClient as FusedOrientationProviderClient).removeOrientationUpdates(listener)
            // Clearing the field lets startOrientationUpdates register again later.
            orientationProvider.orientationListener = null
        }
        if (locationRepo.callback != null) {
            locationRepo.client.removeLocationUpdates(locationRepo.callback!!)
        }

    }

    override fun onDeviceOrientationChanged(orientation: DeviceOrientation) {
        // The launch ties the update to viewModelScope, so it is dropped once that scope is
        // cancelled; toInt truncates, so 87.9 shows as "87°".
        viewModelScope.launch(Dispatchers.Main) {
            state.update {
                it.copy(
                    orientation = orientation,
                    formattedDegree = "${orientation.headingDegrees.toInt()}°"
                )
            }
        }
    }
}
