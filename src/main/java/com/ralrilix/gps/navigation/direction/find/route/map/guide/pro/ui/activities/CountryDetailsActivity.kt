/*
 * Shows one country's details. onCreate inflates the views, sets the title from the intent extra,
 * starts the banner, asks the view model to fetch the country, and then launches a collector that
 * renders into the binding. A back press goes through the interstitial controller, with
 * TaskHolder(this, 18) as the action to run after the ad.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.tasks2.TaskHolder
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.countrydetail.CountryViewHolder
import app.di.InjectedActivity
import app.handlers.CountryDetailsCollector
import app.weather2.CountryViewModel
import kotlinx.coroutines.launch

/**
 * The details of one country, opened from a tap in the country info list with the country's
 * common name; the name is looked up on restcountries and the matching entry is shown.
 */
class CountryDetailsActivity : InjectedActivity() {

    companion object {
        /**
         * This is the intent extra key that callers set to the country's common name.
         */
        const val COUNTRY_NAME = "countryName"
    }

    val viewModel: CountryViewModel by viewModels()
    lateinit var binding: CountryViewHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CountryViewHolder.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes the empty string, which is still shown as the title and still
        // passed to the fetch.
        val countryName = intent.getStringExtra(COUNTRY_NAME).orEmpty()
        binding.tvTitle.text = countryName
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        collapsableBannerAd.get().loadBanner(lifecycle, binding.adContainer, "Country_Details", AdState.countryInfoDetailsCollapsableEnable)

        // The fetch is requested before the collector starts. The collector runs in
        // lifecycleScope, so it is cancelled when the activity is destroyed.
        viewModel.fetchCountry(countryName)
        lifecycleScope.launch { CountryDetailsCollector(this@CountryDetailsActivity, binding, countryName).collect() }
    }

    override fun handleBackPress() {
        // AdState.mainInterCounter and the MAIN_INTER_KEY key are also passed by the currency
        // screen's back press, so those two screens share one counter.
        interstitialController.requestShow(
            activityContext,
            AdState.countryInfoBackPressInterEnable,
            "Country_Details_backPress",
            TaskHolder(this, 18),
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }
}
