/*
 * Splits the fragment's translated output into word groups for speech and appends them to its
 * speechChunks list. It then reports success or failure through the target callback on the main
 * thread.
 */
package app.translate

import app.maps.consumeString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TextChunker(
  private val target: (Boolean) -> Unit,
  private val fragment: TranslatorFragment
){
  suspend fun chunk() {
    try {
      val text = fragment.binding.outputEdit.text.toString().trim()

      val words = text.split("\\s+".toRegex())
      var currentChunk = ""

      // Group the words into chunks of 12 for speech playback
      for (word in words) {
        if (currentChunk.isNotEmpty()) {
          currentChunk += " "
        }
        currentChunk += word

        val currentWords = currentChunk.split("\\s+".toRegex())
        // For example, 25 words give chunks of 12, 12 and 1. Empty trimmed text splits into one
        // empty word, so no chunk is added, yet target still receives true.
        if (currentWords.size >= 12) {
          fragment.speechChunks.add(currentChunk)
          currentChunk = ""
        }
      }

      if (currentChunk.isNotEmpty()) {
        fragment.speechChunks.add(currentChunk)
      }

      withContext(Dispatchers.Main) {
        target(true)
      }
    } catch (e: Exception) {
      // Any exception is logged through consumeString and reported as false.
      consumeString("ChunkError: ${e.message}")
      withContext(Dispatchers.Main) {
        target(false)
      }
    }
  }
}
