package views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** The top bar of the STD code screen: back button and title. */
class TopBarBinding(@JvmField val root: View, @JvmField val imgBackTopBar: ImageView, @JvmField val txtTitle: TextView) {
    companion object {
        @JvmStatic
        fun bind(view: View): TopBarBinding =
            TopBarBinding(view, view.findViewById(R.id.imgBackTopBar), view.findViewById(R.id.txtTitle))
    }
}
