package app.ads

/**
 * Told when the remote config fetch has ended; the start goes on with whatever values are set.
 */
fun interface AdViewProvider {
    fun showFallback()
}
