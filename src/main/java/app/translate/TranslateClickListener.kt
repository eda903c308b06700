/*
 * Handles every click on the translator screen in one listener, with clickType choosing the
 * action: swapping languages, clearing, voice input, translating, copying, sharing, or speaking
 * the result. Most actions stop current audio first. Language codes come from the fragment's
 * languagePrefs(). Results come back through the fragment's launcher, TextChunker and
 * TranslateCallback.
 */
package app.translate

import android.content.Intent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.edit

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.material.textfield.TextInputEditText

import app.maps.CurrencyTranslatorCatalog as TranslatorsObject
import app.maps.copyToClipboard
import app.maps.shareText
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// clickType selects which control of the translator screen was clicked
class TranslateClickListener(private val clickType: Int, private val binding: ActivityBinding, private val translatorFragment: TranslatorFragment) : View.OnClickListener {


    override fun onClick(view: View?) {
        // This is the shared fallback for cases 4 and 5. Copy uses it when the result is blank,
        // and share sends it unless a non-blank result replaces it.
        var code = ""
        when (clickType) {
            0 -> {
                translatorFragment.stopAudio()
                val fromCode = translatorFragment.languagePrefs().fromCode()
                val toCode = translatorFragment.languagePrefs().toCode()
                // The codes are written back crossed, toCode under FROM_LANGUAGE_KEY and fromCode under
                // TO_LANGUAGE_KEY, before bindLanguages() refreshes the labels.
                translatorFragment.languagePrefs().prefs().edit { putString("FROM_LANGUAGE_KEY", toCode).apply() }
                translatorFragment.languagePrefs().prefs().edit { putString("TO_LANGUAGE_KEY", fromCode).apply() }
                translatorFragment.bindLanguages()
                // Both boxes are read trimmed and then exchanged, so the previous result becomes
                // the input for the swapped direction.
                val trim: String = (binding.inputText as TextInputEditText).text.toString().trim()
                val trim2: String = (binding.resultText as TextInputEditText).text.toString().trim()
                (binding.resultText as TextInputEditText).setText(trim)
                (binding.inputText as TextInputEditText).setText(trim2)
            }
            1 -> {
                translatorFragment.stopAudio()
                (binding.inputText as TextInputEditText).setText(null as CharSequence?)
                (binding.resultText as TextInputEditText).setText(null as CharSequence?)
                // Clearing also hides the result panel and shows the ad view, matching the reset
                // that TranslateCallback performs.
                translatorFragment.binding.adView.visibility = View.VISIBLE
                binding.clResult.visibility = View.GONE
            }
            2 -> {
                translatorFragment.stopAudio()
                val edText = binding.inputText as TextInputEditText
                val text = edText.text
                // Moves the cursor to the end of the input; a null text gives position 0.
                edText.setSelection(text?.length ?: 0)
                // Without a registered speechInputLauncher, the click does nothing beyond stopping
                // audio and moving the cursor.
                if (translatorFragment.speechInputLauncher != null) {
                    try {
                        SpeechRecognizer.createSpeechRecognizer(translatorFragment.requireActivity())
                        val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        // Recognition uses the preferences' toCode as the spoken language and asks
                        // for a single result.
                        intent.putExtra("android.speech.extra.LANGUAGE", translatorFragment.languagePrefs().toCode())
                        intent.putExtra("android.speech.extra.PROMPT", "Recording...\nPlease Speak")
                        intent.putExtra("android.speech.extra.MAX_RESULTS", 1)
                        translatorFragment.speechInputLauncher?.launch(intent)
                    } catch (e: Exception) {
                        val message = e.message.toString()
                        AppClass.appContext?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
                        Log.d("cvv", "listenForSpeechInput: ${e.message}")
                    }
                }
            }
            3 -> {
                translatorFragment.stopAudio()
                val trim3: String = (binding.inputText as TextInputEditText).text.toString().trim()
                // Blank or whitespace-only input shows a toast instead of calling translateInput.
                if (!trim3.isBlank()) {
                    translatorFragment.translateInput()
                } else {

                    val string = translatorFragment.getString(R.string.pplleeasssseee)
                    AppClass.appContext?.let { Toast.makeText(it, string, Toast.LENGTH_SHORT).show() }
                }
            }
            4 -> {
                val activity = translatorFragment.hostActivity
                var trim5 = (binding.resultText as TextInputEditText).text.toString().trim()
                if (trim5.isBlank()) {
                    trim5 = code
                }
                copyToClipboard(activity, trim5)
            }
            5 -> {
                val activity = translatorFragment.hostActivity
                val trim6 = (binding.resultText as TextInputEditText).text.toString().trim()
                if (!trim6.isBlank()) {
                    code = trim6
                }
                shareText(activity, code, "")
            }
            else -> {
                // The chunk list and index are reset before a new speak, so playback begins from
                // the first chunk of the current result.
                translatorFragment.speechChunks.clear()
                translatorFragment.speakIndex = 0
                translatorFragment.stopAudio()
                if (!(binding.resultText as TextInputEditText).text.toString().isBlank()) {
                    val fromCode2 = translatorFragment.languagePrefs().fromCode()
                    val translatorsOrCreate = TranslatorsObject.getTranslatorsOrCreate() as ArrayList<TranslatorModel>
                    // The catalog entry is matched on translationAbbr against fromCode. No match,
                    // or an empty speakAvailable, means speech is unsupported and only a toast
                    // appears.
                    val translatorModel = translatorsOrCreate.find { it.translationAbbr == fromCode2 }


                    if (translatorModel == null || translatorModel.speakAvailable.isEmpty()) {
                        val string = translatorFragment.getString(R.string.taacchhppttttyyyy)
                        AppClass.appContext?.let { Toast.makeText(it, string, Toast.LENGTH_SHORT).show() }
                    } else {
                        translatorFragment.setSpeakLoading(true)
                        val translateCallback = TranslateCallback(translatorFragment, 0)
                        // Chunking runs on the IO dispatcher. A true report passes speechChunks to
                        // a type 0 TranslateCallback, which calls speakNext; false only clears the
                        // speak loading state.
                        CoroutineScope(Dispatchers.IO).launch {
                            TextChunker({ if (it) translateCallback(translatorFragment.speechChunks) else translatorFragment.setSpeakLoading(false) }, translatorFragment).chunk()
                        }
                    }
                }
            }
        }
    }
}
