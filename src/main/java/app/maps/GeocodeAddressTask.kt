/*
 * Geocodes an origin and a destination name one after the other on the IO dispatcher, storing each
 * result as a LatLng on the shared RouteTracker and asking it to recompute the distance after each
 * success. A name that fails to geocode leaves that tracker point unchanged, so updateDistance can
 * run while only one new point is set.
 */
package app.maps

import android.location.Address
import app.location.geocodeByName
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GeocodeAddressTask(private val state: RouteTracker, private val originAddress: String, private val destinationAddress: String) {
    suspend fun run() {

        val originLocation: Address? = withContext(Dispatchers.IO) { geocodeByName(state.locationRepository,
            originAddress
        ) }
        if (originLocation != null) {
            state.startPoint =
                originLocation.latitude.let {
                    originLocation.longitude.let { it1 ->
                        LatLng(
                            it,
                            it1
                        )
                    }
                }
            // Called here and again after the destination, so the tracker recalculates as soon as
            // the start point changes, without waiting for the second lookup.
            state.updateDistance()
        }


        val destinationLocation: Address? = withContext(Dispatchers.IO) { geocodeByName(state.locationRepository,
            destinationAddress
        ) }
        if (destinationLocation != null) {
            state.endPoint = destinationLocation.latitude.let {
                destinationLocation.longitude.let { it1 ->
                    LatLng(
                        it,
                        it1
                    )
                }
            }
            state.updateDistance()
        }
    }
}
