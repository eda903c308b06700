/*
 * Wraps one inflated currency_item row and keeps references to its flag image, name text and check
 * box, which are found once, in inflate.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of a currency picker row (layout currency_item). */
class CurrencyItemBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val flagImage: ImageView,
    @JvmField val countryNameText: TextView,
    @JvmField val checkBox: CheckBox,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CurrencyItemBinding {
            // With attachToParent true and a non-null parent, inflate returns parent rather than
            // the row, so the cast and the lookups would apply to parent; with false the row
            // itself is returned, sized by parent's layout params.
            val root = inflater.inflate(R.layout.currency_item, parent, attachToParent) as ConstraintLayout
            return CurrencyItemBinding(
                root, root.findViewById(R.id.flagImage), root.findViewById(R.id.countryNameText), root.findViewById(R.id.checkBox)
            )
        }
    }
}
