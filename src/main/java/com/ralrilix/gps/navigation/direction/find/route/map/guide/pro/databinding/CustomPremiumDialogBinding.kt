/*
 * Builds the premium sheet's view tree with no parent and keeps its close icon and its two action
 * buttons for the caller to wire up.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the premium-or-ad sheet of the currency picker (layout custom_premium_dialog). */
class CustomPremiumDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val dismiss: ImageView,
    @JvmField val actionNo: MaterialButton,
    @JvmField val actionYes: MaterialButton,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CustomPremiumDialogBinding {
            // With a null parent, the root's layout_ attributes are not applied until the dialog
            // attaches it; the cast throws ClassCastException if the layout root is not a
            // LinearLayout.
            val v = inflater.inflate(R.layout.custom_premium_dialog, null, false)
            return CustomPremiumDialogBinding(v as LinearLayout, v.findViewById(R.id.dismiss), v.findViewById(R.id.actionNo), v.findViewById(R.id.actionYes))
        }
    }
}
