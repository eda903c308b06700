/*
 * Shows a searchable list of STD dialing codes. Once its views are bound, it shows either a native
 * ad or a collapsible banner, starts one country load per region name in the view model, and wires
 * the search, location, sort and back controls. It then collects the view model's state into the
 * list through collectStdCodeState. Back presses go through an interstitial request rather than
 * closing the screen directly.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.billing.TypedCallbackAdapter
import app.ads.AdState
import app.di.ActivityBackHandler as ContextAvailableInjector
import app.di.InjectedActivity as BaseActivity
import app.countrydetail.CountryResponse
import app.database.SwitchedThunk as IndexedRunnable
import app.handlers.ActivityCallbackDispatcher as ListenerAdapter
import app.handlers.CompositeTextWatcher as SearchTextWatcher
import app.handlers.StdCodeClickListener
import app.handlers.collectStdCodeState
import app.home.adapters.ItemClickHandler as ThrottledClickListener
import app.home.adapters.ResultListAdapter as RegionAdapter
import app.home.adapters.RowType
import app.weather2.CountryViewModel as StdCodeViewModel
import app.weather2.FetchCountriesCoroutine as RegionLoadTask
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.StdCodeBinding
import views.TopBarBinding
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView

class StdCodeActivity : BaseActivity() {

    /**
     * Keeps super.injectMembers from running more than once.
     */
    var initialized = false

    init {
        addOnContextAvailableListener(ContextAvailableInjector(this, 11))
    }

    /**
     * A lazy delegate; the view model is created on first .value, which happens in onViewsBound.
     */
    val viewModel = viewModels<StdCodeViewModel>()
    /**
     * Created on the first .value, when the RecyclerView is set up.
     */
    val regionAdapter = lazy { RegionAdapter(RowType.STD_ROW, null) }
    /**
     * Each of these six names gets its own load coroutine in onViewsBound.
     */
    val regionNames = arrayOf("Antarctic", "Americas", "Europe", "Africa", "Asia", "Oceania")
    val regionList = mutableListOf<CountryResponse>()

    lateinit var binding: StdCodeBinding

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * activity is started.
     */
    val speechLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ListenerAdapter(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root: View = layoutInflater.inflate(2131558446, null, false)
        // missingId tracks the view being looked up, so the exception names the first required
        // view that is absent.
        var missingId = 2131361874
        val topBarView = root.findViewById<View>(2131361874)
        if (topBarView != null) {
            val topBar = TopBarBinding.bind(topBarView)
            missingId = 2131361898
            val advanceNative = root.findViewById<View>(2131361898) as LinearLayout?
            if (advanceNative != null) {
                missingId = 2131362137
                val contentLayout = root.findViewById<View>(2131362137) as ConstraintLayout?
                if (contentLayout != null) {
                    missingId = 2131362202
                    val imgSort = root.findViewById<View>(2131362202) as ShapeableImageView?
                    if (imgSort != null) {
                        missingId = 2131362203
                        val imgChangLocation = root.findViewById<View>(2131362203) as ShapeableImageView?
                        if (imgChangLocation != null) {
                            missingId = 2131362242
                            // These two lookups are only checked for presence; the views are not
                            // stored in the binding.
                            if (root.findViewById<View>(2131362242) as ShapeableImageView? != null) {
                                missingId = 2131362310
                                val locationLayout = root.findViewById<View>(2131362310) as ConstraintLayout?
                                if (locationLayout != null) {
                                    val rootLayout = root as ConstraintLayout
                                    missingId = 2131362647
                                    if (root.findViewById<View>(2131362647) as ProgressBar? != null) {
                                        missingId = 2131362692
                                        val rvStdCodeList = root.findViewById<View>(2131362692) as RecyclerView?
                                        if (rvStdCodeList != null) {
                                            missingId = 2131362705
                                            val edtSearch = root.findViewById<View>(2131362705) as AppCompatEditText?
                                            if (edtSearch != null) {
                                                missingId = 2131362706
                                                val searchLayout = root.findViewById<View>(2131362706) as LinearLayout?
                                                if (searchLayout != null) {
                                                    binding = StdCodeBinding(
                                                        rootLayout, topBar, advanceNative, contentLayout, imgSort,
                                                        imgChangLocation, locationLayout, rvStdCodeList, edtSearch,
                                                        searchLayout, 2
                                                    )
                                                    setContentView(rootLayout)
                                                    onViewsBound()
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    private fun onViewsBound() {
        val current = binding
        // Both branches fill the same container under the "Std_code" placement. The flag only
        // decides whether a native ad or a collapsible banner goes there.
        val isMainAd = AdState.isStdCodeNative
        val container = current.advanceNative as LinearLayout
        when {
            isMainAd -> showNativeAd(
                AdState.stdNativeEnable,
                container,
                "Std_code",
                "COMMON_NATIVE_2_KEY",
                AdState.stdNativeAdType
            )

            else -> collapsableBannerAd.get().loadBanner(
                lifecycle,
                container,
                "Std_code",
                AdState.stdCollapsableEnable
            )
        }

        with(regionNames) {
            forEach { region ->
                val model = viewModel.value
                // Each region is launched in viewModelScope, so the loads outlive the activity's
                // view across configuration changes; no ordering between them is set here.
                model.viewModelScope.launch(block = RegionLoadTask(model, region))
            }
        }

        val topBar = current.includeTopBar as TopBarBinding
        topBar.imgBackTopBar.setOnClickListener(StdCodeClickListener(this, 0))
        topBar.txtTitle.text = getString(2131952325)

        (current.edtSearch as AppCompatEditText).addTextChangedListener(SearchTextWatcher(2, this, current))

        // The back, location and sort controls each get their own listener instance.
        val locationClick = StdCodeClickListener(this, 1)
        (current.imgChangLocation as ShapeableImageView).setOnClickListener(locationClick)

        val sortView: View = current.imgSort as ShapeableImageView
        val sortAction = IndexedRunnable(current, 17)
        sortView.setOnClickListener(ThrottledClickListener(8, sortView, sortAction))

        val manager = LinearLayoutManager(activityContext)
        with(current.rvStdCodeList as RecyclerView) {
            layoutManager = manager
            adapter = regionAdapter.value
        }

        // Collected in lifecycleScope, so the collection stops when the activity is destroyed.
        lifecycleScope.launch { collectStdCodeState(this@StdCodeActivity, current) }
    }


    override fun handleBackPress() {
        // The back press goes through the interstitial manager with the main key and counter; what
        // happens afterwards is left to the callback passed here.
        interstitialController.run {
            requestShow(
                activityContext,
                AdState.stdCodeBackPressInterEnable,
                "StdCode_backPress",
                TypedCallbackAdapter(this@StdCodeActivity, 16),
                "MAIN_INTER_KEY",
                AdState.mainInterCounter
            )
        }
    }

    /** Fields beyond the base's: none; the base fills the shared ones. */
    override fun injectMembers() {
        if (!initialized) {
            initialized = true
            super.injectMembers()
        }
    }

    fun onBackClicked() {
        // Sends the top-bar back button through the back-press dispatcher, so it takes the same
        // path as a system back press.
        onBackPressedDispatcher.onBackPressed()
    }
}
