/*
 * Translates text of any length by splitting it into pieces, fetching each piece's translation on
 * the IO dispatcher in order, and joining the results. A piece whose fetch fails or returns error
 * text adds nothing, so the result can be partial or empty, while cancellation is still rethrown.
 */
package translation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import network.ServerHit
import java.util.Locale

public suspend fun translateTextCoroutine(serverHit: ServerHit, text: String, targetLang: String, sourceLang: String, stripHtml: Boolean): String {
    currentCoroutineContext().ensureActive()
    val sb = StringBuilder()
    try {
        val chunks = withContext(Dispatchers.IO) { splitTextCoroutine(text) }
        for (part in chunks) {
            currentCoroutineContext().ensureActive()
            try {
                var response = withContext(Dispatchers.IO) { fetchTranslationCoroutine(targetLang, sourceLang, part, serverHit) }
                val lower = response.lowercase(Locale.ROOT)
                // A response that is empty or that names an SSL or unknown-host exception counts
                // as a failure and is dropped.
                val isError = response == "" || lower.contains("javax.net.ssl") || lower.contains("java.net.unknownhostexception")
                if (isError) response = ""
                else if (stripHtml) {
                    response = if (android.os.Build.VERSION.SDK_INT >= 24)
                        android.text.Html.fromHtml(response, android.text.Html.FROM_HTML_MODE_LEGACY).toString()
                    else
                        @Suppress("DEPRECATION") android.text.Html.fromHtml(response).toString()
                }
                sb.append(response)
            } catch (e: CancellationException) {
                throw e
            } catch (_: Exception) {}
        }
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {}
    return sb.toString()
}
