package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import adconfig.AdState
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import databinding.OnBoardingBinding
import di.ContextAvailableListener
import app.di.SingletonComponent
import app.handlers.ActivityComponentHolder
import app.handlers.OnBoardingPageListener
import app.handlers.OnboardingPagerAdapter
import modules.ContextProviders
import app.nativead.BaseActivity
import app.nativead.NativeAdPreloader
import util.onClickThrottled

class OnBoardingActivity : BaseActivity() {

    @JvmField
    var afterAdShow = false
    lateinit var preLoad: NativeAdPreloader
    @JvmField
    var injected = false

    init {
        // Injects dependencies once a context is available
        addOnContextAvailableListener(ContextAvailableListener(this, 6))
    }

    private val binding by lazy {
        OnBoardingBinding.inflate(layoutInflater)
    }
    private val pagerAdapter by lazy {
        OnboardingPagerAdapter(this@OnBoardingActivity)
    }

    fun openMainActivity(isAdShow: Boolean) {
        startActivity(
            Intent(activityContext, MainActivity::class.java).putExtra("KEY_AFTER_AD_SHOW", isAdShow)
        )
        // finish() drops onboarding from the back stack, so pressing back in MainActivity does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        setContentView(binding.root)
        // Edge-to-edge lets content draw behind the system bars, so the root view is padded by
        // their insets. Returning the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // With no extras, afterAdShow keeps its default of false.
        intent?.extras?.let { extras ->
            afterAdShow = extras.getBoolean("KEY_AFTER_AD_SHOW", false)
        }

        loadNativeAd(AdState.onBoardingNative, binding.flNativeAd, "On_Boarding", "COMMON_NATIVE_KEY", AdState.onBoardingNativeType, true, false)
        // preLoad is lateinit, so this throws unless injectDependencies has already assigned it.
        preLoad.preload(activityContext, AdState.commonNative2, "COMMON_NATIVE_2_KEY")
        with(binding) {
            vpPager.adapter = pagerAdapter
            vpPager.registerOnPageChangeCallback(OnBoardingPageListener(this@OnBoardingActivity, binding))

            llGetStarted.onClickThrottled {
                openMainActivity(true)
            }
        }
    }

    override fun handleBackPressed() {
    }

    override fun injectDependencies() {

        // The flag makes repeated calls a no-op, so each field is assigned at most once per
        // activity instance.
        if (!injected) {
            injected = true
            // Both casts are checked, so a holder that is not a SingletonComponent throws
            // ClassCastException here.
            val parent = componentHolder() as ActivityComponentHolder as SingletonComponent
            val singletonImpl = parent.singletonImpl

            mapController = singletonImpl.mapController.get()
            interstitialManager = singletonImpl.interstitialManager.get()
            internetController = singletonImpl.internetController.get()
            serviceFactory = singletonImpl.serviceComponentImpl()
            contextHolder = ContextProviders.provideContext(parent.activity)
            adOwner = singletonImpl.interstitialAd.get()
            appComponent = singletonImpl.appComponent()
            fusedLocationClient = singletonImpl.fusedLocation.get()
            requestManager = singletonImpl.requestManager.get()
            preLoad = singletonImpl.nativeAdPreloader.get()
        }
    }

    companion object {
        const val START_INDEX = 0
    }

}
