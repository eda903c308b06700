/*
 * Wraps an already inflated home screen and its drawer menu into two holders rather than inflating
 * a layout itself. bind casts the given view to DrawerLayout and passes it as both root and
 * drawer, then builds MainDrawerBinding from the bottomBar view. Every other home view, the
 * badges, four cards, two lists, ad containers and the animation, is found from the root.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.navigation.NavigationView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the home screen (layout activity_main); bottomBar is the drawer's menu (main_drawer). */
class ActivityMainBinding(
    @JvmField val root: DrawerLayout,
    @JvmField val drawer: DrawerLayout,
    @JvmField val navigation: NavigationView,
    @JvmField val menuButton: View,
    @JvmField val parkingCard: View,
    @JvmField val stdCodeBadge: ShapeableImageView,
    @JvmField val famousBadge: ShapeableImageView,
    @JvmField val countryBadge: ShapeableImageView,
    @JvmField val card1: View,
    @JvmField val card2: View,
    @JvmField val card3: View,
    @JvmField val card4: View,
    @JvmField val recycler: RecyclerView,
    @JvmField val recycler2: RecyclerView,
    @JvmField val nativeContainer: LinearLayout,
    @JvmField val bannerContainer: LinearLayout,
    @JvmField val lottie: LottieAnimationView,
    @JvmField val bottomBar: MainDrawerBinding,
) {
    companion object {
        /**
         * Lets Java code call ActivityMainBinding.bind(view) without going through Companion.
         */
        @JvmStatic
        fun bind(view: View): ActivityMainBinding {
            // The caller must pass the layout's root; a view that is not a DrawerLayout makes this
            // cast throw ClassCastException.
            val r = view as DrawerLayout
            // The drawer rows are searched for under this view only, so ids such as first or image
            // resolve inside the drawer even if the home layout reuses them.
            val bar = r.findViewById<View>(R.id.bottomBar)
            // root and drawer refer to the same object, so calls made through either field act on
            // the one view.
            return ActivityMainBinding(
                r, r, r.findViewById(R.id.navigation), r.findViewById(R.id.menuButton), r.findViewById(R.id.parkingCard),
                r.findViewById(R.id.stdCodeBadge), r.findViewById(R.id.famousBadge), r.findViewById(R.id.countryBadge),
                r.findViewById(R.id.card1), r.findViewById(R.id.card2), r.findViewById(R.id.card3), r.findViewById(R.id.card4),
                r.findViewById(R.id.recycler), r.findViewById(R.id.recycler2), r.findViewById(R.id.nativeContainer),
                r.findViewById(R.id.bannerContainer), r.findViewById(R.id.lottie),
                MainDrawerBinding(
                    bar, bar.findViewById(R.id.first), bar.findViewById(R.id.second), bar.findViewById(R.id.third),
                    bar.findViewById(R.id.container), bar.findViewById(R.id.fifth), bar.findViewById(R.id.sixth),
                    bar.findViewById(R.id.image)
                )
            )
        }
    }
}

/** The drawer's rows: more apps, rate, share, premium (container, with its arrow image), privacy policy, language. */
class MainDrawerBinding(
    @JvmField val root: View,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val container: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
    @JvmField val image: ImageView,
)
