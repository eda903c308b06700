/*
 * Inflates the premium layout and holds its ConstraintLayout root, four plain views and the price
 * text. Those views stay typed as View, so only View members such as listeners and visibility are
 * reachable without a cast.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the premium screen (layout activity_premium). */
class PremiumBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val nextIcon: View,
    @JvmField val arrowBack: View,
    @JvmField val restorePurchase: View,
    @JvmField val premiumFeatures: View,
    @JvmField val priceText: MaterialTextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PremiumBinding {
            val r = inflater.inflate(R.layout.activity_premium, null, false) as ConstraintLayout
            // nextIcon, arrowBack, restorePurchase and premiumFeatures are all View, so their
            // order here decides which field gets which view.
            return PremiumBinding(
                r, r.findViewById(R.id.nextIcon), r.findViewById(R.id.arrowBack), r.findViewById(R.id.restorePurchase),
                r.findViewById(R.id.premiumFeatures), r.findViewById(R.id.priceText)
            )
        }
    }
}
