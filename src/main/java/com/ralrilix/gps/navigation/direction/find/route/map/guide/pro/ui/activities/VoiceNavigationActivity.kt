package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.nativead.BaseActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import config.AppConfig
import databinding.ActivityVoiceNavigationBinding
import di.ActivityComponentImpl
import hilt.ContextProvider
import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nativead.NativeAdManager
import navigation.VoiceNavigationActivityInjector
import app.maps.AndroidUtils
import utils.AppPrefs
import utils.InputDrawableTouchHelper
import app.maps.MapController
import viewmodel.LocationMode
import viewmodel.MainViewModel
import widget.DrawableTint

class VoiceNavigationActivity : BaseActivity() {

    lateinit var binding: ActivityVoiceNavigationBinding
    var injected = false

    init {
        // This runs when the context attaches, before onCreate, so injected fields such as
        // appContext and interstitialManager are set before the layout code uses them.
        addOnContextAvailableListener { injectMembers() }
    }

    var isVoiceNavigation = true
    var isFirstLaunch = true
    var adPending = true
    val tabTextViews = ArrayList<MaterialTextView>()
    val tabCardViews = ArrayList<MaterialCardView>()

    // Selected travel mode; defaults to driving.
    var travelMode: String = "driving"

    val viewModel: MainViewModel by viewModels()

    fun updateTabColors(selectedIndex: Int) {
        val views = binding

        // The selected card gets selectedColor. accentColor is used both for the selected tab's
        // text and tint and for the background of unselected cards.
        val selectedColor = ContextCompat.getColor(appContext, 2131100518)
        val accentColor = ContextCompat.getColor(appContext, 2131100564)
        val textUnselected = ContextCompat.getColor(appContext, 2131099791)

        // Populate lists if empty
        if (tabTextViews.isEmpty()) {
            tabTextViews.add(views.tvDriving) // first
            tabTextViews.add(views.tvTransit) // second
            tabTextViews.add(views.tvWalking) // third
            tabTextViews.add(views.tvBicycling) // forth
        }
        if (tabCardViews.isEmpty()) {
            tabCardViews.add(views.cardDriving) // first
            tabCardViews.add(views.cardTransit) // second
            tabCardViews.add(views.cardWalking) // third
            tabCardViews.add(views.cardBicycling) // forth
        }

        tabTextViews.forEachIndexed { index, textView ->
            if (selectedIndex == index) {
                DrawableTint.setCompoundTint(
                    textView,
                    ColorStateList.valueOf(accentColor)
                )
                textView.setTextColor(accentColor)
                tabCardViews[index].setCardBackgroundColor(selectedColor)
            } else {
                DrawableTint.setCompoundTint(
                    textView,
                    ColorStateList.valueOf(textUnselected)
                )
                textView.setTextColor(textUnselected)
                tabCardViews[index].setCardBackgroundColor(accentColor)
            }
        }
    }

    /**
     * The first tab tap only recolors the tabs and clears adPending. Every later tap shows an
     * interstitial, and the tabs are recolored only when the ad callback runs.
     */
    fun selectTabAfterAd(tabIndex: Int) {
        if (adPending) {
            // Skip the immediate ad on first tab click — just update UI
            adPending = false
            updateTabColors(tabIndex)
        } else {
            InterstitialManager.showInterstitial(
                interstitialManager,
                appContext,
                AppConfig.appInternalInterConfig,
                "route_finder_screen",
                { updateTabColors(tabIndex) },
                "APP_INTERNAL_INTER_KEY",
                AppConfig.appInternalInterRemote
            )
        }
    }


