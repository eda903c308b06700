/*
 * Shows an app-open ad when the app comes back to the foreground, loading one if none is cached.
 * onStart, once onStop has run, checks AdState flags and either shows the cached ad or calls
 * startAdFlow. startAdFlow may show an AdLoadTask dialog and post an AdLoadState timeout before
 * calling loadAd. AppOpenLoadCallback then writes appOpenAd and isLoadAllowed back and calls
 * cancelTimeout or showAd. fullScreenHelper, timeoutRunnable and isWaitingForAd describe one
 * pending wait, and cancelTimeout clears them together.
 */
package app.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.ConsentManager
import app.maps.InternetController
import app.weather.WeatherStore
import ads.interstitial.AdLoadTask
import ads.interstitial.FullScreenAdCallback
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenManager(
    internetController: InternetController,
    weatherStore: WeatherStore,
    adConsentController: ConsentManager
) : DefaultLifecycleObserver {

    lateinit var appClass: AppClass
    var fullScreenHelper: AdLoadTask? = null
    /**
     * Posted on handler by startAdFlow and removed from it by cancelTimeout.
     */
    var timeoutRunnable: AdLoadState? = null
    /**
     * Set only on the instant path of startAdFlow and cleared by cancelTimeout. The load callback
     * reads it to decide whether anyone is still waiting.
     */
    var isWaitingForAd: Boolean = false
    var appOpenAd: AppOpenAd? = null
    var wasStopped: Boolean = false

    val handler = Handler(Looper.getMainLooper())
    val adConsentController: ConsentManager = adConsentController
    /**
     * Cleared when a load starts and set again by the callback or a load exception, so this
     * manager keeps at most one load in flight.
     */
    var isLoadAllowed: Boolean = true
    val internetController: InternetController = internetController
    val weatherStore: WeatherStore = weatherStore

    fun disposeHelper(activity: Activity) {
        try {
            fullScreenHelper?.dismiss(activity)
            fullScreenHelper = null
        } catch (e: Exception) { }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // wasStopped is false until onStop runs, so the first start does nothing here.
        if (wasStopped) {
            AdState.isInBackground = false
            try {
                if (AdState.isAppOpenSuspended || AdState.isFullScreenAdShowing || !AdState.openAdEnable) return
                val activity = appClass.currentActivity ?: return
                if (appOpenAd != null) {
                    if (AdState.isOpenLoadingEnabled) {
                        val helper = AdLoadTask(true, activity)
                        fullScreenHelper = helper
                        helper.show(activity)
                        // This AdLoadState goes on a new main-looper Handler, not on handler, and
                        // is not stored in timeoutRunnable, so cancelTimeout does not remove it.
                        Handler(Looper.getMainLooper()).postDelayed(AdLoadState(this, activity, 0), 1000L)
                        return
                    }
                    showAd(activity)
                    return
                }
                startAdFlow(activity)
            } catch (e: Exception) {
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        wasStopped = true
    }

    fun startAdFlow(activity: Activity) {
        try {
            // Checks ad removal, then consent, then connectivity; failing any one ends the flow
            // with nothing shown.
            if (weatherStore.hasAdsRemoved() || !AdState.openAdEnable) return
            if (!adConsentController.consentInformation.canRequestAds()) return
            if (!internetController.isConnected()) return
            if (AdState.showInstantOpen) {
                // Ends any earlier wait and its dialog before a new one starts.
                cancelTimeout(true, activity)
                val helper = AdLoadTask(true, activity)
                fullScreenHelper = helper
                helper.show(activity)
                val timeout = AdLoadState(this, activity, 1)
                timeoutRunnable = timeout
                isWaitingForAd = true
                // openAdTime is in seconds. For example, 5 gives a 5000 ms timeout.
                handler.postDelayed(timeout, AdState.openAdTime * 1000L)
                loadAd(activity)
                return
            }
            // Without instant mode there is no dialog or timeout, and the ad shows only if one is
            // already cached.
            loadAd(activity)
        } catch (e: Exception) {
            disposeHelper(activity)
        }
    }

    fun loadAd(activity: Activity) {
        try {
            // A cached ad is shown instead of starting another load.
            if (appOpenAd != null) {
                showAd(activity)
                return
            }
            if (isLoadAllowed) {
                isLoadAllowed = false
                AppOpenAd.load(
                    activity,
                    activity.getString(2131952181),
                    AdRequest.Builder().build(),
                    AppOpenLoadCallback(this, activity)
                )
            }
        } catch (e: Exception) {
            // Reopens the gate so that a later attempt can load, and ends any pending wait.
            isLoadAllowed = true
            if (isWaitingForAd) cancelTimeout(true, activity)
        } catch (e: OutOfMemoryError) {
            isLoadAllowed = true
            if (isWaitingForAd) cancelTimeout(true, activity)
        }
    }

    fun cancelTimeout(disposeFirst: Boolean, activity: Activity) {
        try {
            // The success callback passes false to keep the dialog up while the ad is shown.
            if (disposeFirst) disposeHelper(activity)
            isWaitingForAd = false
            timeoutRunnable?.let { handler.removeCallbacks(it) }
        } catch (e: Exception) { }
    }

    fun showAd(activity: Activity) {
        try {
            val ad = appOpenAd
            // With no ad to show, the wait and its dialog are ended.
            if (ad == null) {
                cancelTimeout(true, activity)
                return
            }
            ad.setFullScreenContentCallback(FullScreenAdCallback(this, activity, 2))
            appOpenAd?.show(activity)
        } catch (e: Exception) {
            // On a failed show, the flag is reset and the ad is dropped so the next start loads a
            // fresh one.
            AdState.isFullScreenAdShowing = false
            appOpenAd = null
            disposeHelper(activity)
        } catch (e: OutOfMemoryError) {
            AdState.isFullScreenAdShowing = false
            appOpenAd = null
            disposeHelper(activity)
        }
    }
}
