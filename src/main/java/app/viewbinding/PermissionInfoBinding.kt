/*
 * Inflates the onboarding page layout with no parent and looks up its title, description and image
 * views once, so callers read them as fields.
 */
package app.viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of one onboarding page (layout fragment_permission_info). */
class PermissionInfoBinding(
    @JvmField val root: View,
    @JvmField val title: TextView,
    @JvmField val description: TextView,
    @JvmField val image: ImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PermissionInfoBinding {
            // With a null parent and attachToRoot false, the layout's own root comes back
            // unattached, and the caller must add it to a container.
            val r = inflater.inflate(R.layout.fragment_permission_info, null, false)
            return PermissionInfoBinding(r, r.findViewById(R.id.title), r.findViewById(R.id.description), r.findViewById(R.id.image))
        }
    }
}
