/*
 * Both outcomes clear _fetching so another fetch may start. Only while _loading is set does it
 * cancel the delayed fallback and then either show the ad through showWithLoading or report false.
 * Without _loading, a loaded ad is just stored for a later show, and a failure is silent.
 */
package ads.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import androidx.appcompat.app.AppCompatActivity

/**
 * Callback for interstitial ad loading.
 * Stores the loaded ad and shows it immediately if requested.
 */
class InterstitialLoadListener(
    val wrapper: InterstitialAdManager,
    val activity: AppCompatActivity
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        wrapper.interstitialAd = ad
        wrapper._fetching = false
        if (wrapper._loading) {
            wrapper.cancelDelayed()
            InterstitialAdManager.showWithLoading(wrapper, activity)
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        super.onAdFailedToLoad(error)
        wrapper._fetching = false
        if (wrapper._loading) {
            wrapper.cancelDelayed()
            wrapper.listener?.onAdFinished(false)
        }
    }
}
