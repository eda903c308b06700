/*
 * Loads one app-open ad into the shared AppOpenManager holder and shows it over a given activity,
 * reporting each outcome to an AdEventListener. loadAd starts a load only when no ad is held and
 * canLoad is true. AppOpenLoadCallback stores the result and resets canLoad; if a caller is marked
 * as showing, it stops the timeout and calls tryShowAd. tryShowAd checks the global AdState flags
 * and, with splash loading on, starts an AdLoadTask and shows the ad one second later. showAd
 * attaches a kind-1 FullScreenAdCallback, which calls discardAd once the ad is dismissed or fails
 * to show.
 */
package ads.interstitial

import android.os.Handler
import android.os.Looper
import app.ads.AppOpenManager
import androidx.appcompat.app.AppCompatActivity
import app.billing.ConsentManager
import app.ads.AdState
import app.maps.InternetController
import app.weather.WeatherStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager(
    val internetController: InternetController,
    val appConfig: WeatherStore,
    val consent: ConsentManager,
    val openAdController: AppOpenManager
) {
    var loadTask: AdLoadTask? = null
    val handler = Handler(Looper.getMainLooper())

    var timeoutTask: TimeoutRunnable? = null
    var showing = false
    var disabled: Boolean = false
    var listener: AdEventListener? = null
    /** Set when the splash is left while it waits, so the splash can retry on return. */
    var isResumed: Boolean = false
    /**
     * Guards against overlapping loads: it is cleared when a load starts and set again by the load
     * callback, or by the catch blocks if starting the load throws.
     */
    var canLoad: Boolean = true

    fun discardAd(node: AppCompatActivity) {
        AdState.adShowing = false
        openAdController.appOpenAd = null
        listener?.onAdFinished(false)
        cancelPendingTask(node)
    }

    fun loadAd(node: AppCompatActivity, onFailed: (() -> Unit)?) {

        try {
            // An ad that is already held needs no new load, so a caller waiting on showing is
            // released with false instead.
            if (openAdController.appOpenAd != null) {
                cancelPendingShow()
                return
            }
            if (!canLoad) return
            canLoad = false

            val appOpenAdLoadCallback = AppOpenLoadCallback(this, node, onFailed)
            // Ad unit id comes from string resources
            AppOpenAd.load(
                node,
                node.getString(2131952317),
                AdRequest.Builder().build(),
                appOpenAdLoadCallback
            )
        } catch (e: Exception) {
            // Reset so that a later call can retry, since the load threw before any callback could
            // run.
            canLoad = true
            cancelPendingShow()
        } catch (e: OutOfMemoryError) {
            canLoad = true
            cancelPendingShow()
        }
    }

    fun tryShowAd(activity: AppCompatActivity) {
        if (disabled) return
        if (AdState.appOpenShowing || !AdState.openAdEnable || openAdController.appOpenAd == null) {
            listener?.onAdFinished(false)
            return
        }

        if (AdState.splashLoadingEnabled) {
            try {
                listener?.onAdShow()
                val task = AdLoadTask(false, activity)
                loadTask = task
                task.start(activity)
                // Runs on the main looper 1000 ms after the task starts; the task is cancelled
                // first, then the ad is shown.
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

    fun cancelPendingTask(ctxt: AppCompatActivity) {
        try {
            loadTask?.cancel(ctxt)
            loadTask = null
        } catch (e: Exception) {
        }
    }

    fun showAd(activity: AppCompatActivity) {
        try {
            if (AdState.adDisabled) {
                listener?.onAdFinished(false)
                return
            }

            val ad = openAdController.appOpenAd
            if (ad != null) {
                ad.setFullScreenContentCallback(FullScreenAdCallback(this, activity, 1))
                listener?.onAdShow()
                openAdController.appOpenAd?.show(activity)
            } else {
                listener?.onAdFinished(false)
            }
        } catch (e: Exception) {
            discardAd(activity)
        } catch (e: OutOfMemoryError) {
            discardAd(activity)
        }
    }

    fun cancelPendingShow() {
        // Only a caller marked as showing is told false, so an idle listener never gets an extra
        // finish event.
        if (!showing) return
        stopTimeout()
        listener?.onAdFinished(false)
    }

}
