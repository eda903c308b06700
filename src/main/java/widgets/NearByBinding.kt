package widgets

import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of an area or parking card (layout near_by); root is the card.
 */
class NearByBinding(
    @JvmField val root: MaterialCardView,
    @JvmField val btnShare: MaterialButton,
    @JvmField val btnNavigate: MaterialButton,
    @JvmField val ivDelete: ShapeableImageView,
    @JvmField val tvArea: MaterialTextView,
    @JvmField val tvDateTime: MaterialTextView,
    @JvmField val tvTitle: MaterialTextView,
    @JvmField val kind: Int,
)
