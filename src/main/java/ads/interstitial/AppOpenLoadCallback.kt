/*
 * Receives the result of the load started by AppOpenAdManager.loadAd and resets canLoad on either
 * outcome, so the next load may start, then stops the timeout.
 */
package ads.interstitial

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val controller: AppOpenAdManager,
    val callback: AppCompatActivity,
    val onFailed: (() -> Unit)?
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        controller.openAdController.appOpenAd = null
        controller.canLoad = true
        if (onFailed != null) {
            val errorCode = loadAdError.code
            // The splash falls back to its interstitial.
            onFailed()
            Log.e("AdLoad", "Ad failed to load with error code: $errorCode")
        } else controller.cancelPendingShow() // a waiting caller hears false
        controller.stopTimeout()
    }

    override fun onAdLoaded(interstitialAd: AppOpenAd) {
        super.onAdLoaded(interstitialAd)
        controller.openAdController.appOpenAd = interstitialAd
        controller.canLoad = true
        // Only a caller marked as showing gets the fresh ad shown now; otherwise the ad stays
        // stored for a later tryShowAd.
        if (!controller.showing) return
        controller.stopTimeout()
        controller.tryShowAd(callback)
    }
}
