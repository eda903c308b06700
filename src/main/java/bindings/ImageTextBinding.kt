package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of an icon and text row: layout famous_place_item (kind 3) or image_text (kind 4).
 */
class ImageTextBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val icon: ShapeableImageView,
    @JvmField val name: MaterialTextView,
    @JvmField val kind: Int,
)
