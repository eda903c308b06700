package app.area.history

import android.app.Dialog
import android.view.View

/** Closes [dialog]; kind tells the callers apart (0 input sheet, 1 area details, 2 currency offer). */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
