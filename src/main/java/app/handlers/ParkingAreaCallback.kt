/*
 * Handles a callback value for the parking screen. In mode 0 the value becomes the title of a
 * parking area saved through the view model; any other mode asks the activity for location.
 */
package app.handlers

import app.area.history.SaveAreaEvent
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

class ParkingAreaCallback(
    val activity: ParkingActivity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> saveAreaFlow(p1)
            else -> activity.requestLocation(null)
        }
    }

    private fun saveAreaFlow(p1: Any?) {
        // The cast throws if the value is null or not a String, so mode 0 needs text input.
        val text = p1 as String
        val location = activity.latLng
        // With no known location both coordinates are stored as 0.0.
        val areaModel = AreaModel(
            areaTitle = text,
            parkingLat = location?.latitude ?: 0.0,
            parkingLng = location?.longitude ?: 0.0,
            areaName = activity.currentQuery,
            isParking = true
        )
        activity.parkingViewModel.value.handleEvent(SaveAreaEvent(areaModel))
    }
}
