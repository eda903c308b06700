/*
 * Wraps one inflated image_text row and keeps its image view and text view, which are found once,
 * in inflate.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of layout image_text as a country row: shapeableImageView the flag, tt21 the name. */
class ImageTextBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val shapeableImageView: ShapeableImageView,
    @JvmField val tt21: MaterialTextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageTextBinding {
            val root = inflater.inflate(R.layout.image_text, parent, attachToParent) as ConstraintLayout
            // The field names differ from the layout ids: shapeableImageView comes from
            // R.id.ivIcon and tt21 from R.id.tvName, so a renamed id has to be changed here, not
            // in the field.
            return ImageTextBinding(root, root.findViewById(R.id.ivIcon), root.findViewById(R.id.tvName))
        }
    }
}
