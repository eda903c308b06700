/*
 * Runs the onboarding screen: it shows one native ad, preloads another for the main screen, hosts
 * a pager of pages, and opens MainActivity when the get-started button is clicked. injectMembers
 * fills every dependency field from the singleton component, and onCreate reads preLoad, so that
 * assignment has to happen before onCreate runs. The injected flag makes injection happen only
 * once. Back presses routed to handleBackPress do nothing.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.ads.AdState
import ads.BannerAdController
import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialManager
import app.di.ActivityBackHandler
import app.di.ComponentProvider
import app.di.InjectedActivity
import app.maps.InternetController
import app.maps.MapController
import com.bumptech.glide.RequestManager
import com.google.android.gms.location.FusedLocationProviderClient
import dagger.internal.DoubleCheck
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import databinding.OnBoardingBinding
import app.di.SingletonComponent
import app.handlers.OnBoardingPageListener
import app.handlers.OnboardingPagerAdapter
import app.nativead.NativeAdPreloader
import util.onClickThrottled

class OnBoardingActivity : InjectedActivity() {

    /**
     * Set from the KEY_AFTER_AD_SHOW extra in onCreate; stays false when the intent has no extras
     * or lacks that key.
     */
    @JvmField
    var afterAdShow = false
    lateinit var preLoad: NativeAdPreloader
    /**
     * Set to true before the assignments, so later calls to injectMembers keep the first set of
     * instances.
     */
    @JvmField
    var injected = false

    init {
        // Injects dependencies once a context is available
        addOnContextAvailableListener(ActivityBackHandler(this, 6))
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy {
        OnBoardingBinding.inflate(layoutInflater)
    }
    private val pagerAdapter by lazy {
        OnboardingPagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Passes the flag under the same key this activity reads, and finish removes onboarding from
     * the back stack so returning from MainActivity does not land here.
     */
    fun openMainActivity(isAdShow: Boolean) {
        startActivity(
            Intent(activityContext, MainActivity::class.java).putExtra("KEY_AFTER_AD_SHOW", isAdShow)
        )
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(binding.root)
        // Edge-to-edge draws content behind the system bars, so the root is padded by their
        // insets; the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        intent?.extras?.let { extras ->
            afterAdShow = extras.getBoolean("KEY_AFTER_AD_SHOW", false)
        }

        showNativeAd(AdState.boardingNativeEnable, binding.flNativeAd, "On_Boarding", "COMMON_NATIVE_KEY", AdState.onBoardNativeAdType, true, false)
        // preLoad is lateinit, so this throws unless injectMembers has already assigned it.
        preLoad.requestNativeAd(activityContext, AdState.mainNativeAdType, "COMMON_NATIVE_2_KEY")
        with(binding) {
            vpPager.adapter = pagerAdapter
            // The listener gets the activity and the binding so it can react to page changes.
            vpPager.registerOnPageChangeCallback(OnBoardingPageListener(this@OnBoardingActivity, binding))

            // Always passes true, so MainActivity receives KEY_AFTER_AD_SHOW as true from this
            // path.
            llGetStarted.onClickThrottled {
                openMainActivity(true)
            }
        }
    }

    /**
     * Left empty, so a back press handled here neither finishes the screen nor navigates.
     */
    override fun handleBackPress() {
    }

    override fun injectMembers() {

        if (!injected) {
            injected = true
            val parent = generatedComponent() as SingletonComponent
            val singletonImpl = parent.singletonImpl

            adController = singletonImpl.mapControllerProvider.get() as MapController
            interstitialController = singletonImpl.interstitialManagerProvider.get() as InterstitialManager
            internetController = singletonImpl.internetControllerProvider.get() as InternetController
            sharedPref = singletonImpl.sharedPref()
            // Dagger's DoubleCheck.lazy defers creating the banner controller until its first
            // get() and then returns that same instance.
            collapsableBannerAd = DoubleCheck.lazy<ComponentProvider, BannerAdController>(parent.bannerAdControllerProvider)
            interstitialSplashController = singletonImpl.interstitialAdManagerProvider.get() as InterstitialAdManager
            mConsent = singletonImpl.consentManager()
            fusedLocationClient = singletonImpl.fusedLocationClientProvider.get() as FusedLocationProviderClient
            requestManager = singletonImpl.requestManagerProvider.get() as RequestManager
            preLoad = singletonImpl.nativeAdPreloaderProvider.get() as NativeAdPreloader
        }
    }

    companion object {
        const val START_INDEX = 0
    }

}
