/*
 * Handles the result of one InterstitialAd.load started by InterstitialManager.loadAd. Both
 * outcomes set readyToLoad so a later load is allowed. On success the ad is cached, and if the
 * manager is still waiting, the dialog and timeout are cleared and the ad is shown at once. On
 * failure any pending wait is ended.
 */
package ads.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import androidx.appcompat.app.AppCompatActivity

class AdLoadCallback(
    val manager: InterstitialManager,
    val activity: AppCompatActivity,
    val eventPrefix: String,
    val keyName: String,
    keyLimit: Long
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        manager.ad = interstitialAd
        manager.readyToLoad = true
        // If the timeout has already fired, delayPending is false and the ad stays cached for a
        // later requestShow.
        if (manager.delayPending) {
            val activity = activity
            manager.cancelPending(activity)
            try {
                manager.delayPending = false
                manager.timeoutHandler.removeCallbacks(manager.timeoutTask)
            } catch (e: Exception) {
                // ignore
            }
            manager.showLoadedAd(activity, eventPrefix, keyName)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        manager.readyToLoad = true
        manager.cancelLoad(activity)
    }
}
