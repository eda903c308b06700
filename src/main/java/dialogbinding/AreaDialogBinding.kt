/*
 * Inflates the speedometer settings sheet and holds its subtitle, vehicle and unit radio groups,
 * four vehicle radio buttons, speed input and action button. The vehicle group and its buttons are
 * both kept, so code can check a button directly or read the group's checked id. For units only
 * the group is held, not its buttons.
 */
package dialogbinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the speedometer settings sheet (layout speed_limit_dialog): vehicle, unit and speed limit. */
class AreaDialogBinding(
    @JvmField val root: LinearLayout,
    @JvmField val subtitleText: TextView,
    @JvmField val vehicleGroup: RadioGroup,
    @JvmField val carRadio: RadioButton,
    @JvmField val jetRadio: RadioButton,
    @JvmField val trainRadio: RadioButton,
    @JvmField val airplaneRadio: RadioButton,
    @JvmField val unitGroup: RadioGroup,
    @JvmField val speedInput: TextInputEditText,
    @JvmField val actionButton: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AreaDialogBinding {
            // A null parent returns the sheet's own root; it must be a LinearLayout or the cast
            // throws.
            val r = inflater.inflate(R.layout.speed_limit_dialog, null, false) as LinearLayout
            return AreaDialogBinding(
                r, r.findViewById(R.id.subtitleText), r.findViewById(R.id.vehicleGroup), r.findViewById(R.id.carRadio),
                r.findViewById(R.id.jetRadio), r.findViewById(R.id.trainRadio), r.findViewById(R.id.airplaneRadio),
                r.findViewById(R.id.unitGroup), r.findViewById(R.id.speedInput), r.findViewById(R.id.actionButton)
            )
        }
    }
}
