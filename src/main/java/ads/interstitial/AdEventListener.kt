package ads.interstitial

/**
 * Hears how a full-screen ad request ended: shown and closed (true) or not shown (false).
 */
fun interface AdEventListener {
    fun onAdFinished(shown: Boolean)

    /** The ad is about to cover the screen. */
    fun onAdShow() {}
}
