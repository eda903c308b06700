/*
 * Translates one piece of text over HTTP and returns the translated segments joined together, or
 * an empty string when nothing could be read. It first queries one endpoint and reads its
 * nested-array reply. Only if that yields no text does it query a second endpoint, whose reply may
 * be an object with sentences or a plain array. Every parse or network failure is printed and
 * swallowed, so callers see failure only as an empty or partial result.
 */
package translation

import android.text.TextUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import network.ServerHit
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.net.URLEncoder

public suspend fun fetchTranslationCoroutine(targetLang: String, sourceLang: String, text: String, serverHit: ServerHit): String {
    // Throws if the calling coroutine is already cancelled; this is checked only here, before any
    // request is sent.
    currentCoroutineContext().ensureActive()
    val stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder()

    try {
        // Each argument is percent-encoded as UTF-8, so spaces (sent as +), ampersands and
        // non-ASCII text cannot break the query string.
        val encodedTarget: String = URLEncoder.encode(targetLang, "UTF-8")

        val encodedSource: String = URLEncoder.encode(sourceLang, "UTF-8")

        val encodedText = URLEncoder.encode(text, "UTF-8")

        try {
            val url = java.lang.String.format("https://translate.google.com/translate_a/single?&client=gtx&sl=%s&tl=%s&q=%s&dt=t", *arrayOf(encodedSource, encodedTarget, encodedText))

            val input = serverHit.fetch(url)

            if (!TextUtils.isEmpty(input)) {
                try {
                    // The reply is read as an array whose first element lists segments, and index
                    // 0 of each segment holds translated text: for example, [[["Hola
                    // ",...],["mundo",...]]] gives "Hola mundo".
                    val element = JSONArray(input).getJSONArray(0)

                    var index: Int = 0

                    val count: Int = element.length()

                    while (index < count) {
                        val data: String = element.getJSONArray(index).getString(0)

                        // Skips empty segments and the literal text null, so neither adds anything
                        // to the result.
                        if (!TextUtils.isEmpty(data) && data != "null") {
                            stringBuilder.append(data)
                        }

                        ++index
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // The fallback runs only when the first endpoint produced no text at all, whether it
            // failed, returned nothing or held only empty segments.
            if (stringBuilder.toString().isEmpty()) {
                val fallbackUrl = java.lang.String.format(
                    "https://clients4.google.com/translate_a/t?client=dict-chrome-ex&sl=%s&tl=%s&q=%s&dt=t",
                    *arrayOf(encodedSource, encodedTarget, encodedText)
                )

                val response = serverHit.fetch(fallbackUrl)

                if (!TextUtils.isEmpty(response)) {
                    try {
                        val parsed = JSONTokener(response).nextValue()

                        // An object reply carries its text in sentences[i].trans. Entries without
                        // trans are skipped, and the pieces are joined with no separator.
                        if (parsed is JSONObject) {
                            if (parsed.has("sentences")) {
                                val sentences = parsed.getJSONArray("sentences")

                                var index: Int = 0

                                val count: Int = sentences.length()

                                while (index < count) {
                                    val sentence: JSONObject? = sentences.getJSONObject(index)

                                    if (sentence != null && sentence.has("trans")) {
                                        val trans: String = sentence.getString("trans")
                                        stringBuilder.append(trans)
                                    }

                                    ++index
                                }
                            }
                        } else if (parsed is JSONArray) {
                            // An array reply is read as a list of strings, appended in order.
                            var index: Int = 0

                            val count: Int = parsed.length()

                            while (index < count) {
                                val value: String = parsed.getString(index)
                                stringBuilder.append(value)
                                ++index
                            }
                        } else if (parsed is java.util.ArrayList<*>) {
                            val iterator: Iterator<*> = (parsed as java.util.ArrayList<*>).iterator()

                            while (true) {
                                if (!iterator.hasNext()) {
                                    break
                                }

                                val item: Any? = iterator.next()
                                if (item is java.util.ArrayList<*>) {
                                    if ((item as java.util.ArrayList<*>).size > 0) {
                                        val firstItem: Any? = item.get(0)
                                        if (firstItem as? String != null) {
                                            stringBuilder.append(firstItem)
                                        }
                                    }
                                } else if (item as? String != null) {
                                    stringBuilder.append(item)
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }

    // Returns an empty string if neither endpoint yielded text, and the caller treats that as a
    // failed piece.
    return stringBuilder.toString()
}
