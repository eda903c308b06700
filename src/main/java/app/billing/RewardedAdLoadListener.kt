package app.billing

import activity.AreaActionHandler
import ads.interstitial.AdLoadTask
import adresult.CardAdapter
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
        AdManager.loadFinished = true
        AdManager.rewardedAd = null
        AdManager.onLoadFailed(callbackRef.element as AdLoadTask?, callback)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        val loadedAd = ad
        super.onAdLoaded(loadedAd)
        loadedAd.setFullScreenContentCallback(AdManager.fullScreenCallback)
        AdManager.rewardedAd = loadedAd
        AdManager.loadFinished = true

        val rewardedAd = AdManager.rewardedAd
        if (rewardedAd != null) {
            rewardedAd.show(activity, AdManager.rewardListener)
        }

        val adStateCallback = callbackRef.element as AdLoadTask?
        if (adStateCallback != null) {
            adStateCallback.onAdReady()
        }
    }
}
