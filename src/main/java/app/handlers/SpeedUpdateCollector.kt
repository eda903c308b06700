package app.handlers

import app.maps.AppLogs
import app.speedometer.LocationInfo
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity
import kotlinx.coroutines.flow.FlowCollector
import java.text.DecimalFormat

class SpeedUpdateCollector(private val activity: SpeedometerActivity) : FlowCollector<LocationInfo> {

    override suspend fun emit(value: LocationInfo) {
        value.also { loc ->
            if (activity.lastLocation == null)
                activity.lastLocation = loc.location
            activity.lastLocation?.let { last ->
                loc.location?.let { curr ->
                    val distance = last.distanceTo(curr).toDouble()
                    AppLogs.consumeString("Speed: ${curr.speed}")
                    // Speed is only shown when the move is larger than the fix's accuracy radius
                    // in metres, so jitter inside that radius is ignored. Distance is still added
                    // below.
                    if (curr.accuracy < distance) {
                        AppLogs.consumeString("SpeedInner: ${curr.speed}")
                        if (curr.hasSpeed())
                            curr.speed.apply {
                                when (activity.speedUnit) {
                                    activity.getString(R.string.unit_kmh) -> this * 3.6F
                                    activity.getString(R.string.unit_mph) -> this * 2.23694F
                                    activity.getString(R.string.unit_ms) -> this
                                    else -> this * 3.6F * 0.5399568F
                                }.also { sp ->
                                    if (sp > activity.speedLimit.toInt())
                                        activity.mediaController.speak(
                                            "You are running on high speed",
                                            "en",
                                            null
                                        ) // Speaks the text
                                    activity.binding.speedometer.apply {
                                        withTremble = true
                                        // Zero speed leaves the needle at its last value.
                                        if (sp > 0.0) {
                                            setSpeedAt(sp)
                                            unit = activity.speedUnit
                                        }
                                    }
                                }
                            }
                    }
                    activity.totalDistance += distance
                    // Convert distance to kilometers
                    val distanceInKm = activity.totalDistance / 1000.0
                    val decimalFormat = DecimalFormat("#.###") // Limit to 3 decimal places

                    activity.binding.tvDistance.text =
                        "${decimalFormat.format(distanceInKm)} km"
                    // lastLocation advances only when the new fix has a location, so a null fix
                    // leaves the previous point in place.
                    activity.lastLocation = curr
                }
            }
        }
    }

}
