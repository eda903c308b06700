/*
 * Inflates the parking screen and assembles a three-level holder: the screen's own views, a
 * toolbar holder and a holder for the embedded map area. inflate first finds the toolbar and map
 * containers, then resolves each child id within its container, so ids under toolbar and mapLayout
 * never match views elsewhere in the layout. ParkingToolbarBinding and ParkingMapBinding are plain
 * holders whose views are passed in constructor order.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the parking / traffic finder screen (layout activity_parking). */
class ActivityParkingBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ParkingToolbarBinding,
    @JvmField val tabsLayout: LinearLayout,
    @JvmField val adContainer: LinearLayout,
    @JvmField val tvNearby: TextView,
    @JvmField val tvHistory: TextView,
    @JvmField val ivEmpty: ImageView,
    @JvmField val tvEmpty: TextView,
    @JvmField val btnClearHistory: Button,
    @JvmField val rvHistory: RecyclerView,
    @JvmField val mapLayout: ParkingMapBinding,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityParkingBinding {
            // The layout root must be a LinearLayout; any other class fails this cast.
            val r = inflater.inflate(R.layout.activity_parking, null, false) as LinearLayout
            // tvTitle and ivBack are looked up under this view, so the toolbar must contain them
            // or construction fails on a null.
            val bar = r.findViewById<View>(R.id.toolbar)
            // The map area's eleven children, header, search row, location and refresh icons,
            // address, permission button, icons row and four tab images, are all resolved under
            // this container.
            val m = r.findViewById<View>(R.id.mapLayout)
            // The four tab images share a type, so their order must follow ivTabFirst to
            // ivTabFourth or the fields point at the wrong images.
            return ActivityParkingBinding(
                r, ParkingToolbarBinding(bar, bar.findViewById(R.id.tvTitle), bar.findViewById(R.id.ivBack)),
                r.findViewById(R.id.tabsLayout), r.findViewById(R.id.adContainer), r.findViewById(R.id.tvNearby),
                r.findViewById(R.id.tvHistory), r.findViewById(R.id.ivEmpty), r.findViewById(R.id.tvEmpty),
                r.findViewById(R.id.btnClearHistory), r.findViewById(R.id.rvHistory),
                ParkingMapBinding(
                    m, m.findViewById(R.id.headerLayout), m.findViewById(R.id.searchLayout), m.findViewById(R.id.ivMyLocation),
                    m.findViewById(R.id.tvAddress), m.findViewById(R.id.btnPermission), m.findViewById(R.id.ivRefresh),
                    m.findViewById(R.id.iconsLayout), m.findViewById(R.id.ivTabFirst), m.findViewById(R.id.ivTabSecond),
                    m.findViewById(R.id.ivTabThird), m.findViewById(R.id.ivTabFourth)
                )
            )
        }
    }
}

/** The parking screen's title bar (layout area_parking_toolbar). */
class ParkingToolbarBinding(@JvmField val root: View, @JvmField val tvTitle: TextView, @JvmField val ivBack: ImageView)

/** The parking map with its address header and map-type tabs (layout area_parking_map; map fragment id map). */
class ParkingMapBinding(
    @JvmField val root: View,
    @JvmField val headerLayout: LinearLayout,
    @JvmField val searchLayout: LinearLayout,
    @JvmField val ivMyLocation: ImageView,
    @JvmField val tvAddress: TextView,
    @JvmField val btnPermission: Button,
    @JvmField val ivRefresh: ImageView,
    @JvmField val iconsLayout: LinearLayout,
    @JvmField val ivTabFirst: ShapeableImageView,
    @JvmField val ivTabSecond: ShapeableImageView,
    @JvmField val ivTabThird: ShapeableImageView,
    @JvmField val ivTabFourth: ShapeableImageView,
)
