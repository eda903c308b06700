package app.currency

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.di.InjectedActivity as BaseActivity
import app.location.CurrencyBinding

/**
 * Hides the soft keyboard when the "Done" IME action is triggered, on the value field
 * of the currency screen (kind 0) or on the search field of the currency language screen.
 */
class HideKeyboardOnDoneListener(
    private val activity: BaseActivity,
    private val binding: CurrencyBinding,
    private val kind: Int
) : TextView.OnEditorActionListener {
    /**
     * Returns true for every action, so the editor action is always consumed, Done or not.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = when (kind) {
        // Kind 0 is the value field; any other kind uses the search field.
        0 -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The token of the field that had focus is needed to dismiss the keyboard.
                inputMethodManager.hideSoftInputFromWindow(binding.etValue.windowToken, 0)
            }
            true
        }

        else -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            }
            true
        }
    }
}
