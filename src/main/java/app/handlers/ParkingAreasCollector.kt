/*
 * Applies an area list state to the parking screen, keeping only parking entries, pushing a copy
 * to the adapter and toggling the empty placeholders and the clear button.
 */
package app.handlers

import android.view.View
import app.area.history.AreaListState
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

class ParkingAreasCollector(private val activity: ParkingActivity) {

    suspend operator fun invoke(value: AreaListState) {
        // In traffic finder mode the state is ignored.
        if (activity.isForTrafficFinder) {
            return
        }
        activity.historyList = ArrayList(value.historyList.filter { it.isParking })
        activity.historyAdapter.submitList(activity.historyList.toList())
        activity.binding.ivEmpty.visibility =
            if (activity.historyList.isEmpty() && activity.isListMode) View.VISIBLE else View.GONE
        activity.binding.tvEmpty.visibility =
            if (activity.historyList.isEmpty() && activity.isListMode) View.VISIBLE else View.GONE
        // Shown only when there are entries in list mode, the reverse of the placeholders.
        activity.binding.btnClearHistory.visibility =
            if (activity.historyList.isEmpty() || !activity.isListMode) View.GONE else View.VISIBLE
    }
}
