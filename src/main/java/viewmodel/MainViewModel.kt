package viewmodel

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.LocationInfo
import app.location.LocationSource
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** Which fix fetchCurrentLocation asks for. */
enum class LocationMode { CURRENT }

/**
 * Location and address for the My location, Speedometer and Voice navigation screens.
 */
class MainViewModel(val locationSource: LocationSource) : ViewModel() {

    /** Each collector gets its own location updates, which stop when it stops. */
    val locationFlow: Flow<Location> = locationSource.locationUpdates().filterIsInstance<Location>()

    /** Each fix of locationFlow with its address line ("" when the geocoder finds none). */
    val locationInfo: Flow<LocationInfo> = locationFlow.map { location ->
        val latLng = LatLng(location.latitude, location.longitude)
        LocationInfo(locationSource.getAddress(latLng)?.getAddressLine(0).orEmpty(), latLng)
    }

    private val address = MutableStateFlow<String?>(null)
    val currentAddress: StateFlow<String?> = address.asStateFlow()

    /** Looks up the address of the current fix; without a fix or an address nothing changes. */
    fun fetchCurrentLocation(mode: LocationMode) {
        viewModelScope.launch {
            val location = locationSource.currentLocation() ?: return@launch
            val found = locationSource.getAddress(LatLng(location.latitude, location.longitude)) ?: return@launch
            address.value = found.getAddressLine(0)
        }
    }
}
