package app.handlers

import android.view.View
import areastate.AreaList
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

class ParkingAreasCollector(private val activity: ParkingActivity) {

    suspend operator fun invoke(value: AreaList) {
        // Traffic-finder mode leaves the list, adapter and views untouched.
        if (activity.isForTrafficFinder) {
            return
        }
        // Keeps only parking areas, and the adapter gets this same list.
        activity.parkingList = value.areas.filter { it.isParking() }.toMutableList()
        activity.historyAdapter.submitList(activity.parkingList)
        // Empty view and text show only for an empty list in list mode; the action button only for
        // a non-empty one.
        activity.binding.emptyView.visibility =
            if (activity.parkingList.isEmpty() && activity.isListMode) View.VISIBLE else View.GONE
        activity.binding.emptyText.visibility =
            if (activity.parkingList.isEmpty() && activity.isListMode) View.VISIBLE else View.GONE
        activity.binding.actionButton.visibility =
            if (activity.parkingList.isEmpty() || !activity.isListMode) View.GONE else View.VISIBLE
    }
}
