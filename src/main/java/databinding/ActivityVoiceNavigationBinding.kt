/*
 * Inflates the voice navigation layout into one holder covering its toolbar, source and
 * destination fields, swap and clear icons, address texts, animation, a group and four travel mode
 * cards with labels and the find route button. It reuses ParkingToolbarBinding, built from the
 * toolbar's tvTitle and ivBack, so this screen's toolbar must carry those ids. All other views
 * come from the ConstraintLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the voice navigation / route finder screen (layout activity_voice_navigation). */
class ActivityVoiceNavigationBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val toolbar: ParkingToolbarBinding,
    @JvmField val adContainer: LinearLayout,
    @JvmField val etSource: EditText,
    @JvmField val etDestination: EditText,
    @JvmField val ivSwapLocations: ImageView,
    @JvmField val ivClearDestination: ImageView,
    @JvmField val tvLocationSearch: TextView,
    @JvmField val addressText: TextView,
    @JvmField val lottieVoiceNavigation: LottieAnimationView,
    @JvmField val routeFinderGroup: Group,
    @JvmField val cardDriving: MaterialCardView,
    @JvmField val cardTransit: MaterialCardView,
    @JvmField val cardWalking: MaterialCardView,
    @JvmField val cardBicycling: MaterialCardView,
    @JvmField val tvDriving: MaterialTextView,
    @JvmField val tvTransit: MaterialTextView,
    @JvmField val tvWalking: MaterialTextView,
    @JvmField val tvBicycling: MaterialTextView,
    @JvmField val btnFindRoute: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVoiceNavigationBinding {
            // The cast requires a ConstraintLayout root; routeFinderGroup is a ConstraintLayout
            // Group, whose visibility setting is applied to the views it references in that
            // layout.
            val r = inflater.inflate(R.layout.activity_voice_navigation, null, false) as ConstraintLayout
            // Toolbar children are searched under this view, keeping their ids apart from the rest
            // of the layout.
            val bar = r.findViewById<View>(R.id.toolbar)
            // Each mode's card and text share types with the other three modes, so driving,
            // transit, walking and bicycling must stay in the constructor's order or the fields
            // swap silently.
            return ActivityVoiceNavigationBinding(
                r, ParkingToolbarBinding(bar, bar.findViewById(R.id.tvTitle), bar.findViewById(R.id.ivBack)),
                r.findViewById(R.id.adContainer), r.findViewById(R.id.etSource), r.findViewById(R.id.etDestination),
                r.findViewById(R.id.ivSwapLocations), r.findViewById(R.id.ivClearDestination),
                r.findViewById(R.id.tvLocationSearch), r.findViewById(R.id.addressText),
                r.findViewById(R.id.lottieVoiceNavigation),
                r.findViewById(R.id.routeFinderGroup), r.findViewById(R.id.cardDriving), r.findViewById(R.id.cardTransit),
                r.findViewById(R.id.cardWalking), r.findViewById(R.id.cardBicycling), r.findViewById(R.id.tvDriving),
                r.findViewById(R.id.tvTransit), r.findViewById(R.id.tvWalking), r.findViewById(R.id.tvBicycling),
                r.findViewById(R.id.btnFindRoute)
            )
        }
    }
}
