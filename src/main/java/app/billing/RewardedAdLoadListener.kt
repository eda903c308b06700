/*
 * Handles the outcome of loading a rewarded ad. On success it attaches AdManager's full-screen
 * callback, stores the ad, shows it at once with the reward listener and tells the pending
 * AdLoadTask it is ready. On failure it clears the ad and hands off to
 * AdManager.handleLoadFailure. Either way loadAllowed goes back to true so another load can start.
 */
package app.billing

import app.di.InjectedActivity as AreaActionHandler
import ads.interstitial.AdLoadTask
import app.tasks2.TaskHolder as CardAdapter
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.jvm.internal.Ref

class RewardedAdLoadListener(
    val activity: AreaActionHandler,
    val callbackRef: Ref.ObjectRef<AdLoadTask?>,
    val callback: CardAdapter
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        AdManager.loadAllowed = true
        AdManager.rewardedAd = null
        AdManager.handleLoadFailure(callbackRef.element as AdLoadTask?, callback)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        val loadedAd = ad
        super.onAdLoaded(loadedAd)
        loadedAd.setFullScreenContentCallback(AdManager.fullScreenCallback)
        AdManager.rewardedAd = loadedAd
        AdManager.loadAllowed = true

        val rewardedAd = AdManager.rewardedAd
        if (rewardedAd != null) {
            rewardedAd.show(activity, AdManager.rewardListener)
        }

        // The task is read from the Ref when the callback fires, so one assigned after this
        // listener was built is still seen.
        val adStateCallback = callbackRef.element as AdLoadTask?
        if (adStateCallback != null) {
            adStateCallback.onAdReady()
        }
    }
}
