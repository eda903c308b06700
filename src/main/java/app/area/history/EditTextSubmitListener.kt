/*
 * This handles the submit button of the name-input dialog. The typed text is trimmed first. A
 * blank value shows a toast and leaves the dialog open. Any other value closes the dialog and is
 * passed to the callback, whose return value is ignored.
 */
package app.area.history

import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import app.databinding.DialogInputBinding
import androidx.appcompat.app.AppCompatActivity as ActivityHelper
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

class EditTextSubmitListener(
    private val binding: DialogInputBinding,
    private val dialog: AreaBottomSheetDialog,
    private val callback: (String) -> Any?,
    private val context: ActivityHelper
) : View.OnClickListener {

    override fun onClick(v: View) {
        val value = binding.text.text.toString().trim()
        // After trimming, input of only spaces is empty and is rejected.
        if (value.isNotBlank()) {
            dialog.dismiss()
            callback.invoke(value)
        } else {
            Toast.makeText(context, context.getString(R.string.please_enter_value), Toast.LENGTH_SHORT).show()
        }
    }
}
