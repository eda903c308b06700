package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import B4.b_2
import B4.d_2
import H8.F_2
import I4.g_2
import L2.t_2
import ads.interstitial.AppOpenAdManager
import ads.interstitial.DelayedShowRunnable
import ads.interstitial.InterstitialAdManager
import ads.InterstitialController
import ads.interstitial.InterstitialLoadListener
import ads.ResumeShowRunnable
import ads.interstitial.TimeoutRunnable
import app.nativead.NativeAdPreloader
import common.IndexedRunnable
import common.UpdateInfoCallback
import core.ActivityComponentImpl
import core.ContextAvailableInjector
import app.di.InjectedActivity
import handlers.ListenerAdapter
import handlers.SplashAppActivityInjector
import handlers.SplashFlowCallback
import handlers.UpdateStateListener
import layouts.SplashBinding
import app.billing.BillingManager
import services.BillingSetupTask
import services.CallbackHolder
import app.billing.ConsentManager
import shared.ConfigCallback
import utils.AdController
import utils.AppUtils
import utils.ConfigFetcher
import app.maps.InternetController
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.install.InstallException
import com.google.firebase.messaging.FirebaseMessaging

/**
 * Splash screen that runs startup in order: consent, one-time service setup, config fetch, ads and
 * an app update check. It then sends the user to the next screen chosen by the companion's
 * finishProgress.
 */
class SplashAppActivity : InjectedActivity() {

    var injected3 = false

    init {
        // Members are injected as soon as a context is available, so the injected fields are set
        // before the body of onCreate reads them.
        addOnContextAvailableListener(ContextAvailableInjector(this, 10))
    }

    lateinit var preLoad: NativeAdPreloader
    lateinit var purchaseHelper: BillingManager
    lateinit var splashController: AppOpenAdManager
    lateinit var fetchConfig: ConfigFetcher

    lateinit var binding: SplashBinding
    var progressAnimator: ValueAnimator? = null
    var appUpdateManager: d_2? = null
    lateinit var consentManager: ConsentManager

    // region boolean flag
    var progressDone = false
    /**
     * Makes finishProgress a one-shot, so repeated ad or timeout callbacks cannot start the next
     * screen twice.
     */
    var proceeded = false
    /**
     * Makes requestConsent a one-shot.
     */
    var consentChecked = false
    /**
     * Guards initServicesAndFetchConfig, which can be reached from the offline path, the consent
     * check and the consent callback.
     */
    var servicesStarted = false
    /**
     * onPause and onResume do nothing unless started is true and leaving is false.
     */
    var started = false
    /**
     * Makes loadInterstitialAd a one-shot.
     */
    var interstitialRequested = false
    var leaving = false

    // region launchers
    val resultLauncher = registerForActivityResult(t_2(5), SplashFlowCallback(this))

    val updateListener = UpdateStateListener(
        this
    )

