package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ParkingAreasObserver(private val activity: ParkingActivity) {

    suspend operator fun CoroutineScope.invoke() {
        // Builds one collector per call and reuses it for every area list until collection ends.
        val collector = ParkingAreasCollector(activity)
        // Hands every area list to the collector, dropping any run still busy with an older one
        activity.parkingViewModel.value.historyState.collectLatest { collector(it) }
    }
}
