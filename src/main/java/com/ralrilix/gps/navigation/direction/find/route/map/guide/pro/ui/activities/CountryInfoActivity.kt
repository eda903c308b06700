/*
 * Shows a searchable two-column grid of countries under a horizontal strip of region tabs, with a
 * native or banner ad and an interstitial on back. onCreate binds the layout, sets up the ad,
 * search field, voice and cancel buttons and both lists, asks the view model to fetch each name in
 * regionNames, then hands the binding to setupCountryObservers. filterCountries reads the shared
 * countries list and submits its result to regionAdapter. If no common name matches, it searches
 * official names instead. binding and mCountryStateInfoAdapter are lateinit and set in onCreate,
 * so resetSearch and filterCountries must not run before it.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.ads.AdState
import app.di.InjectedActivity as BaseActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ParkingBinding
import app.home.adapters.ResultListAdapter
import app.home.adapters.StringListAdapter
import app.home.adapters.RowType
import app.countrydetail.CountryResponse
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.handlers.ActivityCallbackDispatcher
import app.handlers.CountryInfoHandler
import app.handlers.CompositeTextWatcher
import app.handlers.VoiceSearchClickListener
import app.handlers.setGone
import app.handlers.setVisible
import app.handlers.setupCountryObservers
import app.weather2.CountryViewModel as CountryInfoViewModel
import util.onClickThrottled as setOnSafeClick
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

class CountryInfoActivity : BaseActivity() {

    /**
     * Labels shown in the tab strip, in display order. filterCountries also looks up a fallback
     * match's region here to find its tab position.
     */
    private val allRegions = arrayListOf(
        "All", "Asia", "Africa", "Europe", "Americas", "Australia"
    )
    /**
     * Region names passed one at a time to fetchGroupedCountries in onCreate and refreshData.
     * Unlike the tab labels, Oceania appears here under its own name.
     */
    private val regionNames = arrayOf("Antarctic", "Americas", "Europe", "Africa", "Asia", "Oceania")
    /**
     * The country set that filterCountries searches. refreshData empties it before fetching again.
     */
    val countries = arrayListOf<CountryResponse>()
    /**
     * Adapter of the country grid. Every result of filterCountries, including an empty one, is
     * submitted here.
     */
    val regionAdapter =
        ResultListAdapter(RowType.COUNTRY_INFO_ROW, CountryInfoHandler(this, 0))
    private lateinit var mCountryStateInfoAdapter: StringListAdapter
    lateinit var binding: ParkingBinding


    /**
     * A Lazy holder, so the view model is created on the first .value read, which is the first
     * fetch in onCreate.
     */
    val viewModel = viewModels<CountryInfoViewModel>()
    /**
     * Registered while the activity is being constructed, because the Activity Result API requires
     * registration before the activity is started.
     */
    val speechLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityCallbackDispatcher(this, 0)
    )

    /**
     * Empties the search box and swaps the cancel icon back to the voice icon.
     */
    private fun resetSearch() {
        binding.etSearch.apply {
            setText("")
            text?.clear()
        }
        binding.icVoiceSearch.setVisible()
        binding.icCancel.setGone()
    }

    /**
     * Filters countries by a tab key and a case-insensitive prefix of the common name. A null or
     * empty key or query drops that condition. Example: key "Europe" and query "fr" keep a country
     * whose region is Europe and whose common name starts with "Fr".
     */
    fun filterCountries(regionKey: String?, query: CharSequence?) {
        // The "Australia" tab lists the countries of the Oceania region
        val allowedContinent = when (regionKey) {
            "Australia" -> "Oceania"
            else -> regionKey
        }
        val filtered = countries.filter { country ->
            val matchQuery =
                query.isNullOrEmpty() || country.name?.common?.startsWith(query, true) == true
            // The region check is exact and case-sensitive, because equals is called without
            // ignoreCase.
            val matchRegion =
                allowedContinent.isNullOrEmpty() || country.region.equals(allowedContinent)
            matchQuery && matchRegion
        }

        if (filtered.isNotEmpty()) {
            regionAdapter.submitList(filtered)
        } else {
            // No common-name match: try the official names and select the tab of the first hit
            val fallbackList = countries.filter { country ->
                country.name?.official?.startsWith(query ?: "", true) == true
            }
            // This fallback ignores the region. A null query becomes "", and any non-null official
            // name starts with "".
            if (fallbackList.isNotEmpty()) {
                val firstMatchedRegion = fallbackList.first().region
                // The index is -1 when the region isn't one of the tab labels, for example
                // "Oceania", and then the tab strip is left untouched.
                val position = allRegions.indexOf(firstMatchedRegion)
                if (position != -1) {
                    binding.rvContinents.scrollToPosition(position)
                    mCountryStateInfoAdapter.submitList(allRegions)
                }
                regionAdapter.submitList(fallbackList)
            } else {
                // The grid is cleared when neither the common nor the official names match.
                regionAdapter.submitList(emptyList())
            }
        }
    }

    /**
     * The order matters: binding must be set before any view is touched, and
     * mCountryStateInfoAdapter before the tab strip is given it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ParkingBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        mCountryStateInfoAdapter = StringListAdapter(activityContext, CountryInfoHandler(this, 1))
        binding.toolbar.apply {
            btnBack.setOnClickListener {
                this@CountryInfoActivity.onBackPressed()
            }
            tvTitle.text = getString(R.string.txt_country_info)
        }
        // AdState chooses between a native ad and a collapsible banner. Both go into the same
        // container.
        if (AdState.isCountryInfoNative) {
            this.showNativeAd(
                AdState.countryInfoCollapsableEnable,
                binding.adContainer,
                "Country_info",
                "COMMON_NATIVE_2_KEY",
                AdState.countryInfoNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(
                lifecycle,
                binding.adContainer,
                "Country_info",
                AdState.countryInfoCollapsableEnable
            )
        }
        binding.etSearch.addTextChangedListener(
            CompositeTextWatcher(
                0,
                this,
                binding
            )
        )
        binding.icVoiceSearch.setOnClickListener(VoiceSearchClickListener(this, 1))
        binding.icCancel.setOnSafeClick {
            this.resetSearch()
        }

        binding.rvContinents.apply {
            layoutManager = LinearLayoutManager(activityContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = mCountryStateInfoAdapter
        }
        mCountryStateInfoAdapter.submitList(allRegions)
        binding.rvCountries.apply {
            layoutManager = GridLayoutManager(activityContext, 2)
            // With no item animator, each filter result replaces the grid without change
            // animations.
            itemAnimator = null
            adapter = regionAdapter
        }
        // One fetch per region name, six in all.
        regionNames.forEach { region ->
            viewModel.value.fetchGroupedCountries(region)
        }

        this.setupCountryObservers(binding)
    }

    /** The screen's layout is set up in onCreate. */
    fun setupLayout() {}

    /** Loads the country lists again. */
    fun refreshData() {
        // Cleared first, so later searches don't see entries from before the refresh.
        countries.clear()
        regionNames.forEach { viewModel.value.fetchGroupedCountries(it) }
    }

    override fun handleBackPress() {
        // Back is routed through the interstitial controller. finish runs only inside its
        // callback, so the screen closes only when that callback is invoked.
        interstitialController.requestShow(
            activityContext,
            AdState.countryInfoBackPressInterEnable,
            "Country_Info_backPress",
            {
                finish()
            },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }
}
