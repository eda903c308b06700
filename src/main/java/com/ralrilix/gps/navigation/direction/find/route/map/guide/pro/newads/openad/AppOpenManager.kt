/*
 * Loads and shows a single AppLovin MAX app-open ad when the app process comes back to the
 * foreground. init registers this object as a process lifecycle observer, so onStart runs on each
 * return to the foreground and either shows the held ad or starts a load. The load callbacks reset
 * the canLoadAd guard and record the load time, while a hidden ad or a failed display drops the ad
 * and starts the next load. init must run before the other calls, because appClass is set only
 * there.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.newads.openad

import network.InternetController
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import listener.AdCloseListener
import utils.AppUtils
import utils.SaveValue
import utils.logRevenue
import java.util.Date

class AppOpenManager(private val internetController: InternetController, private val saveValue: SaveValue) :
    MaxAdListener,
    DefaultLifecycleObserver {
    private var appOpenAd: MaxAppOpenAd? = null
    private var lastAdLoadTime: Long = 0
    private lateinit var appClass: AppClass
    private var canLoadAd = true

    fun init(appClass: AppClass) {
        this.appClass = appClass
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Skips the load while a fresh ad is held, while offline, after a purchase or during the
     * splash; canLoadAd then blocks a second request until onAdLoaded or onAdLoadFailed resets it.
     */
    fun loadAd() {
        if (isAdAvailable() || !internetController.isConnected() || saveValue.isPurchased() || AppUtils.isSplashActive) {
            return
        }
        if (!canLoadAd) return
        canLoadAd = false
        val ad = MaxAppOpenAd(appClass.getString(R.string.app_open_ad), appClass)
        appOpenAd = ad
        ad.setRevenueListener { logRevenue(it) }
        ad.setListener(this)
        ad.loadAd()
    }

    /**
     * Needs both a held ad and a load less than four hours old, as isAdExpired measures it.
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isAdExpired()
    }

    fun showAdIfReady() {
        try {
            appOpenAd?.run { if (isReady) showAd() } ?: loadAd()
        } catch (_: Exception) {
        }
    }

    /**
     * The listener's onClose runs before showAd, and it also runs when no ad is held, where a load
     * starts instead.
     */
    fun showAdWithCloseListener(adCloseListener: AdCloseListener) {
        try {
            appOpenAd?.run {
                adCloseListener.onClose()
                showAd()
            } ?: run {
                adCloseListener.onClose()
                loadAd()
            }
        } catch (_: Exception) {
        }
    }

    // True while the last loaded ad is younger than four hours.
    fun isAdExpired(): Boolean {
        return Date().time - lastAdLoadTime < 4 * 60 * (60 * 1000)
    }

    fun showAdIfAllowed() {
        try {
            if (AppUtils.isAppOpenEnabled && !saveValue.isPurchased() && AppUtils.isAppOpenAllowed) showAdIfReady()
        } catch (_: Exception) {
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Foreground events that arrive before init are ignored, since appClass would still be
        // unset.
        if (!::appClass.isInitialized) return
        AppUtils.isSplashActive = false
        showAdIfAllowed()
    }

    override fun onAdLoaded(ad: MaxAd) {
        canLoadAd = true
        lastAdLoadTime = Date().time
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        canLoadAd = true
        appOpenAd = null
    }

    override fun onAdDisplayed(ad: MaxAd) {
        AppUtils.isAdShowing = true
    }

    /**
     * Dropping the closed ad lets loadAd pass its availability check and fetch the next ad.
     */
    override fun onAdHidden(ad: MaxAd) {
        appOpenAd = null
        AppUtils.isAdShowing = false
        loadAd()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        appOpenAd = null
        AppUtils.isAdShowing = false
        loadAd()
    }

    override fun onAdClicked(ad: MaxAd) {
    }
}
