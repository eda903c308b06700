/*
 * These two text watchers restyle views after each edit and do nothing before or during a change.
 * InputTextWatcher shows the clear icon and colours the translate button according to whether the
 * input holds non-blank text. LineCountTextWatcher refreshes a TextInputLayout and tracks its edit
 * text's line count. When the line count drops, it restores the starting minimum height.
 */
package app.translate

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout


class InputTextWatcher(
    private var lineCount: Int,
    private val binding: ActivityBinding,
    private val fragment: TranslatorFragment
) : TextWatcher {


    override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    /**
     * Trimmed non-blank text shows the clear icon, tints the button with the lineCount value used
     * as a colour, and sets white text. Blank text hides the icon and returns the button to the
     * clockFront tint with icon_grey text.
     */
    override fun afterTextChanged(editable: Editable?) {
        val isNotBlank = !editable.toString().trim().isBlank()

        binding.ivClear.visibility = if (isNotBlank) View.VISIBLE else View.GONE

        if (isNotBlank) {
            (binding.translateButton as MaterialButton).apply {
                backgroundTintList = ColorStateList.valueOf(lineCount)
                setTextColor(ContextCompat.getColor(fragment.hostActivity, R.color.white))
            }
        } else {
            (binding.translateButton as MaterialButton).apply {
                backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(fragment.hostActivity, R.color.clockFront))
                setTextColor(ContextCompat.getColor(fragment.hostActivity, R.color.icon_grey))
            }
        }
    }
}

class LineCountTextWatcher(
    private val binding: TextInputLayout,
    private val editText: EditText
) : TextWatcher {


    /**
     * This starts from the edit text's line count at construction, so the first comparison in
     * updateLayout is against the starting layout.
     */
    var currentLineCount: Int = editText.lineCount

    /** The edit text's minimum height when the watcher was made; a drop in line count restores it. */
    private val originalMinimumHeight: Int = editText.minimumHeight

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    fun updateLayout(editable: Editable?) {
        val layout = binding
        // The label, counter and placeholder follow the text through the layout's public setters.
        layout.refreshDrawableState()
        if (layout.isCounterEnabled) {
            layout.counterMaxLength = layout.counterMaxLength
        }
        if (!layout.placeholderText.isNullOrEmpty()) {
            layout.placeholderText = layout.placeholderText
        }

        val editText1 = editText.lineCount
        // Only a drop in line count resets the minimum height to originalMinimumHeight, and only when it
        // differs. Growth just records the new count.
        if (editText1 != this.currentLineCount) {
            // For example, going from 3 lines to 2 after minimumHeight was raised sets it back to
            // originalMinimumHeight. Going from 2 lines to 3 only stores 3.
            if (editText1 < currentLineCount && editText.minimumHeight != originalMinimumHeight) {
                editText.setMinimumHeight(originalMinimumHeight)
            }
            currentLineCount = editText1
        }
    }


    override fun afterTextChanged(s: Editable?) {
        updateLayout(s)
    }
}
