package app.cards

import android.view.View
import com.google.android.material.card.MaterialCardView

/** Views of a weather card (layout weather_item, kind 8): first the icon, second the temperature, third the time. */
class CardRowBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val kind: Int,
)
