package app.billing

/**
 * Told once a consent request has ended, whatever its outcome.
 */
fun interface ConsentCallback {
    fun invoke()
}
