/*
 * Turns each location fix into a speedometer reading and a running distance on
 * SpeedometerActivity. Each fix is compared with activity.lastLocation, and the gauge moves only
 * when the step is larger than the fix's accuracy and the fix carries a speed. The step distance
 * is added to totalDistance for every fix, and lastLocation then advances to the fix. The first
 * fix is paired with itself, so it adds 0 m.
 */
package app.handlers

import android.location.Location
import app.maps.consumeString
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity
import kotlinx.coroutines.flow.FlowCollector
import java.text.DecimalFormat

class SpeedUpdateCollector(private val activity: SpeedometerActivity) : FlowCollector<Location> {

    override suspend fun emit(value: Location) {
        value.also { loc ->
            if (activity.lastLocation == null)
                // On the first fix only, this seeds lastLocation, so the distance below is 0.
                activity.lastLocation = loc
            activity.lastLocation?.let { last ->
                loc.let { curr ->
                    val distance = last.distanceTo(curr).toDouble()
                    consumeString("Speed: ${curr.speed}")
                    // Small moves within the fix's accuracy are ignored for the gauge: with 10 m
                    // accuracy, a 6 m step is skipped and a 15 m step is shown.
                    if (curr.accuracy < distance) {
                        consumeString("SpeedInner: ${curr.speed}")
                        if (curr.hasSpeed())
                            curr.speed.apply {
                                // Location.speed is in m/s and is scaled by the label in
                                // activity.unit; 10 m/s gives 36 for km/h, 22.37 for mph, 10 for
                                // m/s, and about 19.44 for any other label.
                                when (activity.unit) {
                                    activity.getString(R.string.unit_kmh) -> this * 3.6F
                                    activity.getString(R.string.unit_mph) -> this * 2.23694F
                                    activity.getString(R.string.unit_ms) -> this
                                    else -> this * 3.6F * 0.5399568F
                                }.also { sp ->
                                    if (activity.isSoundOn && sp > activity.maxSpeedValue.toInt())
                                        // Spoken again on every qualifying fix while isSoundOn is
                                        // true and the scaled speed is above
                                        // maxSpeedValue.toInt().
                                        activity.mediaController.speak(
                                            "You are running on high speed",
                                            "en",
                                            null
                                        ) // Speaks the text
                                    activity.binding.speedometer.apply {
                                        withTremble = true
                                        // A speed of zero leaves the needle and unit as they were;
                                        // only tremble is set.
                                        if (sp > 0.0) {
                                            setSpeedAt(sp)
                                            unit = activity.unit
                                        }
                                    }
                                }
                            }
                    }
                    // Added even when the gauge update was skipped, so steps smaller than the
                    // accuracy still count toward distance.
                    activity.totalDistance += distance
                    // Convert distance to kilometers
                    val distanceInKm = activity.totalDistance / 1000.0
                    // For example, 1234.6 m becomes 1.2346 km and shows "1.235 km"; #.### drops
                    // trailing zeros, so 1000 m shows "1 km", and the separator follows the
                    // default locale.
                    val decimalFormat = DecimalFormat("#.###") // Limit to 3 decimal places

                    activity.binding.tvDistance.text =
                        "${decimalFormat.format(distanceInKm)} km"
                    // The next move is measured from this fix.
                    activity.lastLocation = curr
                }
            }
        }
    }

}
