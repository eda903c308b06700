/*
 * Starts translations in the supplied scope and publishes each result through a channel that the
 * view state reads as a flow. The channel has no buffer, so each sender suspends until a collector
 * takes its value. Because the flow receives from the channel, each value reaches only one
 * collector.
 */
package translation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.translate.TranslationState
import app.weather.WeatherStore

public class TranslationViewModel(public val coroutineScope: CoroutineScope, public val translationRepository: TranslationRepository, public val languagePrefs: WeatherStore) : ViewModel() {
    public val channel: Channel<String> = Channel<String>()
    public val flow: Flow<String> = channel.receiveAsFlow()

    /** Each translation as the translate page shows it: an empty result is an error. */
    public val viewState: Flow<TranslationState> =
        flow.map { if (it.isBlank()) TranslationState.Error(it) else TranslationState.Loaded(it) }

    public fun onTranslate(text: String) {
        coroutineScope.launch { collectTranslationsCoroutine(this@TranslationViewModel, text) }
    }

    /** Swaps the languages to translate from and to. */
    public fun changeSourceAndDestination() {
        val from = languagePrefs.getFromLanguage()
        val to = languagePrefs.getToLanguage()
        // Both languages are read before either is written, so the swap uses the old pair, and
        // apply() writes the preferences in the background.
        languagePrefs.getPreferences().edit().putString("FROM_LANGUAGE_KEY", to).putString("TO_LANGUAGE_KEY", from).apply()
    }
}
