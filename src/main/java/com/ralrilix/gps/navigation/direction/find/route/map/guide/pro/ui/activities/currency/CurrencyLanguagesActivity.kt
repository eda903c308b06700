/*
 * Lists the currency catalog for the converter. onCreate reads the mode extra and sets up the
 * adapter, the search field and the buttons. Then, in lifecycleScope, it reads the saved
 * currencies once, rebuilds the shared companion list with each entry's isAdded flag, submits a
 * copy to the adapter and starts the collector for the picker state. The companion list is shared
 * by all instances and rebuilt on every load, so anything that reads currencyList sees the latest
 * catalog.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdState
import app.billing.TaggedAdapter
import app.currency.CurrencyCollectLauncher
import app.currency.CurrencyOptionClickListener
import app.handlers.ActivityInjector
import app.handlers.SearchFilterWatcher
import app.home.adapters.CurrencyListAdapter
import app.home.adapters.LanguageConfig
import app.maps.CurrencyTranslatorCatalog
import app.weather.WeatherStore
import com.google.android.material.button.MaterialButton
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import currency.CurrencyViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The currency list of the converter. In "fromCurrency" mode one currency is picked as the one to
 * convert from; in any other mode currencies are ticked and added to the saved list.
 */
class CurrencyLanguagesActivity : ActivityInjector(2) {

    companion object {
        /** The catalog shown in the list, with the saved currencies marked as added. */
        val currencyModels: MutableList<CurrencyModel> = mutableListOf()
        /**
         * This alias returns the same list object, not a copy.
         */
        val currencyList: MutableList<CurrencyModel> get() = currencyModels
    }

    val viewModel: CurrencyViewModel by viewModels()
    /**
     * This must be assigned before onCreate reaches currencyAdapter.also, or that access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currencyAdapter: CurrencyListAdapter
    var mode: String = ""

    fun weatherStore(): WeatherStore = sharedPref

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_languages)
        // A missing extra gives an empty mode, which is not fromCurrency and so falls into the
        // ticking mode.
        mode = intent.getStringExtra("fromScreen").orEmpty()
        collapsableBannerAd.get().loadBanner(lifecycle, findViewById<LinearLayout>(R.id.adContainer), "Currency_Languages", AdState.currencyAdEnable)

        currencyAdapter.also {
            it.filterMode = mode
            it.onCurrencyChecked = TaggedAdapter(viewModel, 0)
        }
        // The stored from-currency is written to the shared LanguageConfig.languageCode before the
        // list is shown.
        LanguageConfig.languageCode = weatherStore().getFromCountry()
        findViewById<RecyclerView>(R.id.rvCurrencies).apply {
            layoutManager = LinearLayoutManager(this@CurrencyLanguagesActivity)
            adapter = currencyAdapter
        }
        // SearchFilterWatcher gets the activity, so it can reach the companion list and the
        // adapter.
        findViewById<AppCompatEditText>(R.id.etSearch).addTextChangedListener(SearchFilterWatcher(this, 3))
        findViewById<ImageView>(R.id.btnBack).setOnClickListener(CurrencyOptionClickListener(this, 0))
        // Back and Done share one listener class; the second argument tells them apart.
        findViewById<MaterialButton>(R.id.btnDone).setOnClickListener(CurrencyOptionClickListener(this, 1))

        lifecycleScope.launch {
            // first() takes only the current saved rows, so later table changes do not re-mark
            // isAdded during this visit.
            val saved = viewModel.repositories.currencyRepository.getAll().first()
            // The companion list outlives the activity, so it is cleared before refilling; without
            // this, reopening the picker would duplicate every entry.
            currencyModels.clear()
            // filterIsInstance drops catalog entries that are not CurrencyModel. An entry gets
            // isAdded true when any saved row has the same countryCode: a saved row with code X
            // marks the catalog entry X, and all others get false.
            currencyModels.addAll(CurrencyTranslatorCatalog.createCurrencies().filterIsInstance<CurrencyModel>().onEach { model ->
                model.isAdded = saved.any { it.countryCode == model.countryCode }
            })
            // A copy is submitted, so a later clear of currencyModels leaves the adapter's list
            // intact, though both share the same model objects.
            currencyAdapter.submitList(currencyModels.toList())
            // The state collector starts only after the list is submitted, in the same coroutine.
            CurrencyCollectLauncher(this@CurrencyLanguagesActivity).collect()
        }
    }
}
