package ads.interstitial

import android.os.Handler
import android.os.Looper
import app.ads.AppOpenManager
import app.base.ActivityHelper
import app.billing.ConsentManager
import app.config.AdState
import app.maps.InternetController
import app.tasks2.TaskHolder
import app.views.AdLayoutBinder
import app.weather.WeatherStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Loads and shows app-open ads. The ad itself lives in the shared AppOpenManager.
 */
class AppOpenAdManager(
    val internetController: InternetController,
    val appConfig: WeatherStore,
    val consent: ConsentManager,
    val openAdController: AppOpenManager
) {
    var loadTask: AdLoadTask? = null
    val handler = Handler(Looper.getMainLooper())

    var timeoutTask: TimeoutRunnable? = null
    /**
     * True while a caller waits for a load to finish and show. stopTimeout clears it.
     */
    var showing = false
    var disabled: Boolean = false
    var listener: AdLayoutBinder? = null
    /**
     * False between AppOpenAd.load and its callback, so only one load runs at a time.
     */
    var canLoad: Boolean = true

    /**
     * Drops the ad and clears adShowing. It reports false and removes any loading indicator.
     */
    fun discardAd(node: ActivityHelper) {
        AdState.adShowing = false
        openAdController.appOpenAd = null
        listener?.onResult(false)
        cancelPendingTask(node)
    }

    fun loadAd(node: ActivityHelper, taskHolder: TaskHolder?) {

        try {
            // An ad is already cached, so there is no load. Any waiting caller is released with
            // false.
            if (openAdController.appOpenAd != null) {
                cancelPendingShow()
                return
            }
            if (!canLoad) return
            // Set before the request, so a repeat call returns until the callback resets it.
            canLoad = false

            val appOpenAdLoadCallback = AppOpenLoadCallback(this, node, taskHolder)
            // Ad unit id comes from string resources
            AppOpenAd.load(
                node,
                node.getString(2131952317),
                AdRequest.Builder().build(),
                appOpenAdLoadCallback
            )
        } catch (e: Exception) {
            // A synchronous failure, including OutOfMemoryError, restores canLoad and releases any
            // waiting caller.
            canLoad = true
            cancelPendingShow()
        } catch (e: OutOfMemoryError) {
            canLoad = true
            cancelPendingShow()
        }
    }

    fun tryShowAd(activity: ActivityHelper) {
        if (disabled) return
        if (AdState.appOpenShowing || !AdState.appOpenEnabled || openAdController.appOpenAd == null) {
            listener?.onResult(false)
            return
        }

        if (AdState.delayedShowEnabled) {
            try {
                listener?.onAdShow()
                val task = AdLoadTask(false, activity)
                loadTask = task
                task.start(activity)
                // Shows the ad one second after the loading indicator appears. This matches the
                // interstitial path.
                handler.postDelayed({
                    cancelPendingTask(activity)
                    showAd(activity)
                }, 1000L)
            } catch (e: Exception) {
                cancelPendingTask(activity)
                showAd(activity)
            }
        } else {
            showAd(activity)
        }
    }


    fun stopTimeout() {
        try {
            showing = false
            timeoutTask?.let {
                handler.removeCallbacks(it)
            }
        } catch (e: Exception) {
        }
    }

    fun cancelPendingTask(ctxt: ActivityHelper) {
        try {
            loadTask?.cancel(ctxt)
            loadTask = null
        } catch (e: Exception) {
        }
    }

    fun showAd(activity: ActivityHelper) {
        try {
            if (AdState.adDisabled) {
                listener?.onResult(false)
                return
            }

            val ad = openAdController.appOpenAd
            if (ad != null) {
                // The callback must be attached before show, or dismiss and failure events are
                // lost.
                ad.fullScreenContentCallback = FullScreenAdCallback(this, activity, 1)
                listener?.onAdShow()
                openAdController.appOpenAd?.show(activity)
            } else {
                listener?.onResult(false)
            }
        } catch (e: Exception) {
            // Any failure while showing discards the ad and reports false.
            discardAd(activity)
        } catch (e: OutOfMemoryError) {
            discardAd(activity)
        }
    }

    fun cancelPendingShow() {
        // Acts only while a caller waits. stopTimeout clears showing, so false is reported at most
        // once per wait.
        if (!showing) return
        stopTimeout()
        listener?.onResult(false)
    }

}
