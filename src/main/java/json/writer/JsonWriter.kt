package json.writer

import android.os.Handler
import bidi.BidiState
import buffer.CharBuffer
import com.google.android.gms.internal.mlkit_vision_text_common.zzot
import com.google.android.gms.internal.mlkit_vision_text_common.zzou
import com.google.android.gms.internal.mlkit_vision_text_common.zzow
import com.google.android.gms.internal.mlkit_vision_text_common.zzru
import com.google.android.gms.internal.mlkit_vision_text_common.zztr
import com.google.android.gms.internal.mlkit_vision_text_common.zzub
import com.google.android.gms.internal.mlkit_vision_text_common.zzuf
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhe
import escape.JsonEscapeTable
import logging.BillingLogEvent
import logging.BillingLogLevel
import options.FullScreenOptions
import sink.IntSink
import sink.JsonContext
import task.PendingTask
import transport.BillingLogSink

/** Streaming writer for JSON-like output with comma-separated formatting. */
@Suppress("UNUSED")
open class JsonWriter : IntSink, zzub {
  /**
   * Separates values with PUT_COMMA except before the first. Example: a writer built with a
   * StringBuilder target, putInt 1 then 2, gives "1, 2". The target must be a StringBuilder or the
   * cast throws.
   */
  override fun putInt(context: JsonContext, value: Int) {
    val buffer = target as StringBuilder
    if (first) {
      first = false
    } else {
      buffer.append(PUT_COMMA)
    }
    buffer.append(value)
  }
  @JvmField
  var first: Boolean = false
  @JvmField
  var target: Any? = null

  /**
   * Leaves first false, so even the first putInt gets a separator until reset is called.
   */
  constructor()

  /**
   * Sets first so that the first putInt writes no leading separator.
   */
  constructor(target: Any?) {
    this.target = target
    this.first = true
  }

  /**
   * The flag and target take other roles here: in zza the flag picks the thick or thin type, and
   * in isTextLtr it is the fallback answer.
   */
  constructor(textDirectionHeuristicLocale: Boolean, textDirectionAlgorithm: zzou) {
    this.first = textDirectionHeuristicLocale
    this.target = textDirectionAlgorithm
  }

  constructor(textDirectionHeuristicLocale: BidiState, textDirectionAlgorithm: Boolean) {
    this.target = textDirectionHeuristicLocale
    this.first = textDirectionAlgorithm
  }

  fun isFirst() = first

  fun reset() {
    first = true
  }

  /**
   * Returns true when the first strong directional character within [len]
   * is right-to-left, false when it is left-to-right, and [isFirst] otherwise.
   */
  fun isTextLtr(text: CharSequence?, len: Int): Boolean {
    // Rejects a null text, a negative len, and a len longer than the text.
    if (text == null || len < 0 || text.length - len < 0) {
      throw IllegalArgumentException()
    }
    // Without a BidiState target, nothing is scanned and the flag alone decides.
    if ((target as BidiState?) == null) {
      return isFirst()
    }
    // 0: right-to-left found, 1: left-to-right found, 2: nothing strong yet
    var result = 2
    var i = 0
    // Stops at the first strong character. Digits, spaces and punctuation leave result at 2, so
    // the scan continues past them.
    while (i < len && result == 2) {
      result = when (Character.getDirectionality(text[i])) {
        Character.DIRECTIONALITY_LEFT_TO_RIGHT,
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
        Character.DIRECTIONALITY_RIGHT_TO_LEFT,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
        else -> 2
      }
      i++
    }
    // Example: "12 abc" reaches 'a', which is left-to-right, so the result is false. "12 " finds
    // nothing strong, so the result is isFirst().
    return when (result) {
      0 -> true
      1 -> false
      else -> isFirst()
    }
  }

  /**
   * Marks that the first element has been emitted, so subsequent writes
   * are prefixed with a comma separator.
   */
  fun setNotFirst() {
    first = false
  }

  /** Clears the first-element flag. */
  fun clearFirst() {
    first = false
  }

  /** Appends a byte to the buffer. */
  fun writeByte(value: Byte) {
    val sb = target as CharBuffer
    sb.append(value.toLong().toString())
  }

  /**
   * Appends a single character to the buffer without escape processing.
   */
  fun writeChar(value: Char) {
    val cb = target as CharBuffer
    // Reserves one slot at the current position before writing into chars directly and advancing
    // position.
    cb.ensureCapacity(cb.position, 1)
    cb.chars[cb.position++] = value
  }

  /** Appends an integer to the buffer. */
  fun writeInt(value: Int) {
    val sb = target as CharBuffer
    sb.append(value.toLong().toString())
  }

  fun writeLong(value: Long) {
    val sb = target as CharBuffer
    sb.append(value.toString())
  }

