/*
 * Holds the five views of the text input sheet, found once from an inflated root by bind, so
 * callers use fields instead of repeated findViewById calls.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** Views of the text input sheet (layout dialog_input). */
class DialogInputBinding(
    @JvmField val root: View,
    @JvmField val title: TextView,
    @JvmField val text: EditText,
    @JvmField val btnCancel: Button,
    @JvmField val btnSubmit: Button,
) {
    companion object {
        @JvmStatic
        fun bind(r: View) = DialogInputBinding(
            r, r.findViewById(R.id.title), r.findViewById(R.id.text), r.findViewById(R.id.btnCancel), r.findViewById(R.id.btnSubmit)
        )
    }
}
