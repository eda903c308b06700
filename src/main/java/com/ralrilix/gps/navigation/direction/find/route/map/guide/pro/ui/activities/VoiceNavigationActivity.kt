/*
 * Serves either a voice-navigation screen or a route-finder screen from one layout, picked by a
 * boolean intent extra read in onCreate. onCreate inflates the binding, shows a native ad, fills
 * the source field, toggles the views for the mode and wires the listeners. The four travel-mode
 * cards go through selectTabAfterAd, which recolors at once on the first tap and routes later
 * recoloring through an interstitial callback, while travelMode is set straight away. Location
 * text reaches the source field from AdState.currentAddress or from the view model's
 * currentAddress flow. Back press logs an event and finishes from inside an interstitial callback.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.handlers.VoiceNavigationObserver
import app.home.adapters.ItemClickHandler
import app.maps.LocationPermissionManager
import app.maps.TouchListener
import app.maps.logAnalyticsEvent
import app.maps.setVisibleOrGone
import app.di.InjectedActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import databinding.ActivityVoiceNavigationBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewmodel.LocationMode
import viewmodel.MainViewModel

class VoiceNavigationActivity : InjectedActivity() {

    /**
     * Assigned in onCreate, so updateTabColors and every listener depend on onCreate having run
     * first.
     */
    lateinit var binding: ActivityVoiceNavigationBinding
    /**
     * Created in injectMembers, then used in onCreate for launcher registration and the
     * location-enabled check.
     */
    lateinit var permissionsManager: LocationPermissionManager

    /**
     * Stays true unless the extra says otherwise; it selects the visible views, the ad label, the
     * analytics names and the back-press ad label.
     */
    var isVoiceNavigation = true
    var isFirstLaunch = true
    /**
     * True until the first tab tap, which recolors without an interstitial and clears this flag,
     * so only later taps go through the ad controller.
     */
    var adPending = true
    /**
     * Filled by updateTabColors in driving, transit, walking, bicycling order, so list index
     * matches the indices 0 to 3 passed by the card listeners.
     */
    val tabTextViews = ArrayList<MaterialTextView>()
    val tabCardViews = ArrayList<MaterialCardView>()

    // Selected travel mode; defaults to driving.
    var travelMode: String = "driving"

    val viewModel: MainViewModel by viewModels()

    /**
     * Recolors all four tabs in one pass; an index outside 0 to 3 leaves every tab unselected. For
     * index 2, walking gets the accent text and tint on the selected card color, and the other
     * three get the unselected text color on the accent card color.
     */
    fun updateTabColors(selectedIndex: Int) {
        val views = binding

        val selectedColor = ContextCompat.getColor(activityContext, 2131100518)
        val accentColor = ContextCompat.getColor(activityContext, 2131100564)
        val textUnselected = ContextCompat.getColor(activityContext, 2131099791)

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
                TextViewCompat.setCompoundDrawableTintList(
                    textView,
                    ColorStateList.valueOf(accentColor)
                )
                textView.setTextColor(accentColor)
                tabCardViews[index].setCardBackgroundColor(selectedColor)
            } else {
                TextViewCompat.setCompoundDrawableTintList(
                    textView,
                    ColorStateList.valueOf(textUnselected)
                )
                textView.setTextColor(textUnselected)
                tabCardViews[index].setCardBackgroundColor(accentColor)
            }
        }
    }

    fun selectTabAfterAd(tabIndex: Int) {
        if (adPending) {
            // Skip the immediate ad on first tab click — just update UI
            adPending = false
            updateTabColors(tabIndex)
        } else {
            // The recolor is passed as the callback rather than run here, so the tab colors change
            // only when the controller invokes it.
            interstitialController.requestShow(
                activityContext,
                AdState.appInternalInterEnable,
                "route_finder_screen",
                { updateTabColors(tabIndex) },
                "APP_INTERNAL_INTER_KEY",
                AdState.appInternalInterCounter
            )
        }
    }


    /** The permission manager of this screen, beyond the base's fields. */
    override fun injectMembers() {
        // The base injection runs first, then this screen adds its own permission manager.
        super.injectMembers()
        permissionsManager = LocationPermissionManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVoiceNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing, the screen keeps voice-navigation mode (true). It is read before
        // the ad, whose label names the mode.
        intent?.extras?.let {
            isVoiceNavigation = it.getBoolean("isForVoiceNav", true)
        }

        val adContainer = binding.adContainer
        // Picks one of two native ad setups; this branch always uses the route-finder label, even
        // in voice-navigation mode.
        if (AdState.isRouteFinderNative) {
            showNativeAd(
                AdState.routeNativeEnable,
                adContainer,
                "Route_Finder",
                "COMMON_NATIVE_2_KEY",
                AdState.voiceNavigationNativeAdType
            )
        } else {
            showNativeAd(
                AdState.routeNativeAd,
                adContainer,
                if (isVoiceNavigation) "Voice_Navigation" else "Route_Finder",
                "COMMON_NATIVE_KEY",
                AdState.voiceNavigationNativeAdType
            )
        }

        val views = binding

        // Tapping the source field's drawable runs the helper callback
        val etSource = views.etSource
        etSource.setOnTouchListener(
            TouchListener(etSource, {}, { etSource.text?.clear() })
        )

        // A stored address shows immediately; otherwise a fetch is requested and its result
        // arrives through the collector at the end of onCreate.
        if (!AdState.currentAddress.isBlank()) {
            etSource.setText(AdState.currentAddress)
        } else {
            // Fetch and display current location
            viewModel.fetchCurrentLocation(LocationMode.CURRENT)
        }

        // Launchers are registered before ensureLocationEnabled, which receives the callback run
        // once location is available.
        permissionsManager.registerLaunchers(this)
        permissionsManager.ensureLocationEnabled(this) {
            // Runs even when a fetch was already requested above, so a screen without a stored
            // address can request the location twice.
            viewModel.fetchCurrentLocation(LocationMode.CURRENT)
            // Follows the fixes, keeping the current address for the other screens.
            lifecycleScope.launch { VoiceNavigationObserver(this@VoiceNavigationActivity) }
        }

        val isForVoiceNavigation = isVoiceNavigation
        val tvLocationSearch = views.tvLocationSearch
        val routeFinderGroup = views.routeFinderGroup
        val layoutToolbar = views.toolbar
        val lottieVoiceNavigation = views.lottieVoiceNavigation
        val tvScreenTitle = layoutToolbar.tvTitle
        // The two modes share one layout: voice mode shows the search text and the animation,
        // route-finder mode shows the route group instead.
        if (isForVoiceNavigation) {
            logAnalyticsEvent(this, "Voice_navigation_screen_launch")
            setVisibleOrGone(routeFinderGroup, false)
            setVisibleOrGone(tvLocationSearch, true)
            setVisibleOrGone(lottieVoiceNavigation, true)
            tvScreenTitle.text = getString(R.string.voice_navigation)
        } else {
            logAnalyticsEvent(this, "Route_finder_screen_launch")
            setVisibleOrGone(tvLocationSearch, false)
            setVisibleOrGone(lottieVoiceNavigation, false)
            setVisibleOrGone(routeFinderGroup, true)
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

        // The source text is copied to a string before the fields are overwritten; a null source
        // leaves the destination empty.
        views.ivSwapLocations.setOnClickListener {
            val source = views.etSource.text?.toString()
            views.etSource.setText(views.etDestination.text)
            views.etDestination.setText(source)
        }
        views.ivClearDestination.setOnClickListener {
            views.etDestination.text?.clear()
        }

        // Travel mode tabs
        views.cardDriving.setOnClickListener {
            // travelMode is set right after this call, so it changes on the tap even if the tab
            // colors change only after the ad.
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
        views.btnFindRoute.setOnClickListener(ItemClickHandler(7, binding, this))

        // Collect location address from ViewModel
        lifecycleScope.launch {
            // collectLatest keeps running for the activity's lifecycle scope; null addresses are
            // skipped, and each non-null one replaces whatever is in the source field, including
            // typed text.
            viewModel.currentAddress.collectLatest { address ->
                address?.let {
                    binding.etSource.setText(it)
                }
            }
        }
    }


    /**
     * Both branches log one event and then hand finish to the interstitial controller, so the
     * screen closes only when the controller invokes that callback.
     */
    override fun handleBackPress() {
        if (isVoiceNavigation) {
            logAnalyticsEvent(this, "Voice_navigation_screen_backpress")
        } else {
            logAnalyticsEvent(this, "Route_finder_screen_backpress")
        }

        // Show interstitial before closing
        interstitialController.requestShow(
            activityContext,
            AdState.voiceNavigationAndRouteFinderBackPressInterEnable,
            if (isVoiceNavigation) "Voice_navigation_backpress" else "Route_finder_backpress",
            { finish() },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }

    /**
     * Index 0 is the driving tab, matching the default travelMode and the first entry of the tab
     * lists.
     */
    companion object {
        @JvmField
        val DEFAULT_TAB_INDEX = 0
    }

}
