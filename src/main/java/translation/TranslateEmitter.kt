/*
 * Emits exactly one value, the repository's HTML-stripped translation, so the flow completes after
 * it.
 */
package translation

import kotlinx.coroutines.flow.FlowCollector

public suspend fun translateEmitter(flowCollector: FlowCollector<String>, repository: TranslationRepository, text: String, sourceLang: String, targetLang: String) {
    flowCollector.emit(repository.translate(text, sourceLang, targetLang, true))
}
