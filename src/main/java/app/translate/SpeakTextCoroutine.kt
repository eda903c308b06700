/*
 * Handles a finished translation result for TranslatorFragment. Loading is cleared first. A null
 * or empty result only raises a toast, while any other text is shown in the result box and saved
 * to history through the fragment's history model.
 */
package app.translate

import android.view.View
import android.widget.Toast

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel
import com.google.android.material.textfield.TextInputEditText

import app.maps.getFlagForAbbr
import app.maps.getLanguageName
import viewmodel.SaveTranslationEvent

class SpeakTextCoroutine(private val translatorFragment: TranslatorFragment) {


    public fun run(str: String?) {
        val fragment = translatorFragment
        fragment.setTranslateLoading(false)
        // Null and empty both count as failure, but whitespace-only text still goes through the
        // display and save path.
        if (str == null || str.isEmpty()) {

            val string = fragment.getString(R.string.pppllleeassseeee)
            AppClass.appContext?.let { Toast.makeText(it, string, Toast.LENGTH_SHORT).show() }
        } else {
            val binding = translatorFragment.binding
            binding.clResult.visibility = View.VISIBLE
            (binding.resultText as TextInputEditText).setText(str)
            // The ad view stays hidden while a result is shown; TranslateCallback and the clear
            // action show it again.
            binding.adView.visibility = View.GONE
            // The saved record takes its codes, language names and flags from the current language
            // preferences, and its source text from the trimmed input box.
            val _translator = TranslatorModel().also {
                it.toCode= translatorFragment.languagePrefs().fromCode()
                it.fromCode= translatorFragment.languagePrefs().toCode()
                it.fromText=(translatorFragment.binding.inputText as TextInputEditText).text.toString().trim()
                it.toText=str
                it.fromLang=getLanguageName(translatorFragment.languagePrefs().toCode())
                it.toLang=getLanguageName(translatorFragment.languagePrefs().fromCode())
                it.toFlag=getFlagForAbbr(translatorFragment.languagePrefs().fromCode())
                it.fromFlag=getFlagForAbbr(translatorFragment.languagePrefs().toCode())
            }
            fragment.historyModel.onEvent(SaveTranslationEvent(_translator))
        }
    }
}
