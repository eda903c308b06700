/*
 * Inflates the speedometer layout and gathers its toolbar, ad container, PointerSpeedometer gauge,
 * vehicle, unit, distance, status and info texts, a control image and three buttons into one
 * holder. The toolbar holder is built by ScreenToolbarBinding.bind from the included toolbar view.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.anastr.speedviewlib.PointerSpeedometer
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the speedometer screen (layout activity_speedometer). */
class SpeedometerBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ScreenToolbarBinding,
    @JvmField val adContainer: LinearLayout,
    @JvmField val speedometer: PointerSpeedometer,
    @JvmField val vehicleText: TextView,
    @JvmField val unitText: TextView,
    @JvmField val maxSpeedButton: Button,
    @JvmField val controlImage: ImageView,
    @JvmField val tvDistance: TextView,
    @JvmField val actionButton: Button,
    @JvmField val controlButton: Button,
    @JvmField val statusText: TextView,
    @JvmField val infoText: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SpeedometerBinding {
            // The layout root must be a LinearLayout, and the speedometer id must resolve to a
            // PointerSpeedometer from the speedviewlib library.
            val r = inflater.inflate(R.layout.activity_speedometer, null, false) as LinearLayout
            // Three Button and five TextView arguments sit in declaration order; swapping
            // like-typed ones compiles but binds the wrong views.
            return SpeedometerBinding(
                r, ScreenToolbarBinding.bind(r.findViewById(R.id.toolbar)), r.findViewById(R.id.adContainer),
                r.findViewById(R.id.speedometer), r.findViewById(R.id.vehicleText), r.findViewById(R.id.unitText),
                r.findViewById(R.id.maxSpeedButton), r.findViewById(R.id.controlImage), r.findViewById(R.id.tvDistance),
                r.findViewById(R.id.actionButton), r.findViewById(R.id.controlButton), r.findViewById(R.id.statusText),
                r.findViewById(R.id.infoText)
            )
        }
    }
}
