/*
 * A click listener on the calculator screen's binding acts on the polygon shared through
 * AreaUtils. Mode 0 shares the area value together with per-segment distances. Any other mode
 * shows the progress bar, then fits the camera to the polygon and passes ActionRunner(10,
 * activity, binding) to fitBounds. Both modes show a toast instead when no polygon exists.
 */
package app.area.history

import android.view.View
import android.widget.Toast
import databinding.ActivityAreaCalculatorBinding as ActivityBinding
import app.maps.shareText
import app.tasks.ActionRunner
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity

class AreaShareListener(private val binding: ActivityBinding,
                        private val activity: AreaCalculatorActivity,
                        private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (AreaUtils.areaPolygon != null) {
                    // The text has the same layout as AreaClickListener mode 3: the trimmed area
                    // value, a blank line, then the segment lines.
                    val message = "${binding.tvAreaValue.text.toString().trim()}\n\n${AreaUtils.formatSegments(AreaUtils.areaPolygon!!.points)}"
                    shareText(activity, message, "Area")
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_location_selected), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                if (AreaUtils.areaPolygon != null) {
                    // The progress bar is made visible before the camera fit starts; ActionRunner
                    // receives the same binding.
                    binding.progressBar.visibility = View.VISIBLE
                    activity.fitBounds(AreaUtils.areaPolygon!!.points, false, ActionRunner(10, activity, binding))
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_location_selected), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
