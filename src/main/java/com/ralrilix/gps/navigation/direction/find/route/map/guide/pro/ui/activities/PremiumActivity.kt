package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import app.billing.BillingManager
import billing.PurchaseUpdatesBlock
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.gson.internal.b_2
import compat2.ViewCompatUtil
import coroutines.CoroutineLauncher
import databinding.PremiumBinding
import app.di.ActivityBackHandler
import di.ActivityComponent
import app.di.InjectedActivity
import factory.ServiceFactory
import handlers.GeneratedComponent
import app.handlers.PremiumClickListener
import app.handlers.PremiumLoadCoroutine
import app.handlers.PurchaseFlowCollector
import maps.logAnalyticsEvent
import permissions.PermissionDefaults
import permissions.PermissionHelper
import permissions.PermissionRequest

class PremiumActivity : InjectedActivity() {

    lateinit var binding: PremiumBinding

    lateinit var purchaseHelper: BillingManager

    var injected = false

    init {
        // Injects the members once a context is available
        addOnContextAvailableListener(ActivityBackHandler(this, 8))
    }

    override fun closeScreen() {
        finish()
    }

    override fun injectMembers() {
        // Pulls the dependencies from the generated component only once
        if (!injected) {
            // The flag is set first, so a repeated call leaves the existing instances in place
            // instead of fetching new ones.
            injected = true
            val component = (generatedComponent() as GeneratedComponent) as ActivityComponent
            val singletonComponent = component.singletonComponent
            mapController = singletonComponent.mapControllerProvider.get()
            interstitialAdManager = singletonComponent.interstitialAdManagerProvider.get()
            internetController = singletonComponent.internetControllerProvider.get()
            preferences = singletonComponent.preferences()
            service = ServiceFactory.create(component.serviceProvider)
            interstitialManager = singletonComponent.interstitialManagerProvider.get()
            remoteConfig = singletonComponent.remoteConfig()
            locationClient = singletonComponent.locationClientProvider.get()
            glide = singletonComponent.glideProvider.get()
            purchaseHelper = singletonComponent.billingManagerProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate fires the context-available listener, so purchaseHelper is injected
        // before line 89 reads it.
        super.onCreate(savedInstanceState)
        binding = PremiumBinding.inflate(layoutInflater)

        PermissionHelper.setup(this,
            PermissionRequest(0, 0, 2, PermissionDefaults.DARK),
            2)

        setContentView(binding.root)

        // Must come after setContentView, since findViewById looks up navHost in the content view
        // that was just set.
        ViewCompatUtil.setOnApplyWindowInsetsListener(findViewById<View>(R.id.navHost), b_2(7))


        // Runs on every onCreate, so recreating the activity, such as on rotation, logs the launch
        // again.
        logAnalyticsEvent("Premium_screen_launch")

        // Set up the icon animation
        val translate = TranslateAnimation(
            DEFAULT_VALUE.toFloat(), 25f,
            DEFAULT_VALUE.toFloat(), DEFAULT_VALUE.toFloat())
        // From 0 to 25 px on the x axis in 600 ms, then reversed, so each full back-and-forth
        // cycle takes 1.2 s and repeats until the view is cleared.
        translate.duration = 600L
        translate.repeatCount = Animation.INFINITE
        translate.repeatMode = Animation.REVERSE
        binding.nextIcon.startAnimation(translate)

        CoroutineLauncher.launch(purchaseHelper.scope, null, null, PurchaseUpdatesBlock(purchaseHelper, null), 3)
        // Jobs in lifecycleScope are cancelled when this activity is destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, null, PurchaseFlowCollector(this, binding, null), 3)

        CoroutineLauncher.launch(lifecycleScope, null, null, PremiumLoadCoroutine(this, null), 3)

        binding.arrowBack.setOnClickListener(PremiumClickListener(this, 0))
        binding.restorePurchase.setOnClickListener(PremiumClickListener(this, 1))
        binding.premiumFeatures.setOnClickListener(PremiumClickListener(this, 2))

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
