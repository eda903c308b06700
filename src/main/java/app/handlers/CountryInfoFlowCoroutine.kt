/*
 * Collects the country view model's regions flow into a UiStateCollector bound to the given
 * layout, and adds helpers that show or hide a view.
 */
package app.handlers

import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.database.UiStateCollector
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ParkingBinding
import kotlinx.coroutines.launch

suspend fun collectCountryInfo(activity: CountryInfoActivity, binding: ParkingBinding) {
    val value = activity.viewModel.value
    val lifecycle = activity.lifecycle
    // flowWithLifecycle collects only while the lifecycle is at least STARTED. It stops when the
    // screen stops and starts again from a fresh collection.
    val flow = value.regions.flowWithLifecycle(lifecycle)
    // collect suspends until the flow ends or its scope is cancelled.
    flow.collect(UiStateCollector(6, binding, activity))
    return
}

/** Shows the country lists of the screen's view model while the screen is started. */
fun CountryInfoActivity.setupCountryObservers(binding: ParkingBinding) {
    lifecycleScope.launch { collectCountryInfo(this@setupCountryObservers, binding) }
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}
