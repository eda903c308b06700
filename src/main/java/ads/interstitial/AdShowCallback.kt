/*
 * Follows one shown interstitial for InterstitialManager. It logs each full-screen event under
 * eventPrefix, passes show and finish to the manager's listener, and keeps the shared
 * AdState.isInterShowing flag in step. The cached ad is cleared on show, dismiss and show failure,
 * so a loaded ad is used once and the next request must load a fresh one.
 */
package ads.interstitial

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdState
import app.maps.logAnalyticsEvent

class AdShowCallback(
    val manager: InterstitialManager,
    val activity: AppCompatActivity,
    val eventPrefix: String,
    keyName: String
) : FullScreenContentCallback(){
    override fun onAdDismissedFullScreenContent() {
        val activity = activity
        manager.cancelPending(activity)
        super.onAdDismissedFullScreenContent()
        val h1 = manager.listener
        h1?.onAdFinished(true)
        AdState.isInterShowing = false
        manager.ad = null
        // The close time is saved only in time-based mode, where requestShow uses it to space ads
        // by minInterDelay seconds.
        if (AdState.interTimebaseAbTesting) {
            AdState.lastInterCloseTime = System.currentTimeMillis()
        }
        logAnalyticsEvent(activity, "$eventPrefix" + "_Inter_Close")
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        val activity = activity
        manager.cancelPending(activity)
        val h = manager.listener
        h?.onAdFinished(false)
        super.onAdFailedToShowFullScreenContent(adError)
        logAnalyticsEvent(activity, "$eventPrefix" + "_Inter_Show_Failed")
        manager.ad = null
        AdState.isInterShowing = false
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdState.isInterShowing = true
        manager.ad = null
        val h = manager.listener
        h?.onAdShow()
        logAnalyticsEvent(activity, "$eventPrefix" + "_Inter_Show")
    }

    override fun onAdImpression() {
        super.onAdImpression()
        logAnalyticsEvent(activity, "$eventPrefix" + "_Inter_Imper")
    }

    override fun onAdClicked() {
        super.onAdClicked()
        logAnalyticsEvent(activity, "$eventPrefix" + "_Inter_Click")
    }
}
