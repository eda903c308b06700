/*
 * A function object returns, by mode, either the result of attaching the map or a loaded
 * animation. Mode 0 attaches the map into R.id.am in AREA_CALCULATOR mode with
 * MapCallback(activity, 21) and returns Unit. Mode 1 returns the show animation, and every other
 * mode returns the hide animation.
 */
package app.area.history

import android.view.animation.AnimationUtils
import app.callbacks.MapCallback
import app.maps.MapMode
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity

class AreaLazyProvider(
    private val activity: AreaCalculatorActivity,
    private val mode: Int
) : () -> Any {
    override fun invoke() : Any {
        if (mode == 0) {
            activity.mapController.attachMap(R.id.am, MapMode.AREA_CALCULATOR, activity.activityContext, MapCallback(activity, 21))
        } else if (mode == 1) {
            return AnimationUtils.loadAnimation(activity, R.anim.show_animation)
        } else {
            return AnimationUtils.loadAnimation(activity, R.anim.hide_animation)
        }
        // Only mode 0 reaches this line, so callers get Unit for the map attach.
        return Unit
    }
}
