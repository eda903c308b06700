package app.handlers

import androidx.lifecycle.flowWithLifecycle
import app.database.UiStateCollector
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import databinding.ParkingBinding

suspend fun collectCountryInfo(activity: CountryInfoActivity, binding: ParkingBinding) {
    val i = CountryInfoActivity.initialValue
    val value = activity.viewModel.value
    val lifecycle = activity.lifecycle
    // Collection pauses while the lifecycle is below STARTED and restarts when it returns.
    val flow = value.regions.flowWithLifecycle(lifecycle)
    // Suspends until the flow completes or the coroutine is cancelled; 6 selects the collector's
    // handler.
    flow.collect(UiStateCollector(6, binding, activity))
    return
}
