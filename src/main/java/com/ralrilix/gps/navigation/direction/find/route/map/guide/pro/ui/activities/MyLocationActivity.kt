package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import bindings.StdCodeBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import config.AdState
import dagger.hilt.android.AndroidEntryPoint
import app.nativead.BaseActivity
import utils.PermissionsManager
import viewmodel.MainViewModel
import javax.inject.Inject

@AndroidEntryPoint
class MyLocationActivity : BaseActivity() {

    private lateinit var binding: StdCodeBinding

    @Inject
    lateinit var permissionsManager: PermissionsManager

    private val viewModel: MainViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StdCodeBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Native ad when enabled for this screen, banner otherwise
        if (AdState.myLocationShowNative) {
            showNativeAd(
                AdState.myLocationNativeEnabled,
                binding.adContainer,
                "My_Location",
                "COMMON_NATIVE_KEY",
                AdState.myLocationNativeAdId
            )
        } else {
            bannerAdManager().get().loadBanner(
                lifecycle,
                binding.adContainer,
                "My_Location",
                AdState.myLocationBannerAdId
            )
        }

        permissionsManager.register(this)

        binding.toolbar.let {
            // The toolbar back closes directly, skipping the interstitial that system back goes
            // through.
            it.backButton.setOnClickListener {
                finish()
            }

            it.titleText.text = getString(R.string.my_location)
        }

        permissionsManager.checkPermissions(activityContext(), {
        })

    }

    override fun handleBackPress() {
        // finish() runs only inside the callback passed here, so the screen stays open until
        // showInterstitialAd invokes it.
        supportFragmentManagerOf().showInterstitialAd(
            activityContext(),
            AdState.myLocationBackInterstitial,
            "My_Location_backPress",
            {
                finish()
            },
            "MAIN_INTER_KEY",
            AdState.mainInterstitialAdId,
        )

    }

}