    override fun injectMembers() {
        // The context-available listener and any direct caller both reach here, so the flag makes
        // the provider lookups run only once per activity instance.
        if (!injected) {
            injected = true
            val activityComponent =
                (generatedComponent() as VoiceNavigationActivityInjector) as ActivityComponentImpl
            val singletonComponent = activityComponent.singletonComponent
            appPrefs =
                (singletonComponent.appPrefsProvider.get() as AppPrefs)
            interstitialManager =
                (singletonComponent.interstitialManagerProvider.get() as InterstitialManager)
            mapController =
                (singletonComponent.mapControllerProvider.get() as MapController)
            remoteConfig =
                singletonComponent.remoteConfig()
            appContext =
                ContextProvider.provideContext(activityComponent.applicationContextModule)
            interstitialAdManager =
                (singletonComponent.interstitialAdManagerProvider.get() as InterstitialAdManager)
            sessionManager =
                singletonComponent.sessionManager()
            fusedLocationClient =
                (singletonComponent.fusedLocationClientProvider.get() as FusedLocationProviderClient)
            glideRequests =
                (singletonComponent.glideRequestsProvider.get() as com.bumptech.glide.k_2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adContainer = binding.adContainer
        if (AppConfig.showCommonNativeAd) {
            loadNativeAd(
                AppConfig.commonNativeAdConfig,
                adContainer,
                "Route_Finder",
                "COMMON_NATIVE_2_KEY",
                AppConfig.commonNativeRemote
            )
        } else {
            (nativeAdManager.get() as NativeAdManager).showNativeAd(
                lifecycle,
                adContainer,
                if (isVoiceNavigation) "Voice_Navigation" else "Route_Finder",
                AppConfig.voiceNavigationNativeRemote
            )
        }

        // If the extra is missing, the screen keeps voice-navigation mode (true).
        intent?.extras?.let {
            isVoiceNavigation = it.getBoolean("isForVoiceNav", true)
        }

        val views = binding

        // Tapping the source field's drawable runs the helper callback
        val etSource = views.etSource
        // Tapping the field's drawable clears the source text. The first callback does nothing.
        etSource.setOnTouchListener(
            InputDrawableTouchHelper(etSource, {}, { etSource.text?.clear() })
        )

        if (!AppConfig.currentAddress.isBlank()) {
            etSource.setText(AppConfig.currentAddress)
        } else {
            // Fetch and display current location
            viewModel.fetchCurrentLocation(LocationMode.CURRENT)
        }

        // When the address is blank, a fetch has already started above, so a granted permission
        // can trigger a second fetch.
        checkLocationPermission {
            viewModel.fetchCurrentLocation(LocationMode.CURRENT)
        }

        val isForVoiceNavigation = isVoiceNavigation
        val tvLocationSearch = views.tvLocationSearch
        val routeFinderGroup = views.routeFinderGroup
        val layoutToolbar = views.toolbar
        val lottieVoiceNavigation = views.lottieVoiceNavigation
        val tvScreenTitle = layoutToolbar.tvTitle
        if (isForVoiceNavigation) {
            AndroidUtils.logEvent(this, "Voice_navigation_screen_launch")
            AndroidUtils.setVisible(routeFinderGroup, false)
            AndroidUtils.setVisible(tvLocationSearch, true)
            AndroidUtils.setVisible(lottieVoiceNavigation, true)
            tvScreenTitle.text = getString(R.string.voice_navigation)
        } else {
            AndroidUtils.logEvent(this, "Route_finder_screen_launch")
            AndroidUtils.setVisible(tvLocationSearch, false)
            AndroidUtils.setVisible(lottieVoiceNavigation, false)
            AndroidUtils.setVisible(routeFinderGroup, true)
            tvScreenTitle.text = getString(R.string.route_finder)
        }

        layoutToolbar.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        lottieVoiceNavigation.setOnClickListener {
            startActivity(
                Intent(this, VoiceDirectionsActivity::class.java)
            )
        }

        views.ivSwapLocations.setOnClickListener {
            // The source is copied to a String first, because setText below replaces the editable
            // it came from.
            val source = views.etSource.text?.toString()
            views.etSource.setText(views.etDestination.text)
            views.etDestination.setText(source)
        }
        views.ivClearDestination.setOnClickListener {
            views.etDestination.text?.clear()
        }

        // Travel mode tabs
        views.cardDriving.setOnClickListener {
            // travelMode is set right away, even if the tab colors wait for the ad callback, so
            // Find Route uses the new mode before the highlight changes.
            selectTabAfterAd(0)
            travelMode = "driving"
        }
        views.cardTransit.setOnClickListener {
            selectTabAfterAd(1)
            travelMode = "transit"
        }
        views.cardWalking.setOnClickListener {
            selectTabAfterAd(2)
            travelMode = "walking"
        }
        views.cardBicycling.setOnClickListener {
            selectTabAfterAd(3)
            travelMode = "bicycling"
        }

        // Find route button
        views.btnFindRoute.setOnClickListener {
            mapController.openDirections(
                this,
                views.etSource.text.toString(),
                views.etDestination.text.toString(),
                travelMode
            )
        }

        // Collect location address from ViewModel
        lifecycleScope.launch {
            // collectLatest drops work for an address if a newer one arrives. Null values are
            // skipped, and each non-null address replaces whatever is in the source field.
            viewModel.currentAddress.collectLatest { address ->
                address?.let {
                    binding.etSource.setText(it)
                }
            }
        }
    }


    override fun handleBackPress() {
        if (isVoiceNavigation) {
            AndroidUtils.logEvent(this, "Voice_navigation_screen_backpress")
        } else {
            AndroidUtils.logEvent(this, "Route_finder_screen_backpress")
        }

        // Show interstitial before closing
        InterstitialManager.showInterstitial(
            interstitialManager,
            appContext,
            AppConfig.mainInterConfig,
            if (isVoiceNavigation) "Voice_navigation_backpress" else "Route_finder_backpress",
            { finish() },
            "MAIN_INTER_KEY",
            AppConfig.mainInterRemote
        )
    }

    companion object {
        /**
         * Index 0 is the driving tab, which matches the default travelMode.
         */
        @JvmField
        val DEFAULT_TAB_INDEX = 0
    }

}
