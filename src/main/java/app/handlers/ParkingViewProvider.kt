/*
 * Supplies parking-screen objects by mode: 0 loads the bottom-to-top animation, 1 attaches the map
 * controller, any other value loads the top-to-bottom animation.
 */
package app.handlers

import android.view.animation.AnimationUtils
import app.R
import app.maps.MapMode
import app.support.helpers.MultiTypeHolder
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.ParkingActivity

class ParkingViewProvider(
    val activity: ParkingActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> loadAppearAnimation()
        1 -> initializeMapController()
        else -> loadDisappearAnimation()
    }

    private fun loadAppearAnimation() =
        AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top)

    private fun loadDisappearAnimation() =
        AnimationUtils.loadAnimation(activity, R.anim.top_to_bottom)

    /**
     * Returns Unit, so mode 1 yields Unit from invoke. The map is attached in traffic-finder mode
     * when the activity's flag is set, and otherwise in parking mode.
     */
    private fun initializeMapController() {
        activity.mapController.attachMap(
            containerId = R.id.map,
            mode = if (activity.isForTrafficFinder) MapMode.TRAFFIC_FINDER
            else MapMode.PARKING,
            mapCallback = activity.buildMapCallback(),
            mapSettingsStateHolder = MultiTypeHolder(activity, 20)
        )
    }
}
