package bindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a home grid card: layout main_item_vertical (kind 0) or main_item_horizontal (kind 1).
 * b is the card (root), c the icon, d the title.
 */
class CardItemBinding(
    @JvmField val b: MaterialCardView,
    @JvmField val c: ShapeableImageView,
    @JvmField val d: MaterialTextView,
    @JvmField val kind: Int,
)
