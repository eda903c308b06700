/*
 * Inflates the GPS navigation layout and gathers its toolbar, ad container, origin and destination
 * fields, swap icon, four tab cards with their labels, action card, result text, start button and
 * source row into one holder. All lookups run from the layout root, except the toolbar's three
 * views, which ScreenToolbarBinding.bind finds inside the toolbar. Screen code can then reach each
 * view through a field instead of repeated searches.
 */
package databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the GPS navigation screen (layout activity_navigation). */
class ActivityNavigationBinding(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ScreenToolbarBinding,
    @JvmField val adContainer: LinearLayout,
    @JvmField val originInput: TextInputEditText,
    @JvmField val destinationInput: TextInputEditText,
    @JvmField val swapButton: ImageView,
    @JvmField val firstTabCard: MaterialCardView,
    @JvmField val secondTabCard: MaterialCardView,
    @JvmField val thirdTabCard: MaterialCardView,
    @JvmField val fourthTabCard: MaterialCardView,
    @JvmField val firstTabText: MaterialTextView,
    @JvmField val secondTabText: MaterialTextView,
    @JvmField val thirdTabText: MaterialTextView,
    @JvmField val fourthTabText: MaterialTextView,
    @JvmField val actionCard: MaterialCardView,
    @JvmField val resultText: MaterialTextView,
    @JvmField val startButton: MaterialButton,
    @JvmField val sourceLabel: MaterialTextView,
    @JvmField val sourceCard: MaterialCardView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityNavigationBinding {
            // Inflating without a parent returns the layout's root, which the cast requires to be
            // a LinearLayout.
            val r = inflater.inflate(R.layout.activity_navigation, null, false) as LinearLayout
            // Nineteen arguments in declaration order; the tab cards and the tab texts are four of
            // a kind each, so card n must pair with text n here, and swapping two of them still
            // compiles while pointing fields at the wrong views.
            return ActivityNavigationBinding(
                r, ScreenToolbarBinding.bind(r.findViewById(R.id.toolbar)), r.findViewById(R.id.adContainer),
                r.findViewById(R.id.originInput), r.findViewById(R.id.destinationInput), r.findViewById(R.id.swapButton),
                r.findViewById(R.id.firstTabCard), r.findViewById(R.id.secondTabCard), r.findViewById(R.id.thirdTabCard),
                r.findViewById(R.id.fourthTabCard), r.findViewById(R.id.firstTabText), r.findViewById(R.id.secondTabText),
                r.findViewById(R.id.thirdTabText), r.findViewById(R.id.fourthTabText), r.findViewById(R.id.actionCard),
                r.findViewById(R.id.resultText), r.findViewById(R.id.startButton), r.findViewById(R.id.sourceLabel),
                r.findViewById(R.id.sourceCard)
            )
        }
    }
}
