/*
 * Acts as a callback whose behaviour callbackType selects. Type 0 advances the fragment's chunked
 * speech. Any other type treats the value as a Boolean and, when it is true, resets the result
 * area and clears the selection state shared through TranslationHistoryFragment.
 */
package app.translate

import android.util.Log
import android.view.View

import com.google.android.material.textfield.TextInputEditText

class TranslateCallback(private val translatorFragment: TranslatorFragment, private val callbackType: Int) : (Any?) -> Unit {


    override fun invoke(obj: Any?) {
        when (callbackType) {
            0 -> {
                val list = obj as ArrayList<String>
                Log.d("cvv", "speakText: ${translatorFragment.speechChunks.size}")
                translatorFragment.speakNext()
            }
            else -> {
                // A false value leaves the screen as it is.
                val money = obj as Boolean
                if (money) {
                    TranslationHistoryFragment.speakingState.value = false
                    val binding = translatorFragment.binding
                    translatorFragment.bindLanguages()
                    (binding.resultText as TextInputEditText).setText(null as CharSequence?)
                    TranslationHistoryFragment.selectedTranslation = null
                    TranslationHistoryFragment.isItemSelected = false
                    binding.clResult.visibility = View.GONE
                    binding.adView.visibility = View.VISIBLE
                }
            }
        }
    }
}
