package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Views of a translation history row (layout translation_item): b copy source, c copy
 * translation, d delete, e source flag, f target flag, g share, h share translation, i speak,
 * j speak translation, k date, l source text, m time, n translation, o divider.
 */
class TranslationItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val b: ShapeableImageView,
    @JvmField val c: ShapeableImageView,
    @JvmField val d: ShapeableImageView,
    @JvmField val e: ShapeableImageView,
    @JvmField val f: ShapeableImageView,
    @JvmField val g: ShapeableImageView,
    @JvmField val h: ShapeableImageView,
    @JvmField val i: ShapeableImageView,
    @JvmField val j: ShapeableImageView,
    @JvmField val k: MaterialTextView,
    @JvmField val l: MaterialTextView,
    @JvmField val m: MaterialTextView,
    @JvmField val n: MaterialTextView,
    @JvmField val o: View,
)
