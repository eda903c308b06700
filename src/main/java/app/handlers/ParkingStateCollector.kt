/*
 * Shows each received address string in the map layout's address field and stores it as the
 * current query.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

class ParkingStateCollector(private val activity: ParkingActivity) {

    suspend operator fun invoke(value: String) {
        activity.apply {
            binding.mapLayout.tvAddress.text = value
            currentQuery = value
        }
    }
}
