/*
 * Decides whether an interstitial may appear, then shows a cached ad or loads one behind a loading
 * dialog. requestShow checks the shared AdState flags, the ads-removed preference and consent,
 * plus either a time gap since the last close or a per-key skip counter. loadAd starts the request
 * along with a timeout, and AdLoadCallback and AdShowCallback report back by writing ad,
 * readyToLoad and delayPending here. Paths that end without an ad report onAdFinished(false) to
 * the stored listener.
 */
package ads.interstitial

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import app.ads.AdState
import app.billing.ConsentManager
import app.weather.WeatherStore
import androidx.appcompat.app.AppCompatActivity
import app.maps.InternetController

/**
 * Manages AdMob interstitial ad loading, showing, and lifecycle.
 */
class InterstitialManager(
    val internetController: InternetController,
    val preferences: WeatherStore,
    val appConfig: ConsentManager
) {
    /**
     * Holds the cached ad, set by AdLoadCallback and cleared by AdShowCallback, so a non-null
     * value means an ad not yet shown.
     */
    var ad: InterstitialAd? = null
    var loaded = false
    /**
     * Loading dialog shown during a load, which cancelPending dismisses.
     */
    var adLoadState: AdLoadTask? = null
    var listener: AdEventListener? = null
    /**
     * True while a load waits on timeoutTask. Whichever comes first, the load result or the
     * timeout, clears it, so only one of them ends the wait.
     */
    var delayPending = false
    /**
     * False while a request is in flight. loadAd refuses a second load until a load callback or a
     * caught exception sets it back.
     */
    var readyToLoad = true
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Kept apart from mainHandler so that removeCallbacks(timeoutTask) affects only the timeout.
     */
    val timeoutHandler = Handler(Looper.getMainLooper())
    /** A load that outlasts the timeout ends the wait; a late ad stays cached. */
    val timeoutTask = Runnable {
        // Clearing the flag also makes a late load failure skip cancelLoad, so the listener hears
        // false only once.
        delayPending = false
        adLoadState?.onAdReady()
        listener?.onAdFinished(false)
    }

    /**
     * Requests to show an interstitial ad. Checks conditions (premium, timing, etc.)
     * and shows the ad if eligible.
     */
    fun requestShow(
        activity: AppCompatActivity,
        consentGiven: Boolean,
        analyticsSuffix: String,
        listener: AdEventListener?,
        keyName: String,
        keyLimit: Long = -1L
    ) {
        // The listener is stored before any check so every outcome below, including the callbacks,
        // reports to this caller.
        this.listener = listener
        if (AdState.interAdPriority == "APP_LOVIN_INTER") {
            // The AppLovin interstitial is never initialized
            throw UninitializedPropertyAccessException("lateinit property applovinInter has not been initialized")
        }
        loaded = false
        // There are two gating modes: time-based when interTimebaseAbTesting is on, otherwise an
        // optional per-key counter.
        val countingEnabled = AdState.interTimebaseAbTesting
        if (countingEnabled) {
            val now = System.currentTimeMillis()
            val lastClose = AdState.lastInterCloseTime
            // A lastClose of 0 means no ad has closed yet. For example, with minInterDelay 30 and
            // a close 12,000 ms ago, 12,000 < 30,000, so the request is refused.
            if (lastClose != 0L && now - lastClose < AdState.minInterDelay * 1000) {
                this@InterstitialManager.listener?.onAdFinished(false)
            } else if (!preferences.hasAdsRemoved() &&
                consentGiven &&
                !AdState.isInterShowing &&
                !AdState.isFullScreenBusy &&
                !AdState.isInterPaused
            ) {
                if (ad != null) {
                    showInterstitial(activity, analyticsSuffix, "")
                } else {
                    loadAd(activity, analyticsSuffix, keyName, -1L)
                }
            } else {
                this@InterstitialManager.listener?.onAdFinished(false)
            }
        } else {
            Log.d("KeyManage", "keyValue: $keyName")
            // Counting applies only with a non-empty key and a real limit, since -1 is the default
            // that means no limit.
            val counterEnabled = keyName.isNotEmpty() && keyLimit != -1L
            Log.d("KeyManage", "keyCounter: $counterEnabled")
            if (counterEnabled) {
                // A stored value of -1 means the key was never saved, and that counts as due for
                // an ad.
                val addsValue = preferences.getPreferences().getInt(keyName, -1)
                if (!preferences.hasAdsRemoved() &&
                    consentGiven &&
                    !AdState.isInterShowing &&
                    !AdState.isFullScreenBusy &&
                    !AdState.isInterPaused
                ) {
                    // Below the limit, a request is counted and skipped. With keyLimit 3, a stored
                    // 1 saves 2 and reports false, and a stored 2 saves 3. The next call finds 3,
                    // which is not below 3, so it shows or loads an ad, and showLoadedAd resets
                    // the count to 0.
                    if (addsValue != -1 && addsValue < keyLimit) {
                        val intent = addsValue + 1
                        if (intent >= keyLimit) {
                            this@InterstitialManager.listener?.onAdFinished(false)
                            preferences.saveInt(
                                intent,
                                keyName
                            )
                        } else {
                            this@InterstitialManager.listener?.onAdFinished(false)
                            preferences.saveInt(
                                intent,
                                keyName
                            )
                        }
                    } else {
                        if (ad != null) {
                            showInterstitial(activity, analyticsSuffix, keyName)
                        } else {
                            loadAd(activity, analyticsSuffix, keyName, keyLimit)
                        }
                    }
                } else {
                    this@InterstitialManager.listener?.onAdFinished(false)
                }
            } else {
                // With no counter, an ad is shown whenever consent and the shared flags allow.
                if (!preferences.hasAdsRemoved() &&
                    consentGiven &&
                    !AdState.isInterShowing &&
                    !AdState.isFullScreenBusy &&
                    !AdState.isInterPaused
                ) {
                    if (ad != null) {
                        showInterstitial(activity, analyticsSuffix, "")
                    } else {
                        loadAd(activity, analyticsSuffix, keyName, keyLimit)
                    }
                } else {
                    this@InterstitialManager.listener?.onAdFinished(false)
                }
            }
        }
    }

    /**
     * When isInterLoadingEnabled is set, a loading dialog covers the screen for one second before
     * the ad. If creating or showing it throws, the ad is shown right away.
     */
    fun showInterstitial(
        activity: AppCompatActivity,
        analyticsSuffix: String,
        keyName: String
    ) {
        if (AdState.isInterLoadingEnabled) {
            try {
                listener?.onAdShow()
                val state = AdLoadTask(false, activity)
                state.show(activity)
                mainHandler.postDelayed({
                    state.dismiss(activity)
                    showLoadedAd(activity, analyticsSuffix, keyName)
                }, 1000L)
            } catch (e: Exception) {
                showLoadedAd(activity, analyticsSuffix, keyName)
            }
        } else {
            showLoadedAd(activity, analyticsSuffix, keyName)
        }
    }

    fun loadAd(
        activity: AppCompatActivity,
        analyticsSuffix: String,
        keyName: String,
        keyLimit: Long
    ) {
        try {
                        // A load happens only when ads are not removed, the network is connected
                        // and the consent information allows ad requests. Otherwise the caller
                        // hears false at once.
                        if (!preferences.hasAdsRemoved() && internetController.isConnected() && appConfig.consentInformation.canRequestAds()) {
                // A load already in flight is not repeated, and this request simply ends with
                // false.
                if (!readyToLoad) {
                    listener?.onAdFinished(false)
                    return
                }
                readyToLoad = false
                // Any earlier dialog is closed before a new one is made, so adLoadState tracks
                // only one.
                cancelPending(activity)
                adLoadState = AdLoadTask(false, activity).apply { show(activity) }
                // The timeout is instantInterstitialTime seconds, so 5 gives 5000 ms. A wait that
                // is already armed is not restarted.
                if (!delayPending) {
                    delayPending = true
                    timeoutHandler.postDelayed(
                        timeoutTask,
                        AdState.instantInterstitialTime * 1000L
                    )
                }
                // Each known key maps to its own ad unit, and any other key, including an empty
                // one, uses the general unit.
                val adUnitId = when (keyName) {
                    "APP_INTERNAL_INTER_KEY" -> activity.getString(R.string.inter_int_id)
                    "FIRST_CLICK_INTER_KEY" -> activity.getString(R.string.inter_id)
                    "LANGUAGE_CLICK_INTER_KEY" -> activity.getString(2131951941)
                    else -> activity.getString(R.string.inter_all_id)
                }
                InterstitialAd.load(
                    activity,
                    adUnitId,
                    AdRequest.Builder().build(),
                    AdLoadCallback(this, activity, analyticsSuffix, keyName, keyLimit)
                )
            } else {
                listener?.onAdFinished(false)
            }
        } catch (e: Exception) {
            // Both exceptions and out-of-memory errors release the in-flight lock and end the
            // wait, so the caller is not left waiting.
            readyToLoad = true
            endFailedLoad(activity)
        } catch (e: OutOfMemoryError) {
            readyToLoad = true
            endFailedLoad(activity)
        }
    }

    /**
     * With a timeout armed, cancelLoad disarms it and reports false. Otherwise the dialog is
     * closed and false is reported directly.
     */
    private fun endFailedLoad(activity: AppCompatActivity) {
        if (delayPending) {
            cancelLoad(activity)
        } else {
            cancelPending(activity)
            listener?.onAdFinished(false)
        }
    }

    /**
     * Errors while closing the dialog are swallowed, so any exit path can call this.
     */
    fun cancelPending(activity: AppCompatActivity) {
        try {
            adLoadState?.dismiss(activity)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * This does nothing unless a wait is armed, so a failure after the timeout does not report
     * false a second time.
     */
    fun cancelLoad(activity: AppCompatActivity) {
        if (delayPending) {
            cancelPending(activity)
            try {
                delayPending = false
                timeoutHandler.removeCallbacks(timeoutTask)
            } catch (e: Exception) {
                // ignore
            }
            listener?.onAdFinished(false)
        }
    }

    /**
     * The ad is shown only if one is cached and neither isFullScreenBusy nor isInterPaused is set.
     * The callback is attached before show so the display events reach AdShowCallback.
     */
    fun showLoadedAd(activity: AppCompatActivity, analyticsSuffix: String, keyName: String) {
        try {
            val canShowAd = ad != null
            val adUsed = AdState.isFullScreenBusy
            val readyForAd = AdState.isInterPaused
            if (canShowAd && !adUsed && !readyForAd) {
                listener?.onAdShow()
                val current = ad
                if (current != null) {
                    current.setFullScreenContentCallback(AdShowCallback(this, activity, analyticsSuffix, keyName))
                    ad?.show(activity)
                }
                // Showing an ad resets the key's counter to 0, which starts the skip count in
                // requestShow again.
                if (keyName != "") {
                    preferences.saveInt(
                        0,
                        keyName
                    )
                }
            } else {
                listener?.onAdFinished(false)
            }
        } catch (e: Exception) {
            listener?.onAdFinished(false)
        }
    }
}
