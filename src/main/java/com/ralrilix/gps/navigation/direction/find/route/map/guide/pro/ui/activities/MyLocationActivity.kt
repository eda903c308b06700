/*
 * A location screen that picks a native or banner ad for its container, then asks the permission
 * manager to make sure location is allowed and on. Only when that callback runs does it start a
 * MyLocationObserver for this activity. injectMembers replaces the injected permission manager
 * with one built for this activity. System back goes through the interstitial controller, which
 * closes the screen by calling the finish callback.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ads.AdState
import app.handlers.MyLocationObserver
import app.maps.LocationPermissionManager
import databinding.ActivityMyLocationBinding
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import dagger.hilt.android.AndroidEntryPoint
import app.di.InjectedActivity
import kotlinx.coroutines.launch
import viewmodel.MainViewModel
import javax.inject.Inject

@AndroidEntryPoint
class MyLocationActivity : InjectedActivity() {

    lateinit var binding: ActivityMyLocationBinding

    @Inject
    lateinit var permissionsManager: LocationPermissionManager

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes.
     */
    val viewModel: MainViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyLocationBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Native ad when enabled for this screen, banner otherwise
        if (AdState.isMyLocationNative) {
            showNativeAd(
                AdState.locationNativeEnable,
                binding.adContainer,
                "My_Location",
                "COMMON_NATIVE_KEY",
                AdState.myLocationNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(
                lifecycle,
                binding.adContainer,
                "My_Location",
                AdState.locationNativeAd
            )
        }

        // Registered before ensureLocationEnabled is called below.
        permissionsManager.registerLaunchers(this)

        binding.toolbar.let {
            it.backButton.setOnClickListener {
                finish()
            }

            it.titleText.text = getString(R.string.my_location)
        }

        // The address, coordinates and buttons follow the fixes once location is allowed and on.
        permissionsManager.ensureLocationEnabled(this) {
            // Runs only if ensureLocationEnabled invokes the callback; without location nothing is
            // observed.
            lifecycleScope.launch { MyLocationObserver(this@MyLocationActivity) }
        }

    }

    /** The permission manager of this screen, beyond the base's fields. */
    override fun injectMembers() {
        super.injectMembers()
        // Assigned after super, so it overrides any value super.injectMembers set for this field.
        permissionsManager = LocationPermissionManager(this)
    }

    override fun handleBackPress() {
        // finish() runs only inside the callback passed here, so the screen stays open until
        // requestShow invokes it.
        interstitialController.requestShow(
            activityContext,
            AdState.myLocationBackPressInterEnable,
            "My_Location_backPress",
            {
                finish()
            },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter,
        )

    }

}
