/*
 * Collects the translate model's flow only while the fragment's view lifecycle is at least
 * started, and hands each emitted string to a new SpeakTextCoroutine.
 */
package app.translate

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

class ObserveLanguageCoroutine(private val translatorFragment: TranslatorFragment) {
    suspend fun run() {
        val flow = translatorFragment.translateModel.flow
        val lifecycle = translatorFragment.viewLifecycleOwner.lifecycle
        flow.flowWithLifecycle(lifecycle).collectLatest {
            SpeakTextCoroutine(translatorFragment).run(it)
        }
    }
}
