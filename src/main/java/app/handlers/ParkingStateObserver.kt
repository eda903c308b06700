package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class ParkingStateObserver(private val activity: ParkingActivity) {

    suspend operator fun CoroutineScope.invoke() {
        // Builds one collector per call and reuses it for every value until collection ends.
        val collector = ParkingStateCollector(activity)
        // Hands every state value to the collector, dropping any run still busy with an older one
        activity.locationViewModel.currentAddress.filterNotNull().collectLatest { collector(it) }
    }
}
