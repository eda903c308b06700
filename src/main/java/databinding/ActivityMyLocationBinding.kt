/*
 * Inflates the My location layout and holds its toolbar, ad container, address and coordinate
 * texts and four action buttons. The toolbar is wrapped by ScreenToolbarBinding.bind and the rest
 * come straight from the root.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the My location screen (layout activity_my_location). */
class ActivityMyLocationBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ScreenToolbarBinding,
    @JvmField val adContainer: LinearLayout,
    @JvmField val addressText: TextView,
    @JvmField val latitudeText: TextView,
    @JvmField val longitudeText: TextView,
    @JvmField val copyAddressButton: Button,
    @JvmField val copyLatLngButton: Button,
    @JvmField val shareButton: Button,
    @JvmField val directionsButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMyLocationBinding {
            // The cast assumes the layout's root is a LinearLayout; another root class makes
            // inflate throw ClassCastException.
            val r = inflater.inflate(R.layout.activity_my_location, null, false) as LinearLayout
            // The four buttons share a type, so their order here must match the constructor's
            // order, or each button field points at the wrong view.
            return ActivityMyLocationBinding(
                r, ScreenToolbarBinding.bind(r.findViewById(R.id.toolbar)), r.findViewById(R.id.adContainer),
                r.findViewById(R.id.addressText), r.findViewById(R.id.latitudeText), r.findViewById(R.id.longitudeText),
                r.findViewById(R.id.copyAddressButton), r.findViewById(R.id.copyLatLngButton),
                r.findViewById(R.id.shareButton), r.findViewById(R.id.directionsButton)
            )
        }
    }
}
