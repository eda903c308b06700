package widgets

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of an area or parking card (layout near_by): b the card (root), c the share button,
 * d the navigate button, e the delete icon, f the area or position, g the date, h the title.
 */
class NearByBinding(
    @JvmField val b: MaterialCardView,
    @JvmField val c: MaterialButton,
    @JvmField val d: MaterialButton,
    @JvmField val e: ShapeableImageView,
    @JvmField val f: MaterialTextView,
    @JvmField val g: MaterialTextView,
    @JvmField val h: MaterialTextView,
    @JvmField val kind: Int,
)
