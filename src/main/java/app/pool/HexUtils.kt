/*
 * Holds hexadecimal digit lookup tables and an ASCII case-insensitive string hash. DIGITS maps a
 * character code to its hex value or -1, and DIGITS_LOWER maps 0..15 to lowercase digits.
 */
package app.pool

import A0.X_2
import H8.w_2
import P7.v_2
import R1.a_2
import R7.b_2

object HexUtils {
    init {
        a_2.e(v_2.d, X_2(18), w_2(8))
    }

    private val DIGITS = LongArray(256) { byte ->
        when (byte) {
            in 48..57 -> byte - 48
            in 97..102 -> byte - 97 + 10
            in 65..70 -> byte - 65 + 10
            else -> -1
        }.toLong()
    }

    private val DIGITS_LOWER = ByteArray(16) { digit ->
        if (digit < 10) (digit + 48).toByte() else (digit - 10 + 97).toByte()
    }

    const val seed = 0

    fun throwInvalidDigit(cs: b_2, index: Int): Nothing {
        // Declared Nothing, so callers can use it where a value is expected.
        throw NumberFormatException("Invalid number: $cs, wrong digit: ${cs[index]} at position $index")
    }

    fun hashLowerCase(cs: CharSequence, from: Int, to: Int): Int {
        var h = seed
        for (i in from until to) {
            var ch = cs[i].code
            // Only A–Z are folded to lowercase. For example, "Ab" hashes to 97*31+98 = 3105, the
            // same as "ab", and Int overflow wraps.
            if (ch in 65..90) ch += 32
            h = h * 31 + ch
        }
        return h
    }
}
