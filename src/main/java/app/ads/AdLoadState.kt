package app.ads

import android.app.Activity

/**
 * Delayed step of the resume app-open ad: kind 0 shows the ad once the loading screen has been up
 * for a moment; kind 1 ends a wait for an ad that did not load in time.
 */
class AdLoadState(
    private val manager: AppOpenManager,
    private val activity: Activity,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> manager.showAd(activity)
            else -> manager.cancelTimeout(true, activity)
        }
    }
}
