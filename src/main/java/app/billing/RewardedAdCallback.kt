/*
 * Reacts to a rewarded ad's full-screen lifecycle by updating AdManager's shared state and the
 * activity-wide isAdShowing flag. The ad is dropped from AdManager once shown or failed. The
 * result callback gets rewardGranted on dismissal but false on a failed show. Clicks and
 * impressions are only logged, and only when an app context exists.
 */
package app.billing

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import app.di.InjectedActivity as BaseActivity
import app.maps.logAnalyticsEvent

class RewardedAdCallback : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        val context = AppClass.appContext
        if (context != null) {
            logAnalyticsEvent(context, "REWARDED_VIDEO_AD_CLICKED")
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        BaseActivity.isAdShowing = false
        // With no resultCallback set, the outcome is dropped.
        val currentCallback = AdManager.resultCallback
        currentCallback?.onSettingToggled(AdManager.rewardGranted)
        AdManager.rewardedAd = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        AdManager.rewardedAd = null
        BaseActivity.isAdShowing = false
        val currentCallback = AdManager.resultCallback
        currentCallback?.onSettingToggled(false)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        val context = AppClass.appContext
        if (context != null) {
            logAnalyticsEvent(context, "REWARDED_VIDEO_AD_IMPRESSION")
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        AdManager.rewardedAd = null
        BaseActivity.isAdShowing = true
    }
}