  /**
   * Appends a raw string to the buffer without quotes or escape processing.
   */
  fun writeRawString(value: String) {
    val sb = target as CharBuffer
    sb.append(value)
  }

  /** Appends a short to the buffer. */
  fun writeShort(value: Short) {
    val sb = target as CharBuffer
    sb.append(value.toLong().toString())
  }

  /**
   * Appends a quoted JSON string, escaping the characters marked in [JsonEscapeTable].
   */
  fun writeJsonString(value: String) {
    val cb = target as CharBuffer
    // Reserves room for the content plus both quotes, which is enough for the common case where
    // nothing needs escaping.
    cb.ensureCapacity(cb.position, value.length + 2)
    val chars = cb.chars
    val quotePos = cb.position
    val startContent = quotePos + 1

    // Write opening quote
    chars[quotePos] = '"'

    // Copy string content
    val len = value.length
    // Copies the whole string first, then scans it. The slower escaping loop runs only from the
    // first character that needs it.
    value.toCharArray(chars, startContent, 0, len)
    val endContent = len + startContent

    // Check if any char needs escaping
    for (i in startContent until endContent) {
      val c = chars[i]
      // Characters whose code is at or beyond the table size are never escaped.
      if (c.code < JsonEscapeTable.escapes.size && JsonEscapeTable.escapes[c.code].toInt() != 0) {
        // Rewrite the rest of the value from here with escape processing
        var pos = i
        // Restarts at that character's index in value, and pos overwrites the copy from there on.
        // Example: "a\"b" written at position 0 has i = 2, j = 1, pos = 2.
        for (j in i - startContent until value.length) {
          // Two slots cover the backslash form. Table replacements reserve their own length
          // separately.
          cb.ensureCapacity(pos, 2)
          val ch = value[j]
          if (ch.code < JsonEscapeTable.escapes.size) {
            val escape = JsonEscapeTable.escapes[ch.code]
            if (escape.toInt() == 0) {
              cb.chars[pos++] = ch
            } else if (escape.toInt() == 1) {
              val replacement = JsonEscapeTable.replacements[ch.code]!!
              cb.ensureCapacity(pos, replacement.length)
              replacement.toCharArray(cb.chars, pos)
              pos += replacement.length
              cb.position = pos
            } else {
              val out = cb.chars
              out[pos] = '\\'
              out[pos + 1] = escape.toInt().toChar()
              pos += 2
              cb.position = pos
            }
          } else {
            cb.chars[pos++] = ch
          }
        }
        // Escapes can lengthen the output past the first reservation, so the closing quote needs
        // its own slot.
        cb.ensureCapacity(pos, 1)
        cb.chars[pos] = '"'
        cb.position = pos + 1
        return
      }
    }
    // Fast path: the reservation of value.length + 2 already covers this closing quote.
    chars[endContent] = '"'
    cb.position = endContent + 1
  }

  override fun zza(): zztr {
    val options = zzow()
    // The flag selects the thick or thin type.
    options.zze(if (first) zzot.TYPE_THICK else zzot.TYPE_THIN)
    val typeBuilder = zzru()
    typeBuilder.zzb(target as zzou?)
    options.zzg(typeBuilder.zzc())
    return zzuf.zzf(options)
  }

  /** Does nothing. */
  fun onStart() {
  }

  /** Does nothing. */
  fun onStop() {
  }

  /**
   * Logs the given billing event through the target sink, unless
   * initialization failed.
   */
  fun logBillingEvent(event: zzhe) {
    // Here the flag means initialization failed, so the event is dropped with a message.
    if (first) {
      zzb.zzk("BillingLogger", "Skipping logging since initialization failed.")
      return
    }
    // Any Throwable from the sink is logged and swallowed, so logging never breaks the caller.
    try {
      val billingLogSink = target as BillingLogSink
      val logEvent = BillingLogEvent(event, BillingLogLevel.DEFAULT, null)
      billingLogSink.log(logEvent, FullScreenOptions(5))
    } catch (t: Throwable) {
      zzb.zzk("BillingLogger", "logging failed.")
    }
  }

  /**
   * Synchronized task dispatcher. The task runs directly on the calling
   * thread unless another task is already running here ([first] is true)
   * or [force] is set; otherwise it is posted to the target [Handler].
   */
  @Synchronized
  fun dispatchOrPost(task: PendingTask, force: Boolean) {
    // The flag works as a "running" marker. Because @Synchronized is reentrant, a call made from
    // inside task.run() on the same thread sees true and posts instead of recursing.
    if (!first && !force) {
      first = true
      task.run()
      // An exception from run skips this reset, so every later call is posted to the Handler.
      first = false
    } else {
      val h = target as Handler
      // The task travels as the message object with what = 1.
      val m = h.obtainMessage(1, task)
      m.sendToTarget()
    }
  }

  companion object {
    /** Comma separator for JSON output. */
    const val PUT_COMMA: String = ", "
  }
}
