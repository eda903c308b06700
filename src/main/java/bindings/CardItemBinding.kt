package bindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a home grid card: layout main_item_vertical (kind 0) or main_item_horizontal (kind 1);
 * root is the card.
 */
class CardItemBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val ivIcon: ShapeableImageView,
    @JvmField val tvTitle: MaterialTextView,
    @JvmField val kind: Int,
)
