/*
 * Collects the activity view model's state only while the activity's lifecycle is at least
 * STARTED. Each emitted state goes to a fresh WeatherUiUpdater.
 */
package app.weather

import androidx.lifecycle.flowWithLifecycle
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActivityMainBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import kotlinx.coroutines.flow.collectLatest

class WeatherStateCollector(
    private val binding: ActivityMainBinding,
    private val activity: WeatherActivity
) {
    suspend fun collect() {
        activity.viewModel.state
            .flowWithLifecycle(activity.lifecycle)
            .collectLatest {
                // update does not suspend, so collectLatest cannot cut a call short partway
                // through.
                WeatherUiUpdater(binding, activity).update(it)
            }
    }
}
