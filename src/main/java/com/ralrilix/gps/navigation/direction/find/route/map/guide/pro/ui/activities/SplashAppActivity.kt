/*
 * Runs the launch screen and decides where the app goes next. onCreate binds the views, starts the
 * billing connection and resets both splash ad managers. Offline, it goes straight to
 * initServicesAndFetchConfig; online, it first asks the Play update service for update info. From
 * there the chain is consent, then one-time Firebase setup, then the remote config fetch, whose
 * callback loads the next screen's native ad and the splash interstitial. When the ad flow reports
 * back, finishProgress routes once to the language, onboarding or main screen. Boolean flags make
 * each step run at most once per instance, and onPause and onResume re-arm the ad managers after
 * the app has been in the background.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.billing.TaggedAdapter
import app.database.DispatchFunction
import app.handlers.ActivityCallbackDispatcher
import ads.interstitial.AppOpenAdManager
import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialLoadListener
import ads.interstitial.InterstitialManager
import ads.BannerAdController
import app.di.ComponentProvider
import dagger.internal.DoubleCheck
import ads.interstitial.TimeoutRunnable
import app.ads.AdState
import app.ads.AdViewProvider
import app.nativead.NativeAdPreloader
import app.di.ActivityBackHandler
import app.di.InjectedActivity
import app.di.SingletonComponent
import app.handlers.SplashCallbacks
import app.handlers.UpdateDialogHelper
import app.billing.BillingManager
import app.billing.ConsentManager
import app.maps.InternetController
import app.maps.MapController
import app.maps.RemoteConfigLoader
import app.maps.logAnalyticsEvent
import app.maps.setVisibilityAll
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.viewbinding.ViewBindings
import layouts.SplashBinding
import com.bumptech.glide.RequestManager
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.launch

class SplashAppActivity : InjectedActivity() {

    /**
     * Guards injectMembers so the injected fields are assigned only once, however many times
     * injection is triggered.
     */
    var injected3 = false

    init {
        // Registered in init so the listener is in place before onCreate, where context-available
        // listeners are dispatched.
        addOnContextAvailableListener(ActivityBackHandler(this, 10))
    }

    lateinit var preLoad: NativeAdPreloader
    lateinit var purchaseHelper: BillingManager
    lateinit var splashController: AppOpenAdManager
    lateinit var fetchConfig: RemoteConfigLoader

    lateinit var binding: SplashBinding
    /**
     * May be null. It is paused in onPause and finishProgress and resumed in onResume only while
     * progressDone is false, and every use checks for null first.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Set only on the online path of onCreate, so onDestroy unregisters updateListener only when
     * an update check was actually started.
     */
    var appUpdateManager: AppUpdateManager? = null
    lateinit var consentManager: ConsentManager

    // region boolean flag
    var progressDone = false
    /**
     * One-shot guard for finishProgress, so the splash navigates at most once even if several ad
     * callbacks arrive.
     */
    var proceeded = false
    /**
     * consentChecked, servicesStarted and interstitialRequested each let their method run only
     * once per activity instance.
     */
    var consentChecked = false
    var servicesStarted = false
    /**
     * onPause and onResume do their ad and animator work only while started is true and leaving is
     * false.
     */
    var started = false
    var interstitialRequested = false
    var leaving = false
    /** Set when the splash interstitial has been on screen. */
    var onAdShown = false

    // region launchers
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), SplashCallbacks(this))

    /**
     * Kept as a single instance so onDestroy can unregister the same object from appUpdateManager.
     */
    val updateListener = UpdateDialogHelper(
        this
    )

    /**
     * The route depends on AdState.onboardAppear. With 0 it always goes to MainActivity. With 1 it goes to
     * onboarding only on the first launch. With 2 it always goes to onboarding. Any other value
     * starts nothing and does not finish the splash.
     */
    fun launchNextActivity(afterAdShow: Boolean) {
        when (AdState.onboardAppear) {
            0 -> {
                startActivity(
                    Intent(activityContext, MainActivity::class.java)
                        .putExtra("KEY_AFTER_AD_SHOW", afterAdShow)
                )
                finish()
            }

            1 -> {
                // Reads the flag before writing it. On a first launch it is false, so the flag is
                // saved and onboarding opens; on every later launch the flag is true and
                // MainActivity opens.
                if (!sharedPref.getPreferences().getBoolean("onboardAppeared", false))
                {
                    sharedPref.getPreferences().edit {
                        putBoolean("onboardAppeared", true).apply()
                    }
                    startActivity(Intent(activityContext, OnBoardingActivity::class.java))
                } else {
                    startActivity(
                        Intent(activityContext, MainActivity::class.java)
                            .putExtra("KEY_AFTER_AD_SHOW", afterAdShow)
                    )
                }
                finish()
            }
            2 -> {
                startActivity(Intent(activityContext, OnBoardingActivity::class.java))
                finish()
            }
        }
    }

    fun requestConsent() {
        // consentChecked is set before any work, so a second call, for example from another
        // callback, returns at once.
        if (consentChecked) return
        consentChecked = true

        when {
            // With ads removed, or with no connection, the consent form is skipped and startup
            // continues directly.
            sharedPref.hasAdsRemoved() || !internetController.checkInternetConnection() -> initServicesAndFetchConfig()

            else -> {
                consentManager.gatherConsent(activityContext, SplashCallbacks(this))
                // canRequestAds is read right after gatherConsent. If consent is already in place
                // from an earlier run, services start here; otherwise this call does not start
                // them.
                if (consentManager.consentInformation.canRequestAds()) initServicesAndFetchConfig()
            }
        }
    }


    fun initServicesAndFetchConfig() {
        if (servicesStarted) return
        // Once per activity instance. The app.servicesInitialized check below is kept on the
        // application object instead, so a second splash in the same process skips Firebase setup.
        servicesStarted = true

        val app = AppClass.appContext as AppClass
        if (!app.servicesInitialized) {
            app.servicesInitialized = true
            try {
                FirebaseApp.initializeApp(app)
                val messaging = FirebaseMessaging.getInstance()
                val packageName = app.packageName
                // subscribes the install to a topic named after the package
                messaging.subscribeToTopic(packageName)
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCrashlyticsCollectionEnabled(true)
            } catch (e: Exception) {
            }
            try {
                // Inside the servicesInitialized check, so the application is registered for
                // lifecycle callbacks only once per process and never twice.
                app.registerActivityLifecycleCallbacks(app)
            } catch (e: Exception) {
            }
        }
        loadInitialData()

        val fetcher = fetchConfig
        // The callback is set before the fetch so a result delivered at once is not missed. With
        // the config in place, the next screen's native ad and the splash interstitial load.
        fetcher.listener = AdViewProvider {
            loadNativeAd()
            loadInterstitialAd()
        }
        fetcher.fetchRemoteConfig()
    }

    //region: ads handler
    fun loadNativeAd() = when (AdState.onboardAppear) {
        0 -> preLoad.requestNativeAd(activityContext, AdState.mainNativeAdType, "COMMON_NATIVE_2_KEY")

        1 -> if (!sharedPref.getPreferences().getBoolean("onboardAppeared", false)) {
            preLoad.requestNativeAd(activityContext, AdState.onBoardNativeAdType, "COMMON_NATIVE_KEY")
        } else {
            preLoad.requestNativeAd(activityContext, AdState.mainNativeAdType, "COMMON_NATIVE_2_KEY")
        }

        2 -> preLoad.requestNativeAd(activityContext, AdState.onBoardNativeAdType, "COMMON_NATIVE_KEY")

        else -> {}
    }


    fun loadInterstitialAd() {
        if (interstitialRequested) return
        // interstitialRequested stops a second config callback from starting another load.
        interstitialRequested = true

        val manager = interstitialSplashController
        val activity = activityContext
        val enabled = AdState.splashInterEnable
        // The listener is attached before any branch, so the timeout, the load result and every
        // proceed path all report to it.
        manager.listener = TaggedAdapter(this, 19)
        // _loading is true only while the timed wait below is pending; onResume and onCreate rely
        // on it to decide whether to schedule or cancel.
        manager._loading = false
        // If ads cannot be requested or the splash interstitial is disabled, control falls through
        // to the proceed call at the end.
        if (manager.consent.consentInformation.canRequestAds() && enabled) {
            val prefs = manager.appConfig
            if (!prefs.hasAdsRemoved()) {
                manager._loading = true
                // splashTime is in seconds. For example, 8 becomes 8000 ms. The timeout is scheduled
                // before the load, so a load that never answers still ends.
                manager.scheduleDelayed((AdState.splashTime * 1000).toLong()) {
                    manager._loading = false
                    manager.listener?.onAdFinished(false)
                }
                try {
                    if (!prefs.hasAdsRemoved()) {
                        if (manager.internetController.checkInternetConnection()) {
                            // Only the first request since onCreate reset _splashFetching goes to
                            // the network. Later calls proceed at once.
                            if (!manager._splashFetching) {
                                manager.proceed()
                                return
                            }
                            manager._splashFetching = false
                            // The load result goes to InterstitialLoadListener, which holds both
                            // the manager and the activity.
                            InterstitialAd.load(
                                activity,
                                activity.getString(2131951945),
                                AdRequest.Builder().build(),
                                InterstitialLoadListener(manager, activity)
                            )
                            return
                        }
                        manager.proceed()
                        return
                    }
                    manager.proceed()
                    return
                } catch (e: Exception) {
                    return
                }
            }
        }
        manager.proceed()
    }

    // region: default methods
    override fun onCreate(savedInstanceState: Bundle?) {
        callerName = "SplashActivity"
        super.onCreate(savedInstanceState)
        val root: View = layoutInflater.inflate(
            2131558445, null, false
        )
        // missingId always holds the ID of the view being looked up, so the exception at the end
        // names the first required view that was not found. For example, if the first lookup
        // succeeds and the second fails, the message names the second ID.
        var missingId = 2131362159
        val progressBar = ViewBindings.findChildViewById<View>(root, 2131362159) as ProgressBar?
        if (progressBar != null) {
            val layout = root as ConstraintLayout
            missingId = 2131362741
            val progress = ViewBindings.findChildViewById<View>(root, 2131362741) as ProgressBar?
            if (progress != null) {
                missingId = 2131362742
                val txtAppName = ViewBindings.findChildViewById<View>(root, 2131362742) as MaterialTextView?
                if (txtAppName != null) {
                    missingId = 2131362825
                    if (ViewBindings.findChildViewById<View>(root, 2131362825) as MaterialTextView? != null) {
                        missingId = 2131362826
                        if (ViewBindings.findChildViewById<View>(root, 2131362826) as MaterialTextView? != null) {
                            binding = SplashBinding(layout, progressBar, progress, txtAppName)
                            setContentView(layout)

                            val helper = purchaseHelper
                            // Launched on the billing manager's own coroutine scope instead of
                            // being awaited, so splash setup continues while the connection is
                            // made.
                            helper.coroutineScope.launch { BillingManager.startConnection(helper) }

                            logAnalyticsEvent(this, "Splash_Launch")

                            val current = binding
                            (current.progressBar as ProgressBar).visibility = View.VISIBLE
                            setVisibilityAll(
                                arrayOf<View>(current.progress as ProgressBar, current.txtAppName as MaterialTextView),
                                2
                            )

                            // Clears state this manager may still hold from an earlier use, so no
                            // old task, listener or showing flag carries into this launch.
                            splashController.apply {
                                loadTask = null
                                listener = null
                                showing = false
                                isResumed = false
                            }

                            interstitialSplashController.apply {
                                // _splashFetching set to true lets exactly one network load
                                // through in loadInterstitialAd. A pending timeout from an earlier
                                // load is cancelled before _loading is cleared.
                                _splashFetching = true
                                listener = null
                                isResumed = false
                                if (_loading) {
                                    cancelDelayed()
                                }
                                _loading = false
                            }

                            // Both interstitial keys are reset to -1 on every splash launch.
                            sharedPref.saveInt(-1, "MAIN_INTER_KEY")
                            sharedPref.saveInt(-1, "APP_INTERNAL_INTER_KEY")

                            // Offline, the update check is skipped and startup goes straight to
                            // services and config.
                            if (!internetController.checkInternetConnection()) {
                                initServicesAndFetchConfig()
                                return
                            }

                            val updateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
                            this.appUpdateManager = updateManager
                            // Success, failure and cancel listeners are all registered, so startup
                            // moves on however the task ends. Without the Play update service the
                            // task fails, and the failure listener carries startup on.
                            updateManager.appUpdateInfo
                                .addOnSuccessListener(ActivityCallbackDispatcher<Any?>(DispatchFunction(this, 19), 2))
                                .addOnFailureListener(SplashCallbacks(this))
                                .addOnCanceledListener(SplashCallbacks(this))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        progressAnimator?.let { animator ->
            if (animator.isRunning)
                // A running progress animation is paused, not cancelled.
                animator.pause()
        }

        val updateManager = appUpdateManager
        if (updateManager != null) {
            val listener = updateListener
            // Unregistering is done while holding the update manager's lock.
            synchronized(updateManager) {
                updateManager.unregisterListener(listener)
            }
        }
        // The app-open ad wait is torn down only while it runs.
        if (splashController.showing) splashController.stopTimeout()
        super.onDestroy()
    }

    override fun onPause() {
        // When the app leaves mid-splash, both managers are flagged so onResume knows to re-arm
        // them, and the progress animation is held.
        if (!leaving && started) {
            splashController.apply {
                isResumed = true
            }

            interstitialSplashController.apply {
                isResumed = true
            }

            progressAnimator?.takeIf { it.isRunning }?.let { animator ->
                animator.pause()
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (leaving || !started) return

        // Once progressDone is set by finishProgress, the animation stays paused.
        if (!progressDone) progressAnimator?.takeIf { it.isPaused }?.let { animator ->
            animator.resume()
        }

        // --- splash (App Open) ---
        val controller = splashController
        val activity = activityContext
        val enabled = AdState.splashInterEnable
        if (controller.isResumed) {
            // The flag is cleared first, so each pause leads to at most one re-arm.
            controller.isResumed = false
            val handler = controller.handler
            // Both branches read splashInterEnable. When it is off and no ad is showing,
            // TimeoutRunnable is posted after one second; when it is on and nothing is showing,
            // tryShowAd is posted after one second.
            if (!enabled) {
                if (!controller.showing) {
                    handler.postDelayed(TimeoutRunnable(controller, 0), 1000L)
                }
            } else if (!controller.showing) {
                handler.postDelayed({ controller.tryShowAd(activity) }, 1000L)
            }
        }

        // --- interstitial (Splash interstitial) ---
        val manager = interstitialSplashController
        val interstitialActivity = activityContext
        val interstitialEnabled = AdState.splashInterEnable
        if (manager.isResumed) {
            manager.isResumed = false
            // A show is requested only when no timed load is still pending; otherwise that pending
            // timeout will finish the flow.
            if (!manager._loading) {
                manager.scheduleDelayed(1000L) {
                    manager.requestShow(interstitialActivity, interstitialEnabled, manager.listener)
                }
            }
        }
    }

    /**
     * Back presses are ignored while the splash is on screen.
     */
    override fun handleBackPress() = Unit

    override fun injectMembers() {
        if (!injected3) {
            injected3 = true
            val component = generatedComponent() as SingletonComponent
            val singleton = component.singletonImpl

            internetController = singleton.internetControllerProvider.get() as InternetController
            interstitialController = singleton.interstitialManagerProvider.get() as InterstitialManager
            adController = singleton.mapControllerProvider.get() as MapController
            sharedPref = singleton.sharedPref()
            // Wrapped with DoubleCheck.lazy, so the banner controller is created on the first get
            // call, not at injection.
            collapsableBannerAd = DoubleCheck.lazy<ComponentProvider, BannerAdController>(component.bannerAdControllerProvider)
            interstitialSplashController = singleton.interstitialAdManagerProvider.get() as InterstitialAdManager
            mConsent = singleton.consentManager()
            fusedLocationClient = singleton.fusedLocationClientProvider.get() as FusedLocationProviderClient
            requestManager = singleton.requestManagerProvider.get() as RequestManager
            preLoad = singleton.nativeAdPreloaderProvider.get() as NativeAdPreloader
            purchaseHelper = singleton.billingManagerProvider.get() as BillingManager
            splashController = singleton.appOpenAdManagerProvider.get() as AppOpenAdManager
            fetchConfig = singleton.remoteConfigLoaderProvider.get() as RemoteConfigLoader
            // Filled from the same consentManager() call as mConsent.
            consentManager = singleton.consentManager()
        }
    }

    companion object {
        /**
         * The splash ad is over (shown or not): the next screen opens, told whether an ad was shown.
         */
        @JvmStatic
        fun handleAdResult(activity: SplashAppActivity, afterAdShow: Boolean) {
            finishProgress(activity, afterAdShow)
        }

        @JvmStatic
        fun finishProgress(activity: SplashAppActivity, afterAdShow: Boolean) {
            // proceeded is set first so that later callers return. With an AdState.langAppear value outside 0 to
            // 2, nothing starts and the splash stays on screen.
            if (!activity.proceeded) {
                activity.proceeded = true
                // The bar is paused, then forced to 100 and "100%", so the display is complete
                // whatever point the animation had reached.
                val animator = activity.progressAnimator
                if (animator != null && animator.isRunning) {
                    animator.pause()
                }
                // Setting progressDone keeps onResume from restarting the animation after
                // navigation has begun.
                activity.progressDone = true
                val binding = activity.binding
                (binding.progress as ProgressBar).progress = 100
                (binding.txtAppName as MaterialTextView).text = "100%"
                when (AdState.langAppear) {
                    0 -> activity.launchNextActivity(afterAdShow)

                    1 -> {
                        // Works like the onboardAppeared flag: the first launch saves langAppeared
                        // and opens LanguagesActivity, and every later launch goes to
                        // launchNextActivity.
                        if (!activity.sharedPref.getPreferences().getBoolean("langAppeared", false)) {
                            activity.sharedPref.getPreferences().edit {
                                putBoolean("langAppeared", true).apply()
                            }
                            val intent = Intent(activity.activityContext, LanguagesActivity::class.java)
                            intent.putExtra("fromScreen", "fromLocalization")
                            intent.putExtra("isFromSplash", true)
                            intent.putExtra("KEY_AFTER_AD_SHOW", afterAdShow)
                            activity.startActivity(intent)
                            activity.finish()
                        } else {
                            activity.launchNextActivity(afterAdShow)
                        }
                    }

                    2 -> {
                        val intent = Intent(activity.activityContext, LanguagesActivity::class.java)
                        intent.putExtra("fromScreen", "fromLocalization")
                        intent.putExtra("isFromSplash", true)
                        intent.putExtra("KEY_AFTER_AD_SHOW", afterAdShow)
                        activity.startActivity(intent)
                        activity.finish()
                    }
                }
            }
        }
    }

}
