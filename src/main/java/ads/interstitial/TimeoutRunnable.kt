package ads.interstitial

/**
 * Ends a wait for the splash app-open ad: the listener hears that no ad was shown.
 */
class TimeoutRunnable(private val controller: AppOpenAdManager, private val kind: Int) : Runnable {
    override fun run() {
        controller.stopTimeout()
        controller.listener?.onAdFinished(false)
    }
}
