/*
 * Relays full-screen ad events to one of four owners, picked by kind: 0 is an
 * InterstitialAdManager, 1 an AppOpenAdManager, 2 an AppOpenManager, and any other value a
 * mediation adapter whose listener is the target. Each handler casts owner and target to the types
 * its kind expects, so a mismatched pair throws ClassCastException at the first event. Kinds 0 and
 * 1 log analytics events against the activity, drop the held ad once it is shown and reset the
 * global AdState flags on dismissal or failure. Kind 2 also disposes the helper and may load a new
 * ad after dismissal.
 */
package ads.interstitial

import android.app.Activity
import app.ads.AppOpenManager
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdState
import app.maps.logAnalyticsEvent
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.mediation.MediationInterstitialListener

class FullScreenAdCallback private constructor(
    val owner: Any,
    val target: Any,
    val kind: Int,
) : FullScreenContentCallback() {
    
    /**
     * In the mediation form, kind is fixed to 3, which every handler routes to its else branch,
     * forwarding opens and closes to the listener.
     */
    constructor(owner: AbstractAdViewAdapter, target: MediationInterstitialListener) :
            this(owner as Any, target as Any, 3)

    /**
     * The caller chooses kind, and it must match the owner's class as listed for each branch, or
     * the casts fail.
     */
    constructor(owner: Any, target: Activity, kind: Int) : this(owner, target as Any, kind)
    
    override fun onAdClicked() {
        when (kind) {
            0 -> {
                super.onAdClicked()
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Intr_Click")
            }
            1 -> {
                super.onAdClicked()
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Open_Click")
            }
            else -> {
                super.onAdClicked()
            }
        }
    }
    
    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> {
                val manager = owner as InterstitialAdManager
                manager.listener?.onAdFinished(true)
                super.onAdDismissedFullScreenContent()
                // Cleared so that the next requestShow is not blocked by its adShowing check.
                AdState.adShowing = false
                manager.adDismissed = true
                manager.interstitialAd = null
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Intr_Close")
                return
            }
            1 -> {
                val manager = owner as AppOpenAdManager
                val activity = target as AppCompatActivity
                // discardAd clears adShowing and the stored ad, tells the listener false and
                // cancels any pending load task.
                manager.discardAd(activity)
                super.onAdDismissedFullScreenContent()
                logAnalyticsEvent(activity, "Splash_Open_Close")
                return
            }
            2 -> {
                val controller = owner as AppOpenManager
                AdState.appOpenShowing = false
                controller.appOpenAd = null
                val activity = target as Activity
                controller.disposeHelper(activity)
                AdState.appOpenShowing = false
                super.onAdDismissedFullScreenContent()
                // Unless reshow is skipped, a fresh ad is loaded at once for the next app open.
                if (!AdState.skipReshow) {
                    controller.loadAd(activity)
                    return
                }
                return
            }
            else -> {
                (target as MediationInterstitialListener).onAdClosed(owner as AbstractAdViewAdapter)
                return
            }
        }
    }
    
    override fun onAdFailedToShowFullScreenContent(e: AdError) {
        when (kind) {
            0 -> {
                val manager = owner as InterstitialAdManager
                manager.listener?.onAdFinished(false)
                super.onAdFailedToShowFullScreenContent(e)
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Intr_Show_Failed")
                manager.interstitialAd = null
                AdState.adShowing = false
            }
            1 -> {
                super.onAdFailedToShowFullScreenContent(e)
                val activity = target as AppCompatActivity
                (owner as AppOpenAdManager).discardAd(activity)
                logAnalyticsEvent(activity, "Splash_Open_Show_Failed")
            }
            2 -> {
                super.onAdFailedToShowFullScreenContent(e)
                val controller = owner as AppOpenManager
                AdState.appOpenShowing = false
                controller.appOpenAd = null
                controller.disposeHelper(target as Activity)
            }
            else -> {
                super.onAdFailedToShowFullScreenContent(e)
            }
        }
    }
    
    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Intr_Impr")
            }
            1 -> {
                super.onAdImpression()
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Open_Imper")
            }
            else -> {
                super.onAdImpression()
            }
        }
    }
    
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            0 -> {
                super.onAdShowedFullScreenContent()
                // While this stays set, requestShow refuses another interstitial; dismissal or
                // show failure clears it.
                AdState.adShowing = true
                (owner as InterstitialAdManager).interstitialAd = null
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Intr_Show")
            }
            1 -> {
                super.onAdShowedFullScreenContent()
                AdState.adShowing = true
                val manager = owner as AppOpenAdManager
                // Dropping the held ad here lets loadAd start a new load, since loadAd returns
                // early while an ad is stored.
                manager.openAdController.appOpenAd = null
                logAnalyticsEvent(target as AppCompatActivity, "Splash_Open_Show")
            }
            2 -> {
                super.onAdShowedFullScreenContent()
                // While set, this blocks InterstitialAdManager.show, requestShow and
                // AppOpenAdManager.tryShowAd.
                AdState.appOpenShowing = true
                (owner as AppOpenManager).appOpenAd = null
            }
            else -> {
                (target as MediationInterstitialListener).onAdOpened(owner as AbstractAdViewAdapter)
            }
        }
    }
}
