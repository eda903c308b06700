package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.ads.AppOpenManager
import app.ads.AdState
import app.di.AppComponent
import app.utils.wrapContext
import app.weather.WeatherStore
import app.di.InjectedActivity
import com.google.android.gms.ads.AdActivity
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import javax.inject.Inject

@HiltAndroidApp
class AppClass : Application(), Application.ActivityLifecycleCallbacks, GeneratedComponentManagerHolder {

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
            private set
    }

    @Inject
    lateinit var appComponent: WeatherStore
    var isFirstLaunch = false
    var isAppResumed = false
    var currentActivity: Activity? = null
    @Inject
    lateinit var settingsStore: AppOpenManager
    /** Firebase and the lifecycle callbacks are set up once per process, by the first splash. */
    var servicesInitialized = false
    /** Set by the screen that adds the app-open ad manager to the process lifecycle. */
    var isOpenAdObserverAdded = false

    private val componentManager = ApplicationComponentManager(ComponentSupplier {
        AppComponent(ApplicationContextModule(this))
    })

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun attachBaseContext(base: Context?) {
        // A null base stays null; otherwise the wrapped context becomes this application's base
        // context.
        super.attachBaseContext(base?.wrapContext())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Clears the reference only when it is the destroyed activity, and allows the app-open ad
     * again.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
        AdState.canShowAppOpenAd = true
    }

    override fun onActivityPaused(activity: Activity) {
        AdState.isActivityPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        AdState.isActivityPaused = false
        // No ad over the ad screen itself or the splash screen
        AdState.canShowAppOpenAd = activity !is AdActivity && !activity.isSplash()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Start and resume both set these, so they follow the most recently shown activity.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
        AdState.canShowAppOpenAd = activity !is AdActivity && !activity.isSplash()
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        (generatedComponent() as AppComponent).injectAppClass(this)
        settingsStore.appClass = this
    }

    /** The splash names itself "SplashActivity", as InjectedActivity checks too. */
    private fun Activity.isSplash(): Boolean = (this as? InjectedActivity)?.callerName == "SplashActivity"
}
