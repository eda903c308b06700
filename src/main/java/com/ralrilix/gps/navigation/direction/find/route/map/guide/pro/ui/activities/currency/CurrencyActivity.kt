/*
 * Converts the typed amount of the from-currency into the saved currencies. The picker activity
 * opens either to choose the from-currency or to add targets, and its result returns through
 * pickerLauncher. Text changes in input trigger the conversion through CompositeTextWatcher. Two
 * coroutines in lifecycleScope observe the results and the currency table. reloadData writes into
 * binding, so it must run only after binding is set.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdState
import app.currency.CloseActivityAfterDelay
import app.currency.CurrencyViewModel
import app.currency.HideKeyboardOnDoneListener
import app.currency.ObserveCurrencyResultsCoroutine
import app.currency.observeCurrencyTable
import app.di.InjectedActivity
import app.handlers.ActivityCallbackDispatcher
import app.handlers.CompositeTextWatcher
import app.home.adapters.AreaCurrencyAdapter
import app.home.adapters.ItemDiffCallback
import app.location.CurrencyBinding
import app.weather.WeatherStore
import kotlinx.coroutines.launch

/**
 * Converts an amount of the from-currency into every currency of the saved list, at the rates
 * the rate site gives for one unit.
 */
class CurrencyActivity : InjectedActivity() {

    /**
     * viewModels returns a Lazy, so the view model is created on the first read of
     * viewModel.value, which happens in onCreate.
     */
    val viewModel = viewModels<CurrencyViewModel>()
    lateinit var binding: CurrencyBinding
    /**
     * The adapter is created with the activity, before binding exists, and is attached to
     * rvResults in onCreate.
     */
    val currencyAdapter = AreaCurrencyAdapter(ItemDiffCallback(3), 1)

    /** The picker's answer: a new from-currency refetches every rate. */
    private val pickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbackDispatcher(this, 6))

    /**
     * These expose the inherited sharedPref and the activity itself under these names.
     */
    fun weatherStore(): WeatherStore = sharedPref

    fun activityHelper(): InjectedActivity = this

    /** Shows the from-currency and converts the amount in the field again. */
    fun reloadData() {
        binding.btnFrom.text = weatherStore().getFromCountry()
        // Assigning the text to itself fires the text watchers on input, so the results are worked
        // out again for the current amount without any typing.
        binding.input.text = binding.input.text
    }

    private fun openPicker(mode: String) {
        // The fromScreen extra is fromCurrency for picking the one currency to convert from, or
        // toCurrency for adding currencies to the saved list.
        pickerLauncher.launch(Intent(this, CurrencyLanguagesActivity::class.java).putExtra("fromScreen", mode))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CurrencyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The banner is requested only when AdState.currencyAdEnable allows it, under the event
        // name Currency.
        collapsableBannerAd.get().loadBanner(lifecycle, binding.adContainer, "Currency", AdState.currencyAdEnable)

        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnFrom.setOnClickListener { openPicker("fromCurrency") }
        binding.btnAdd.setOnClickListener { openPicker("toCurrency") }
        binding.rvResults.layoutManager = LinearLayoutManager(this)
        binding.rvResults.adapter = currencyAdapter
        // The watcher is registered before reloadData runs at the end of onCreate, so the
        // self-assignment in that call already triggers the first conversion.
        binding.input.addTextChangedListener(CompositeTextWatcher(3, binding, this))
        binding.etValue.setOnEditorActionListener(HideKeyboardOnDoneListener(this, binding, 0))

        // Both observers run in lifecycleScope and stop when the activity is destroyed.
        lifecycleScope.launch { ObserveCurrencyResultsCoroutine(this@CurrencyActivity).run(this) }
        val vm = viewModel.value
        lifecycleScope.launch { observeCurrencyTable(vm, false, this@CurrencyActivity) }
        // This puts the stored from-country on btnFrom and triggers the first conversion.
        reloadData()
    }

    override fun handleBackPress() {
        // The action after the ad launches CloseActivityAfterDelay in lifecycleScope, so the
        // delayed close is dropped if the activity is already destroyed.
        interstitialController.requestShow(
            activityContext,
            AdState.currencyBackPressInterEnable,
            "Currency_backPress",
            { lifecycleScope.launch { CloseActivityAfterDelay(this@CurrencyActivity).run() } },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }
}
