package app.billing

import ads.interstitial.AdLoadTask
import app.tasks2.TaskHolder
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Holds the one rewarded ad of the currency screen's reward offer. The offer loads it with the
 * ad unit R.string.rewarded_ad, shows it, and [resultCallback] hears on close whether the reward
 * was earned.
 */
object AdManager {
    var rewardedAd: RewardedAd? = null
    /** False between RewardedAd.load and its callback, so only one load runs at a time. */
    var loadAllowed: Boolean = true
    /** Set when the user earned the reward of the ad on screen; cleared before each offer. */
    var rewardGranted: Boolean = false
    /** The offer's holder; told true or false when the ad closes or cannot be had. */
    var resultCallback: TaskHolder? = null
    val fullScreenCallback = RewardedAdCallback()
    val rewardListener = OnUserEarnedRewardListener { rewardGranted = true }

    /**
     * No ad could be loaded: loading is allowed again, the loading screen closes and the holder
     * hears that no reward was earned.
     */
    fun handleLoadFailure(loadTask: AdLoadTask?, callback: TaskHolder) {
        loadAllowed = true
        loadTask?.onAdReady()
        callback.onSettingToggled(false)
    }
}
