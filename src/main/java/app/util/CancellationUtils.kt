package app.util

import app.ocr.CompositeCallbacks
import java.util.concurrent.CancellationException

object CancellationUtils {

    val lockA = CompositeCallbacks(5)
    val lockB = CompositeCallbacks(5)
    val lockC = CompositeCallbacks(5)
    val lockD = CompositeCallbacks(5)
    val lockE = CompositeCallbacks(5)

    fun unwrapCancellation(throwable: Throwable): Throwable {
        var t: Throwable? = throwable
        while (t is CancellationException) {
            val cause = t.cause
            if (cause == null || cause == t) {
                // Reached a CancellationException with no distinct cause —
                // return the original throwable.
                return throwable
            }
            t = cause
        }
        // Non-cancellation cause — return it as-is.
        return t ?: throwable
    }
}
