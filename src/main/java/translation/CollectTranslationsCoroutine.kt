/*
 * Translates text once with the stored language pair and sends the result into the view model's
 * channel. Both languages are read before the request starts, so a swap made while it runs does
 * not affect it, and the translation itself runs on the IO dispatcher.
 */
package translation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.weather.WeatherStore

public suspend fun collectTranslationsCoroutine(viewModel: TranslationViewModel, text: String) {
    val languagePrefs: WeatherStore = viewModel.languagePrefs
    val sourceLang = languagePrefs.getFromLanguage()
    val targetLang = languagePrefs.getToLanguage()
    (flow {
        translateEmitter(this, viewModel.translationRepository, text, sourceLang, targetLang)
    }.flowOn(Dispatchers.IO)).collectLatest { translated ->
        viewModel.channel.send(translated)
    }
}
