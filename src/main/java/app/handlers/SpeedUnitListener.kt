/*
 * Maps the checked radio button in the area dialog to a unit label string, stores it in
 * selectedUnit, and then has the activity apply it to the dialog binding.
 */
package app.handlers

import android.widget.RadioGroup
import dialogbinding.AreaDialogBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

class SpeedUnitListener(
    private val activity: SpeedometerActivity,
    private val binding: AreaDialogBinding
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than the three listed, including -1 when the group is cleared, falls back
        // to the m_s label.
        activity.selectedUnit = when (checkedId) {
            R.id.rbKmPerHr -> activity.getString(R.string.km_per_hr)
            R.id.rbKnot -> activity.getString(R.string.knot)
            R.id.rbMpH -> activity.getString(R.string.mp_h)
            else -> activity.getString(R.string.m_s)
        }
        activity.apply {
            // Runs after selectedUnit is set, so applySelectedUnit sees the new label.
            applySelectedUnit(binding)
        }
    }
}