    /**
     * The route depends on b_2.m. With 0 it always goes to MainActivity. With 1 it goes to
     * onboarding only on the first launch. With 2 it always goes to onboarding. Any other value
     * starts nothing and does not finish the splash.
     */
    fun launchNextActivity(afterAdShow: Boolean) {
        when (b_2.m) {
            0 -> {
                startActivity(
                    Intent(activityContext, MainActivity::class.java)
                        .putExtra("KEY_AFTER_AD_SHOW", afterAdShow)
                )
                finish()
            }

            1 -> {
                if (!sharedPref.getSharedPreferences().getBoolean("onboardAppeared", false))
                {
                    // The flag is written before the start, so onboarding is shown once even if
                    // this activity is recreated.
                    sharedPref.getSharedPreferences().edit {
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
        if (consentChecked) return
        consentChecked = true

        when {
            // Premium users and offline starts skip the consent form and go straight to service
            // setup.
            sharedPref.isPremium() || !internetController.checkInternetConnection() -> initServicesAndFetchConfig()

            else -> {
                consentManager.gatherConsent(activityContext, SplashFlowCallback(this))
                // If consent stored from an earlier run already allows ads, startup continues
                // without waiting. A later call from the consent callback returns early through
                // servicesStarted.
                if (consentManager.consentInformation.canRequestAds()) initServicesAndFetchConfig()
            }
        }
    }


    fun initServicesAndFetchConfig() {
        if (servicesStarted) return
        servicesStarted = true

        val app = AppClass.appContext as AppClass
        // This is a process-wide flag on the application, so the Firebase setup runs once per
        // process even when the splash is recreated.
        if (!app.servicesInitialized) {
            app.servicesInitialized = true
            // Setup failures are swallowed so startup still reaches the config fetch. This
            // includes the NullPointerException thrown below when Crashlytics is absent.
            try {
                g_2.f(app)
                val messaging = synchronized(FirebaseMessaging::class.java) {
                    FirebaseMessaging.getInstance(g_2.c())
                }
                val packageName = app.packageName
                // subscribes the install to a topic named after the package
                messaging.h.onSuccessTask(com.google.gson.internal.a_2(packageName, 3))
                val crashlytics = g_2.c().b(R4.d_2::class.java) as R4.d_2?
                    ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
                crashlytics.a()
            } catch (e: Exception) {
            }
            try {
                app.registerActivityLifecycleCallbacks(app)
            } catch (e: Exception) {
            }
        }
        loadInitialData()

        AppUtils.logEvent(this, "Splash_Launch")

        val fetcher = fetchConfig
        // The callback is set before fetch() so a result delivered at once is not missed.
        fetcher.onFetched = ConfigCallback(this, 20)
        fetcher.fetch()
    }

    //region: ads handler
    fun loadNativeAd() = when (b_2.m) {
        0 -> preLoad.requestNativeAd(activityContext, b_2.a0, "COMMON_NATIVE_2_KEY")

        1 -> if (!sharedPref.getSharedPreferences().getBoolean("onboardAppeared", false)) {
            preLoad.requestNativeAd(activityContext, b_2.k0, "COMMON_NATIVE_KEY")
        } else {
            preLoad.requestNativeAd(activityContext, b_2.a0, "COMMON_NATIVE_2_KEY")
        }

        2 -> preLoad.requestNativeAd(activityContext, b_2.k0, "COMMON_NATIVE_KEY")

        else -> {}
    }


    fun loadInterstitialAd() {
        if (interstitialRequested) return
        interstitialRequested = true

        val manager = interstitialSplashController
        val activity = activityContext
        val enabled = b_2.E
        manager.handler = CallbackHolder(this, 19)
        manager.isLoading = false
        // The managers proceed without loading when consent forbids ads, when the local "enabled"
        // flag is false, or when the user is premium.
        if (manager.consentManager.consentInformation.canRequestAds() && enabled) {
            val prefs = manager.sharedPref
            if (!prefs.isPremium()) {
                manager.isLoading = true
                // b_2.p is in seconds. For example, 8 becomes 8000 ms. The timeout is scheduled
                // before the load, so a load that never answers still ends.
                manager.schedule((b_2.p * 1000).toLong(), IndexedRunnable(manager, 8))
                try {
                    if (!prefs.isPremium()) {
                        if (manager.internetController.checkInternetConnection()) {
                            // Only the first request since onCreate reset isFirstTime goes to the
                            // network. Later calls proceed at once.
                            if (!manager.isFirstTime) {
                                manager.proceed()
                                return
                            }
                            manager.isFirstTime = false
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
        TAG = "SplashActivity"
        super.onCreate(savedInstanceState)
        val root: View = layoutInflater.inflate(
            2131558445, null, false
        )
        // missingId always holds the view being looked up, so the exception below names the first
        // view missing from the layout.
        var missingId = 2131362159
        val progressBar = com.bumptech.glide.c_2.n(2131362159, root) as ProgressBar?
        if (progressBar != null) {
            val layout = root as ConstraintLayout
            missingId = 2131362741
            val progress = com.bumptech.glide.c_2.n(2131362741, root) as ProgressBar?
            if (progress != null) {
                missingId = 2131362742
                val txtAppName = com.bumptech.glide.c_2.n(2131362742, root) as MaterialTextView?
                if (txtAppName != null) {
                    missingId = 2131362825
                    if (com.bumptech.glide.c_2.n(2131362825, root) as MaterialTextView? != null) {
                        missingId = 2131362826
                        if (com.bumptech.glide.c_2.n(2131362826, root) as MaterialTextView? != null) {
                            binding = SplashBinding(layout, progressBar, progress, txtAppName, 6)
                            setContentView(layout)

                            val helper = purchaseHelper
                            F_2.x(helper.scope, null, null, BillingSetupTask(helper, null), 3)

                            AppUtils.logEvent(this, "Splash_Launch")

                            val current = binding
                            (current.progressBar as ProgressBar).visibility = View.VISIBLE
                            AppUtils.setViewsVisibility(
                                arrayOf<View>(current.progress as ProgressBar, current.txtAppName as MaterialTextView),
                                2
                            )

                            // Both ad managers come from the singleton component and outlive this
                            // activity. State left by an earlier splash in the same process is
                            // reset here.
                            splashController.apply {
                                dialogHolder.dismissAdDialog = null
                                appOpenAdLoadCallback = null
                                isShowingAd = false
                                isResumed = false
                            }

                            interstitialSplashController.apply {
                                dismissAdDialog = null
                                isFirstTime = true
                                handler = null
                                isResumed = false
                                // A pending timeout is cancelled only while a load is in flight.
                                if (isLoading) {
                                    cancelTimeout()
                                }
                                isLoading = false
                            }

                            sharedPref.saveInt(-1, "MAIN_INTER_KEY")
                            sharedPref.saveInt(-1, "APP_INTERNAL_INTER_KEY")

                            // When offline, the update check is skipped and startup goes straight
                            // to services and config.
                            if (!internetController.checkInternetConnection()) {
                                initServicesAndFetchConfig()
                                return
                            }

                            // The holder is created once per process under a lock on b_2's class.
                            // Later splashes reuse it.
                            val holder = synchronized(b_2::class.java) {
                                if (b_2.a_5 == null) {
                                    val applicationContext = getApplicationContext()
                                    b_2.a_5 = CallbackHolder(B4.e_2(applicationContext ?: this))
                                }
                                b_2.a_5
                            }
                            val updateManager = (holder.target as C4.c_2).zza() as d_2
                            this.appUpdateManager = updateManager

                            val packageName = updateManager.c.packageName
                            val service = updateManager.a
                            val connection = service.a
                            val appUpdateInfoTask: Task<Any>
                            // With no connection to the Play update service, the task is failed
                            // with InstallException(-9). The failure listener then carries startup
                            // on along the same path as any other error.
                            if (connection == null) {
                                val logger = B4.j_2.e
                                if (Log.isLoggable("PlayCore", 6)) {
                                    Log.e("PlayCore", h1.f_2.C(logger.b as String, "onError(%d)", -9))
                                }
                                appUpdateInfoTask = Tasks.forException(InstallException(-9))
                            } else {
                                B4.j_2.e.B("requestUpdateInfo(%s)", packageName)
                                val source = TaskCompletionSource<Any>()
                                val request = B4.f_2(service, source, packageName, source)
                                connection.a().post(B4.f_2(connection, source, source, request, 2))
                                appUpdateInfoTask = source.task
                            }
                            // Success, failure and cancel listeners are all registered, so startup
                            // moves on however the task ends.
                            appUpdateInfoTask.addOnSuccessListener(
                                ListenerAdapter(UpdateInfoCallback(this, 19), 2)
                            )
                            appUpdateInfoTask.addOnFailureListener(
                                SplashFlowCallback(
                                    this
                                ))
                            appUpdateInfoTask.addOnCanceledListener(
                                SplashFlowCallback(
                                    this
                                ))
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // The animator is paused so it does not keep updating views of a destroyed activity.
        progressAnimator?.let { animator ->
            if (animator.isRunning)
                animator.pause()
        }

        val updateManager = appUpdateManager
        if (updateManager != null) {
            val listener = updateListener
            // The update listener is removed under the same lock the update manager is guarded by.
            synchronized(updateManager) {
                updateManager.b.b(listener)
            }
        }
        // The app-open ad is torn down only while it is showing.
        if (splashController.isShowingAd) splashController.destroySplashInstance()
        super.onDestroy()
    }

    override fun onPause() {
        // The managers are flagged so that onResume knows the splash was left while running, and
        // it can retry the ad.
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
        // Nothing happens once the splash is leaving or before the flow has started.
        if (leaving || !started) return

        if (!progressDone) progressAnimator?.takeIf { it.isPaused }?.let { animator ->
            animator.resume()
        }

        // --- splash (App Open) ---
        val controller = splashController
        val activity = activityContext
        val enabled = b_2.E
        // After a return, wait 1000 ms. If "enabled" is false, the timeout path ends the splash.
        // Otherwise the app-open ad is shown. In both cases this happens only if no ad is already
        // showing.
        if (controller.isResumed) {
            controller.isResumed = false
            val handler = controller.mainHandler
            if (!enabled) {
                if (!controller.isShowingAd) {
                    handler.postDelayed(TimeoutRunnable(controller, 0), 1000L)
                }
            } else if (!controller.isShowingAd) {
                handler.postDelayed(DelayedShowRunnable(controller, activity, 0), 1000L)
            }
        }

        // --- interstitial (Splash interstitial) ---
        val manager = interstitialSplashController
        val interstitialActivity = activityContext
        val interstitialEnabled = b_2.E
        if (manager.isResumed) {
            manager.isResumed = false
            // While a load is still in flight, its own timeout ends the wait, so no show is
            // scheduled here.
            if (!manager.isLoading) {
                manager.schedule(1000L, ResumeShowRunnable(manager, interstitialActivity, interstitialEnabled))
            }
        }
    }

    /**
     * Back presses are ignored during the splash.
     */
    override fun handleBackPress() = Unit

    override fun injectMembers() {
        // Injection runs once even if the listener fires again.
        if (!injected3) {
            injected3 = true
            val component = generatedComponent() as SplashAppActivityInjector as ActivityComponentImpl
            val singleton = component.singletonComponent

            internetController = singleton.internetControllerProvider.get() as InternetController
            interstitialController = singleton.interstitialControllerProvider.get() as InterstitialController
            adController = singleton.adControllerProvider.get() as AdController
            sharedPref = singleton.sharedPref()
            nativeAdLoader = x7.a_2.a(component.nativeAdLoaderProvider)
            interstitialSplashController = singleton.interstitialAdManagerProvider.get() as InterstitialAdManager
            consent = singleton.consentManager()
            fusedLismController = singleton.fusedLocationProvider.get() as FusedLocationProviderClient
            requestManager = singleton.requestManagerProvider.get() as com.bumptech.glide.k_2
            preLoad = singleton.nativeAdPreloaderProvider.get() as NativeAdPreloader
            purchaseHelper = singleton.billingManagerProvider.get() as BillingManager
            splashController = singleton.appOpenAdManagerProvider.get() as AppOpenAdManager
            fetchConfig = singleton.configFetcherProvider.get() as ConfigFetcher
            consentManager = singleton.consentManager()
        }
    }

    companion object {
        @JvmStatic
        fun finishProgress(activity: SplashAppActivity, afterAdShow: Boolean) {
            // proceeded is set first so that later callers return. With a b_2.l value outside 0 to
            // 2, nothing starts and the splash stays on screen.
            if (!activity.proceeded) {
                activity.proceeded = true
                val animator = activity.progressAnimator
                if (animator != null && animator.isRunning) {
                    animator.pause()
                }
                activity.progressDone = true
                val binding = activity.binding
                (binding.progress as ProgressBar).progress = 100
                (binding.txtAppName as MaterialTextView).text = "100%"
                when (b_2.l) {
                    0 -> activity.launchNextActivity(afterAdShow)

                    1 -> {
                        // The language screen is shown on the first launch only. The flag is saved
                        // before the screen is started.
                        if (!activity.sharedPref.getSharedPreferences().getBoolean("langAppeared", false)) {
                            activity.sharedPref.getSharedPreferences().edit {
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
