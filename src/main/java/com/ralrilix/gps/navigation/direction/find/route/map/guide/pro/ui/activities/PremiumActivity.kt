/*
 * Shows the premium purchase screen. Dependencies are injected once from the singleton component,
 * and onCreate relies on this because purchaseHelper is lateinit. onCreate lays out the screen
 * edge to edge, logs a launch event and animates the next icon. It then starts coroutines that
 * query purchases, collect purchase-flow updates into the binding and load premium content, and it
 * routes taps on back, restore and features to one shared listener class.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.lifecycleScope
import ads.BannerAdController
import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialManager
import app.billing.BillingManager
import app.di.ActivityBackHandler
import app.di.ComponentProvider
import app.di.InjectedActivity
import app.di.SingletonComponent
import app.handlers.PremiumClickListener
import app.handlers.PurchaseFlowCollector
import app.handlers.loadPremium
import app.maps.InternetController
import app.maps.MapController
import app.maps.logAnalyticsEvent
import com.bumptech.glide.RequestManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import dagger.internal.DoubleCheck
import databinding.PremiumBinding
import kotlinx.coroutines.launch
import utils.applySystemBarInsets

class PremiumActivity : InjectedActivity() {

    lateinit var binding: PremiumBinding

    lateinit var purchaseHelper: BillingManager

    /**
     * Guards injectMembers so a repeated call keeps the dependencies already assigned.
     */
    var injected = false

    init {
        // Injects the members once a context is available
        addOnContextAvailableListener(ActivityBackHandler(this, 8))
    }

    override fun handleBackPress() {
        // Back simply closes the screen, with no ad or confirmation step.
        finish()
    }

    override fun injectMembers() {
        // Pulls the dependencies from the generated component only once
        if (!injected) {
            injected = true
            val component = generatedComponent() as SingletonComponent
            val singletonComponent = component.singletonImpl
            adController = singletonComponent.mapControllerProvider.get() as MapController
            interstitialSplashController = singletonComponent.interstitialAdManagerProvider.get() as InterstitialAdManager
            internetController = singletonComponent.internetControllerProvider.get() as InternetController
            sharedPref = singletonComponent.sharedPref()
            // Unlike the other fields, which are resolved here, the banner controller is wrapped
            // in DoubleCheck.lazy, so it is created on first get and reused after that.
            collapsableBannerAd = DoubleCheck.lazy<ComponentProvider, BannerAdController>(component.bannerAdControllerProvider)
            interstitialController = singletonComponent.interstitialManagerProvider.get() as InterstitialManager
            mConsent = singletonComponent.consentManager()
            fusedLocationClient = singletonComponent.fusedLocationClientProvider.get() as FusedLocationProviderClient
            requestManager = singletonComponent.requestManagerProvider.get() as RequestManager
            purchaseHelper = singletonComponent.billingManagerProvider.get() as BillingManager
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)

        // The transparent dark status bar lets the layout draw behind the system bars.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))

        setContentView(binding.root)

        // Padding navHost by the system bar insets keeps content out from under the bars that
        // edge-to-edge draws over.
        applySystemBarInsets(findViewById<View>(R.id.navHost)) { view, insets ->
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }


        logAnalyticsEvent(this, "Premium_screen_launch")

        // Set up the icon animation
        val translate = TranslateAnimation(
            DEFAULT_VALUE.toFloat(), 25f,
            DEFAULT_VALUE.toFloat(), DEFAULT_VALUE.toFloat())
        // The icon slides from an X offset of 0 to 25 while Y stays at 0. Each leg takes 600 ms,
        // and REVERSE with INFINITE repeat moves it out and back without end.
        translate.duration = 600L
        translate.repeatCount = Animation.INFINITE
        translate.repeatMode = Animation.REVERSE
        binding.nextIcon.startAnimation(translate)

        // The purchase query runs in the billing manager's own coroutineScope, not in the
        // activity's lifecycleScope.
        purchaseHelper.coroutineScope.launch { BillingManager.queryPurchases(purchaseHelper) }
        // Purchase-flow updates are collected in lifecycleScope, so collection is tied to this
        // activity's lifecycle.
        lifecycleScope.launch { PurchaseFlowCollector(this@PremiumActivity, binding).collect() }

        lifecycleScope.launch { loadPremium(this@PremiumActivity) }

        // One listener class serves all three buttons, and the index (0, 1 or 2) selects the
        // action.
        binding.arrowBack.setOnClickListener(PremiumClickListener(this, 0))
        binding.restorePurchase.setOnClickListener(PremiumClickListener(this, 1))
        binding.premiumFeatures.setOnClickListener(PremiumClickListener(this, 2))

    }

    companion object {
        /**
         * This serves as the animation's starting X offset and as its fixed Y offset.
         */
        const val DEFAULT_VALUE = 0
    }
}
