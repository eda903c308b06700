/*
 * Runs the chunked translator on the IO dispatcher, taking source before target while the
 * translator expects target first.
 */
package translation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ServerHit

public class TranslationRepository(public val serverHit: ServerHit) {

    suspend fun translate(text: String, sourceLang: String, targetLang: String, stripHtml: Boolean): String {
        return withContext(Dispatchers.IO) {
            translateTextCoroutine(serverHit, text, targetLang, sourceLang, stripHtml)
        }
    }
}
