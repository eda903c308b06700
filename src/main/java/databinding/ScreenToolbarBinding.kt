package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** The title bar of the location-tool screens (layout tools_toolbar): back button and title in container. */
class ScreenToolbarBinding(
    @JvmField val root: View,
    @JvmField val container: LinearLayout,
    @JvmField val backButton: ImageView,
    @JvmField val titleText: TextView,
) {
    companion object {
        @JvmStatic
        fun bind(v: View) = ScreenToolbarBinding(v, v.findViewById(R.id.container), v.findViewById(R.id.backButton), v.findViewById(R.id.titleText))
    }
}
