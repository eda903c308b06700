/*
 * Inflates the onboarding layout and holds its native ad container, ViewPager2 pager, get started
 * view, title and three page dots. The root is kept as a plain View, so no cast is made on it.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the onboarding screen (layout activity_on_boarding). */
class OnBoardingBinding(
    @JvmField val root: View,
    @JvmField val flNativeAd: LinearLayout,
    @JvmField val vpPager: ViewPager2,
    @JvmField val llGetStarted: View,
    @JvmField val titleText: TextView,
    @JvmField val dotFirst: AppCompatImageView,
    @JvmField val dotSecond: AppCompatImageView,
    @JvmField val dotThird: AppCompatImageView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OnBoardingBinding {
            val r = inflater.inflate(R.layout.activity_on_boarding, null, false)
            // The three dots share AppCompatImageView, so dotFirst, dotSecond and dotThird must
            // keep this order or the fields name the wrong dots.
            return OnBoardingBinding(
                r, r.findViewById(R.id.flNativeAd), r.findViewById(R.id.vpPager), r.findViewById(R.id.llGetStarted),
                r.findViewById(R.id.titleText), r.findViewById(R.id.dotFirst), r.findViewById(R.id.dotSecond),
                r.findViewById(R.id.dotThird)
            )
        }
    }
}
