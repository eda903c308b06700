package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a translation history row (layout translation_item).
 */
class TranslationItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val ivCopyFrom: ShapeableImageView,
    @JvmField val ivCopyTo: ShapeableImageView,
    @JvmField val ivDelete: ShapeableImageView,
    @JvmField val ivFlagFrom: ShapeableImageView,
    @JvmField val ivFlagTo: ShapeableImageView,
    @JvmField val ivShare: ShapeableImageView,
    @JvmField val ivShareTo: ShapeableImageView,
    @JvmField val ivSpeak: ShapeableImageView,
    @JvmField val ivSpeakTo: ShapeableImageView,
    @JvmField val tvDate: MaterialTextView,
    @JvmField val tvFromText: MaterialTextView,
    @JvmField val tvTime: MaterialTextView,
    @JvmField val tvToText: MaterialTextView,
    @JvmField val translationDivider: View,
)
