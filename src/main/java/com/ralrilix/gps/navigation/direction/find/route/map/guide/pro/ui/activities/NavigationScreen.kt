/*
 * Lets the user enter an origin and a destination, pick one of four travel-mode tabs, and see
 * route distance info fetched in the background. Edits to either field, tab changes and the action
 * card all lead to performSearch. performSearch builds an encoded web search URL and hands it to
 * the RouteTracker on its coroutine scope. Text edits share one Runnable on the main Handler, so a
 * burst of changes within one loop pass triggers a single search. Tab changes after the first, and
 * the back press, go through an interstitial request whose callback does the actual work.
 * onDestroy drops any pending search and cancels the tracker's scope.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.ads.AdState
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.core.widget.doAfterTextChanged
import app.database.SwitchedThunk
import app.di.InjectedActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityNavigationBinding
import javax.inject.Inject
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.handlers.NavigationModeListener
import app.maps.RouteTracker
import app.maps.TouchListener
import app.maps.logAnalyticsEvent
import app.maps.setOnClick

@AndroidEntryPoint
class NavigationScreen : InjectedActivity() {

    lateinit var binding: ActivityNavigationBinding

    /**
     * Index-aligned with tabCards: entry i of each list is the same tab, and selectTab relies on
     * this when it colors tabCards[i].
     */
    val tabTextViews = ArrayList<MaterialTextView>()
    val tabCards = ArrayList<MaterialCardView>()

    @Inject
    lateinit var fetchHelper: RouteTracker
    /**
     * This file never reassigns it; performSearch copies it into the query, as in "distance by
     * driving".
     */
    var travelMode = "driving"
    /**
     * Bound to the main looper, so searchRunnable runs on the UI thread, where the binding views
     * are read.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // The first tab change is shown without an interstitial
    var firstInterstitialPending = true

    /**
     * A single shared instance, so removeCallbacks can find and drop a search that is already
     * queued.
     */
    val searchRunnable = Runnable { performSearch() }

    fun updateClearIcon(field: AppCompatEditText, show: Boolean) {
        // If the lookup yields null, the field gets no end drawable even when show is true.
        val icon = ContextCompat
            .getDrawable(activityContext, 2131231620)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }

        // The relative variant puts the icon in the end slot, which follows the layout direction.
        field.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null, null,
            if (show) icon else null,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before selectTab(0) below, because with empty lists selectTab would color
        // nothing.
        ensureTabsInitialized()

        logAnalyticsEvent(this, "Navigation_screen_launch")
        // With both fields blank, this only clears resultText.
        performSearch()

        if (AdState.isNavigationNative) {
            showNativeAd(
                AdState.navNativeEnable,
                binding.adContainer,
                "Navigation",
                "COMMON_NATIVE_2_KEY",
                AdState.navigationNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(
                lifecycle,
                binding.adContainer,
                "Navigation",
                AdState.navNativeEnable
            )
        }

        binding.originInput.setOnTouchListener(TouchListener(binding.originInput, {}, {}))

        // The prefill happens before the doAfterTextChanged listener is attached, so it queues no
        // debounced search; the icon is shown directly because the address is already known to be
        // non-blank.
        if (AdState.currentAddress.isNotBlank()) {
            binding.originInput.setText(AdState.currentAddress)
            updateClearIcon(binding.originInput, AdState.currentAddress.isNotBlank())
        }

        // The ad container's visibility follows the connectivity state for as long as this
        // observer lives.
        internetController.observeConnectivity(this) { isConnected ->
            binding.adContainer.visibility = if (isConnected) View.VISIBLE else View.GONE
        }

        binding.toolbar.backButton.setOnClickListener { handleBackPress() }

        // Highlights the first tab; selectTab also calls performSearch.
        selectTab(0)
        // Each tab sets its travel mode before it is selected.
        binding.firstTabCard.setOnClickListener(NavigationModeListener(this, 1))
        binding.secondTabCard.setOnClickListener(NavigationModeListener(this, 2))
        binding.thirdTabCard.setOnClickListener(NavigationModeListener(this, 3))
        binding.fourthTabCard.setOnClickListener(NavigationModeListener(this, 4))

        // Both setText calls fire text listeners, and each one removes and reposts searchRunnable,
        // so a single search runs after both fields have changed.
        binding.swapButton.setOnClickListener {
            val origin = binding.originInput.text.toString()
            binding.originInput.setText(binding.destinationInput.text.toString())
            binding.destinationInput.setText(origin)
        }

        binding.originInput.doAfterTextChanged { text ->
            updateClearIcon(binding.originInput, !text.isNullOrBlank())
            // Drop-then-post: three keystrokes handled in one loop pass leave one queued search,
            // and with no delay it runs on the next pass.
            mainHandler.removeCallbacks(searchRunnable)
            mainHandler.post(searchRunnable)
        }

        binding.destinationInput.doAfterTextChanged {
            mainHandler.removeCallbacks(searchRunnable)
            mainHandler.post(searchRunnable)
        }

        binding.actionCard.setOnClick { performSearch() }

        binding.startButton.setOnClick {
            val fromText = binding.originInput.text.toString().trim()
            val toText   = binding.destinationInput.text.toString().trim()

            // The search runs only when both trimmed fields have text, but SwitchedThunk runs
            // either way.
            if (fromText.isNotBlank() && toText.isNotBlank()) {
                performSearch()
            }
            // The start step: a toast for an empty field, else the route opens in a maps app.
            SwitchedThunk(this, 16)()
        }
    }

    private fun ensureTabsInitialized() {
        // The isEmpty guards keep repeated calls from adding the tabs twice, which would push the
        // lists past four entries.
        if (tabTextViews.isEmpty()) {
            tabTextViews.apply {
                add(binding.firstTabText)
                add(binding.secondTabText)
                add(binding.thirdTabText)
                add(binding.fourthTabText)
            }
        }
        if (tabCards.isEmpty()) {
            tabCards.apply {
                add(binding.firstTabCard)
                add(binding.secondTabCard)
                add(binding.thirdTabCard)
                add(binding.fourthTabCard)
            }
        }
    }

    fun selectTab(tabIndex: Int) {

        // The search runs before recoloring, using the current travelMode.
        performSearch()

        val selectedColor = ContextCompat.getColor(activityContext, 2131100518)
        val grayColor = ContextCompat.getColor(activityContext, 2131099791)
        val whiteColor = ContextCompat.getColor(activityContext, 2131100564)

        // With tabIndex in 0..3, exactly one tab gets the selected background and white text; any
        // other index leaves all four tabs gray on white.
        tabTextViews.forEachIndexed { i, textView ->

            if (tabIndex == i) {
                // SELECTED
                TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(whiteColor))
                textView.setTextColor(whiteColor)
                tabCards[i].setCardBackgroundColor(selectedColor)
            } else {
                // NOT SELECTED
                TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(grayColor))
                textView.setTextColor(grayColor)
                tabCards[i].setCardBackgroundColor(whiteColor)
            }
        }
    }

    fun performSearch() {

        // Cleared before the blank checks, so emptying either field wipes the old result.
        binding.resultText.text = null

        val fromLocation = binding.originInput.text.toString().trim()
        if (fromLocation.isBlank()) return

        val toLocation = binding.destinationInput.text.toString().trim()
        if (toLocation.isBlank()) return

        // A local copy, so the tracker and the coroutine use the mode as it was at this call.
        val mode = travelMode

        fetchHelper.activity = activityContext
        fetchHelper.travelMode = mode

        // Form encoding turns "New York" into "New+York", giving a query such as
        // New+York+to+Paris+distance+by+driving.
        val encodedFrom = URLEncoder.encode(fromLocation, "UTF-8")
        val encodedTo = URLEncoder.encode(toLocation, "UTF-8")
        val url =
            "https://www.google.com/search?q=$encodedFrom+to+$encodedTo+distance+by+$mode" +
                    "&sca_esv=125395e02bc1fefe&sca_upv=1&rlz=1C1GCEA_enPK1085PK1085&sxsrf=ACQVn0_-Sgd_3RByAiGspXpqLk0BWrmVpA%3A1713513406639&ei=viMiZpzNJtOE9u8Pv7isqAg&ved=0ahUKEwicpK7v5s2FAxVTgv0HHT8cC4UQ4dUDCBA&uact=5&oq=$encodedFrom+to+" +
                    "$encodedTo+distance+by+$mode" +
                    "&gs_lp=Egxnd3Mtd2l6LXNlcnAiJG11bHRhbiB0byBsYWhvcmUgZGlzdGFuY2UgYnkgZHJpdmluZzIGEAAYFhgeMgsQABiABBiGAxiKBTILEAAYgAQYhgMYigUyCxAAGIAEGIYDGIoFMgsQABiABBiGAxiKBUjuDlDbBVi4DHABeAGQAQCYAZ4CoAG2CKoBAzItNLgBA8gBAPgBAZgCBaAC0AjCAgoQABiwAxjWBBhHwgIHECEYoAEYCsICBRAhGJ8FwgIHECMYsAIYJ5gDAIgGAZAGCJIHBTEuMC40oAeJEA&sclient=gws-wiz-serp&safe=active&ssui=on"

        // Each call launches a new job on the tracker's scope, and nothing here cancels earlier
        // jobs.
        fetchHelper.scope.launch {
            fetchHelper.fetchRouteInfo(url, mode, fromLocation, toLocation)
        }
    }

    fun selectTabWithAd(tabIndex: Int) {
        // The flag is cleared first, so only the very first call skips the interstitial.
        if (firstInterstitialPending) {
            firstInterstitialPending = false
            selectTab(tabIndex)
        } else {
            // The tab is selected inside the callback passed to requestShow, so whether and when
            // it happens depends on the controller.
            interstitialController.requestShow(
                activityContext,
                AdState.appInternalInterEnable,
                "navigation_screen",
                { selectTab(tabIndex) },
                "APP_INTERNAL_INTER_KEY",
                AdState.appInternalInterCounter
            )
        }
    }

    override fun handleBackPress() {
        logAnalyticsEvent(this, "Navigation_screen_backpress")
        // finish is passed as the callback, so the screen closes only through the controller's
        // flow.
        interstitialController.requestShow(
            activityContext,
            AdState.navigationBackPressInterEnable,
            "Navigation_backPress",
            { finish() },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }

    /** The route reader of this screen, on the IO scope and the app's location source, beyond the base's fields. */
    override fun injectMembers() {
        super.injectMembers()
        // Creates the tracker with an IO-dispatcher scope; onDestroy cancels exactly this scope.
        fetchHelper = RouteTracker(CoroutineScope(Dispatchers.IO), adController.locationRepository)
    }

    override fun onDestroy() {
        // Removing the pending runnable stops a queued search from reading binding after destroy,
        // and cancelling the scope stops fetches still in flight.
        mainHandler.removeCallbacks(searchRunnable)
        fetchHelper.scope.cancel()
        super.onDestroy()
    }
}
