/*
 * Wraps one inflated constraint_row and keeps direct references to its three child views, so the
 * id lookups happen once, in inflate.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of a calling code row (layout constraint_row): iv the flag, tv the country, tv2 the code. */
class ConstraintRowBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val iv: ImageView,
    @JvmField val tv: TextView,
    @JvmField val tv2: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ConstraintRowBinding {
            // With attachToParent true and a non-null parent, LayoutInflater returns parent
            // itself, so this cast and the lookups then act on parent; with false the new row is
            // returned and parent only supplies its layout params.
            val root = inflater.inflate(R.layout.constraint_row, parent, attachToParent) as ConstraintLayout
            return ConstraintRowBinding(root, root.findViewById(R.id.iv), root.findViewById(R.id.tv), root.findViewById(R.id.tv2))
        }
    }
}
