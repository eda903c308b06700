/*
 * Cuts text into pieces for the translator, each ending in an appended space. Text of 4500
 * characters or fewer comes back whole, as one piece without that space.
 */
package translation

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

// Splits long text into chunks of about 4500 characters, breaking at spaces.
public suspend fun splitTextCoroutine(text: String): List<String> {
    currentCoroutineContext().ensureActive()
    val sz = text.length
    val parts: MutableList<String> = ArrayList<String>()
    if (sz > 4500) {
        var first = 0
        var last = 0
        while (last < sz) {
            // Each chunk runs from first to the next space at or after first + 4500. For 10000
            // characters with spaces at 4503 and 9010, the chunks are [0,4503), [4504,9010) and
            // [9011,10000).
            last = 4500 + first
            if (last >= sz) {
                last = sz
            } else {
                try {
                    last = text.indexOf(' ', last)
                } catch (_: java.lang.Exception) {
                    if (last < sz) {
                        try {
                            last = text.indexOf(' ', last)
                        } catch (_: java.lang.Exception) {
                            last = first + 4501
                        }
                    } else {
                        try {
                            last = text.indexOf(' ', sz)
                        } catch (_: java.lang.Exception) {
                            last = first + 4501
                        }
                    }
                }
                // No space after the limit: the rest of the text is the last chunk.
                if (last < 0) last = sz
            }

            val part: String = try {
                if (first < sz && last < sz) {
                    text.substring(first, last)
                } else {
                    text.substring(first, sz)
                }
            } catch (_: java.lang.Exception) {
                if (first < sz) text.substring(first, sz) else ""
            }

            val chunk = java.lang.StringBuilder().append(part)
            val separator: String = " "
            // The space found at last is left out of the chunk and a space is appended instead, so
            // the joined chunks keep the word break.
            parts.add(chunk.append(separator).toString())
            // Steps past the break space. After the final chunk, last equals the length, which
            // ends the loop.
            first = last + 1
        }
    } else {
        parts.add(text)
    }

    return parts
}
