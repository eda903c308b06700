package app.handlers

import android.text.Editable
import android.text.TextWatcher
import dialogbinding.AreaDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SpeedometerActivity

class SpeedInputWatcher(
    private val activity: SpeedometerActivity,
    private val binding: AreaDialogBinding,
    private val helper: AreaBottomSheetDialog
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The changed text in s is ignored. binding.speedInput is re-read and checked on every
        // edit, without saving.
        activity.applyInput(binding.speedInput, false, helper)
    }
}
