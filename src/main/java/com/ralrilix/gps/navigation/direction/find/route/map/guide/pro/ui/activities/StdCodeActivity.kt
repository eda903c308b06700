package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import B4.b_2
import H8.F_2
import L2.t_2
import adapters.RegionAdapter
import adapters.ThrottledClickListener
import ads.interstitial.InterstitialAdManager
import ads.InterstitialController
import app.nativead.BaseActivity
import bindings.StdCodeBinding
import common.IndexedRunnable
import common.ValueFactory
import core.ActivityComponentImpl
import core.ContextAvailableInjector
import handlers.ListenerAdapter
import handlers.RegionListCollector
import handlers.SearchTextWatcher
import handlers.StdCodeActivityInjector
import app.handlers.StdCodeClickListener
import nativead.NativeAdLoader
import services.BackPressCallback
import utils.AdController
import app.maps.InternetController
import viewmodels.RegionLoadTask
import viewmodels.StdCodeViewModel
import views.TopBarBinding
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.a0
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.material.imageview.ShapeableImageView

/**
 * Lists phone codes grouped by region, with a native ad, search, sort and a location change.
 */
class StdCodeActivity : BaseActivity() {

    var initialized = false

    init {
        // Members are injected when a context is available, so they are set before onCreate.
        addOnContextAvailableListener(ContextAvailableInjector(this, 11))
    }

    val viewModel: StdCodeViewModel by viewModels()
    val regionAdapter: RegionAdapter by lazy(ValueFactory(19))
    /**
     * One load is started per name, so adding or removing a name here changes which regions are
     * loaded.
     */
    val regionNames = arrayOf("Antarctic", "Americas", "Europe", "Africa", "Asia", "Oceania")
    val regionList = mutableListOf<Any>()

    lateinit var binding: StdCodeBinding

    val resultLauncher =
        registerForActivityResult(t_2(4), ListenerAdapter(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root: View = layoutInflater.inflate(2131558446, null, false)
        // missingId always holds the view being looked up, so the exception names the first view
        // missing from the layout.
        var missingId = 2131361874
        val topBarView = com.bumptech.glide.c_2.n(2131361874, root)
        if (topBarView != null) {
            val topBar = TopBarBinding.bind(topBarView)
            missingId = 2131361898
            val advanceNative = com.bumptech.glide.c_2.n(2131361898, root) as LinearLayout?
            if (advanceNative != null) {
                missingId = 2131362137
                val contentLayout = com.bumptech.glide.c_2.n(2131362137, root) as ConstraintLayout?
                if (contentLayout != null) {
                    missingId = 2131362202
                    val imgSort = com.bumptech.glide.c_2.n(2131362202, root) as ShapeableImageView?
                    if (imgSort != null) {
                        missingId = 2131362203
                        val imgChangLocation = com.bumptech.glide.c_2.n(2131362203, root) as ShapeableImageView?
                        if (imgChangLocation != null) {
                            missingId = 2131362242
                            if (com.bumptech.glide.c_2.n(2131362242, root) as ShapeableImageView? != null) {
                                missingId = 2131362310
                                val locationLayout = com.bumptech.glide.c_2.n(2131362310, root) as ConstraintLayout?
                                if (locationLayout != null) {
                                    val rootLayout = root as ConstraintLayout
                                    missingId = 2131362647
                                    if (com.bumptech.glide.c_2.n(2131362647, root) as ProgressBar? != null) {
                                        missingId = 2131362692
                                        val rvStdCodeList = com.bumptech.glide.c_2.n(2131362692, root) as RecyclerView?
                                        if (rvStdCodeList != null) {
                                            missingId = 2131362705
                                            val edtSearch = com.bumptech.glide.c_2.n(2131362705, root) as AppCompatEditText?
                                            if (edtSearch != null) {
                                                missingId = 2131362706
                                                val searchLayout = com.bumptech.glide.c_2.n(2131362706, root) as LinearLayout?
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
        // When b_2.T0 is true, the ad is shown through showNativeAd with the COMMON_NATIVE_2_KEY
        // slot. Otherwise the injected NativeAdLoader fills the same container.
        val isMainAd = b_2.T0
        val container = current.advanceNative as LinearLayout
        when {
            isMainAd -> showNativeAd(
                b_2.w0,
                container,
                "Std_code",
                "COMMON_NATIVE_2_KEY",
                b_2.O0
            )

            else -> (nativeAdLoader.get() as NativeAdLoader).loadNativeAd(
                lifecycle,
                container,
                "Std_code",
                b_2.v0
            )
        }

        with(regionNames) {
            forEach { region ->
                val model = viewModel
                // Each region gets its own RegionLoadTask on the view model, started together in
                // list order.
                F_2.x(a0.h(model), null, null, RegionLoadTask(model, region, null), 3)
            }
        }

        val topBar = current.includeTopBar as TopBarBinding
        topBar.imgBackTopBar.setOnClickListener(StdCodeClickListener(this, 0))
        topBar.txtTitle.text = getString(2131952325)

        (current.edtSearch as AppCompatEditText).addTextChangedListener(SearchTextWatcher(2, this, current))

        val locationClick = StdCodeClickListener(this, 1)
        (current.imgChangLocation as ShapeableImageView).setOnClickListener(locationClick)

        val sortView: View = current.imgSort as ShapeableImageView
        val sortAction = IndexedRunnable(current, 17)
        // The sort runnable is wrapped in ThrottledClickListener so rapid taps do not start it
        // repeatedly.
        sortView.setOnClickListener(ThrottledClickListener(8, sortView, sortAction))

        val manager = LinearLayoutManager(activityContext)
        with(current.rvStdCodeList as RecyclerView) {
            layoutManager = manager
            adapter = regionAdapter
        }

        // The list collector is started last, after the adapter is attached to the RecyclerView.
        F_2.x(a0.f(this), null, null, RegionListCollector(this, current, null), 3)
    }


    /**
     * Back press goes through the interstitial controller under the MAIN_INTER_KEY slot.
     * BackPressCallback is handed the navigation to run.
     */
    override fun handleBackPress() {
        interstitialController.run {
            backPressExceptDismiss(
                activityContext,
                b_2.N,
                "StdCode_backPress",
                BackPressCallback(this@StdCodeActivity, 16),
                "MAIN_INTER_KEY",
                b_2.s
            )
        }
    }

    override fun injectMembers() {
        // Injection runs once even if the listener fires again.
        if (!initialized) {
            initialized = true
            val component = generatedComponent() as StdCodeActivityInjector as ActivityComponentImpl
            val singleton = component.singletonComponent

            internetController = singleton.internetControllerProvider.get() as InternetController
            interstitialController = singleton.interstitialControllerProvider.get() as InterstitialController
            adController = singleton.adControllerProvider.get() as AdController
            sharedPref = singleton.sharedPref()
            nativeAdLoader = x7.a_2.a(component.nativeAdLoaderProvider)
            interstitialSplashController = singleton.interstitialAdManagerProvider.get() as InterstitialAdManager
            consent = singleton.consentManager()
            fusedLismController = singleton.fusedLocationProvider.get() as FusedLocationProviderClient
            requestManager = singleton.requestManagerProvider.get() as com.bumptech.glide.k_2
        }
    }
}
