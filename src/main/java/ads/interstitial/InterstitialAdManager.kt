/*
 * Holds one loaded interstitial and shows it when both the caller's conditions and the global ones
 * allow, reporting the outcome through an AdEventListener. requestShow checks ads-removed,
 * consent, the caller's flag and the AdState flags, then stores the listener and calls
 * showWithLoading. showWithLoading attaches a kind-0 FullScreenAdCallback and, with splash loading
 * on, delays the show by one second on a main-thread coroutine. That callback later clears
 * interstitialAd and reports dismissal or failure to the stored listener.
 */
package ads.interstitial

import androidx.appcompat.app.AppCompatActivity
import app.billing.ConsentManager
import app.ads.AdState
import app.maps.InternetController
import app.weather.WeatherStore
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InterstitialAdManager(
    val internetController: InternetController,
    val appConfig: WeatherStore,
    val consent: ConsentManager
) {
    
    val scope = CoroutineScope(Dispatchers.Main)
    var delayJob: Job? = null
    
    var interstitialAd: InterstitialAd? = null
    var adDismissed: Boolean = false
    var listener: AdEventListener? = null
    var _fetching: Boolean = false
    var _splashFetching: Boolean = true
    var _loading: Boolean = false
    /** Set when the splash is left while it waits, so the splash can retry on return. */
    var isResumed: Boolean = false

    fun show(activity: AppCompatActivity) {
        try {
            // These flags are checked again here, since with splash loading the call comes one
            // second after requestShow checked them.
            if (interstitialAd != null &&
                !AdState.adDisabled &&
                !AdState.appOpenShowing) {
                listener?.onAdShow()
                interstitialAd?.show(activity)
            } else {
                listener?.onAdFinished(false)
            }
        } catch (e: Exception) {
            listener?.onAdFinished(false)
        }
    }

    /**
     * If any condition fails, including having no loaded ad, eventListener hears false at once and
     * is not stored as the listener.
     */
    fun requestShow(activity: AppCompatActivity, allowed: Boolean, eventListener: AdEventListener?) {
        if (!appConfig.hasAdsRemoved() &&
            allowed &&
            consent.consentInformation.canRequestAds() &&
            !AdState.adShowing &&
            !AdState.adDisabled &&
            !AdState.appOpenShowing &&
            interstitialAd != null) {

            listener = eventListener
            InterstitialAdManager.showWithLoading(this, activity)
        } else {
            eventListener?.onAdFinished(false)
        }
    }

    companion object {
        @JvmStatic
        fun showWithLoading(manager: InterstitialAdManager, activity: AppCompatActivity) {
            manager.interstitialAd?.setFullScreenContentCallback(FullScreenAdCallback(manager, activity, 0))
            if (AdState.splashLoadingEnabled) {
                try {
                    val loadTask = AdLoadTask(false, activity)
                    loadTask.start(activity)
                    // The ad is shown one second after the load task has started
                    manager.scheduleDelayed(1000L) {
                        loadTask.cancel(activity)
                        manager.show(activity)
                    }
                } catch (e: Exception) {
                    // If starting the task throws, the ad is shown straight away without the
                    // delay.
                    manager.show(activity)
                }
            } else {
                manager.show(activity)
            }
        }
    }

    fun scheduleDelayed(delayMs: Long, action: () -> Unit) {
        // This runs on Dispatchers.Main, so action executes on the UI thread; cancelDelayed
        // cancels the job if it has not fired yet.
        delayJob = scope.launch {
            delay(delayMs)
            action()
        }
    }

    fun cancelDelayed() {
        _fetching = false
        delayJob?.cancel()
    }

    /**
     * Ends the splash wait without an ad: the listener hears false after the short delay.
     */
    fun proceed() {
        delayJob = scope.launch {
            delayedListenerCallback(this@InterstitialAdManager)
        }
    }
}
