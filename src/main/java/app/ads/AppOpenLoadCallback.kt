/*
 * Receives the result of an app-open ad load and writes it back into AppOpenManager: success
 * stores the ad, failure clears it, and both re-allow loading. If a timed wait is running, the
 * wait is ended.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Load callback for app-open ad loading */
class AppOpenLoadCallback(
    val manager: AppOpenManager,
    val activity: Activity
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {
        super.onAdLoaded(ad)
        manager.appOpenAd = ad
        manager.isLoadAllowed = true
        if (manager.isWaitingForAd) {
            // Passes false so the loading dialog stays up for showAd, while failure passes true to
            // dismiss it.
            manager.cancelTimeout(false, activity)
            if (AdState.showInstantOpen) {
                manager.showAd(activity)
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        manager.appOpenAd = null
        manager.isLoadAllowed = true
        if (manager.isWaitingForAd) {
            manager.cancelTimeout(true, activity)
        }
    }
}
