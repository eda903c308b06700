/*
 * Tracks which activity is in front to keep AppUtils.adEligible and AppUtils.isInBackground
 * current, and sets up app-wide services when the splash screen asks for them. onCreate stores the
 * application context in a static slot, so getContext returns null until it has run. The lifecycle
 * hooks only fire after initialize registers this object, so no activity is tracked before that
 * call. The three lateinit fields are not assigned here and must be set before initialize,
 * startNetworkMonitoring or showAppOpenAd read them.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.applovin.sdk.AppLovinSdk
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.newads.openad.AppOpenManager
import core.AppUtils
import core.BaseApplication
import core.SharedPref
import h4.e
import network.NetworkMonitoringUtil

class AppClass : BaseApplication(), Application.ActivityLifecycleCallbacks {

    private var isInitialized = false

    companion object {
        private var appContext: Context? = null

        @JvmStatic
        fun getContext(): Context? {
            return appContext
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    lateinit var mNetworkMonitoringUtil: NetworkMonitoringUtil
    lateinit var mySharedPref: SharedPref

    lateinit var mAppOpenManager: AppOpenManager

    private var currentActivity: Activity? = null
    private var openAdShown = false

    // Ads are allowed only while neither the splash nor the privacy screen is in front
    private fun updateAdEligibility() {
        val activity = currentActivity
        // With MainActivity in front both checks pass and the flag becomes true; with
        // WSplashActivity it becomes false; a null activity also counts as eligible.
        val isAdEligible = activity !is WSplashActivity &&
                activity !is PrivcayInfoActivity
        AppUtils.adEligible = isAdEligible
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        updateAdEligibility()
    }


    fun initialize() {


        // The flag guards only the e.p call; the AppLovin and callback-registration steps below
        // run again on every initialize call.
        if (!isInitialized) {
            isInitialized = true
            try {
                e.p(this)
            } catch (_: Exception) {
            }
        }

        // Each step has its own try, so an exception in one, such as reading an unset
        // mySharedPref, skips only that step.
        try {
            if (!mySharedPref.isPremium()) {
                AppLovinSdk.getInstance(this).initializeSdk()
            }
        } catch (_: Exception) {
        }


        try {
            registerActivityLifecycleCallbacks(this)
        } catch (_: Exception) {
        }

    }



    fun startNetworkMonitoring() {
        try {
            mNetworkMonitoringUtil.register()
            mNetworkMonitoringUtil.startMonitoring()
        } catch (_: Exception) {
        }

    }


    fun showAppOpenAd() {
        // openAdShown is set before init, so the open ad is set up at most once per process even
        // if several screens call this.
        if (!mySharedPref.isPremium() && AppUtils.openAdEnable && !openAdShown) {
            openAdShown = true
            mAppOpenManager.init(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Pause and resume fire on every switch between activities, so this flag is briefly true
        // between one activity pausing and the next resuming.
        AppUtils.isInBackground = true
    }

    override fun onActivityResumed(activity: Activity) {
        AppUtils.isInBackground = false
        currentActivity = activity
        updateAdEligibility()


    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    /**
     * Destroying the activity in front clears it and re-allows ads; other activities are ignored.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activity === currentActivity) {
            currentActivity = null
            AppUtils.adEligible = true
        }
    }


}
