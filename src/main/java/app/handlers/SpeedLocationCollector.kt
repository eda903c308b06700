/*
 * Feeds the activity's location flow into a SpeedUpdateCollector; start suspends until that flow
 * ends or its coroutine is cancelled.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

class SpeedLocationCollector(private val activity: SpeedometerActivity) {

    suspend fun start(){
        activity.viewModel.locationFlow.collect(SpeedUpdateCollector(activity))
    }
}
