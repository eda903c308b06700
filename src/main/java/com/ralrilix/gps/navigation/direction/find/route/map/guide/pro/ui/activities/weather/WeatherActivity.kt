/*
 * Shows a weather forecast list with a daily and weekly toggle, plus an ad slot and a back button.
 * onCreate inflates the binding, sets up the ad, and checks connectivity, the GPS provider and
 * fine-location permission. Only when all three hold does it ask the view model to load; otherwise
 * it shows a message in place of the spinner. UI state is collected in lifecycleScope by
 * WeatherStateCollector, which is given the binding and this activity. setWeeklyFilter needs
 * binding set and works on whatever weatherList currently holds.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather

import app.tasks2.TaskHolder
import app.ads.AdState

import app.di.InjectedActivity as BaseActivity

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.databinding.ActivityMainBinding

import app.home.adapters.WeatherAdapter

import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.LocationManager
import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope

import androidx.activity.enableEdgeToEdge

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.WeatherModel


import androidx.core.content.ContextCompat as ColorResolver


import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import app.weather.WeatherClickListener
import app.weather.WeatherStateCollector
import app.weather.WeatherViewModel
import app.tasks.ActionRunner

import app.maps.LocationPermissionManager

@AndroidEntryPoint
class WeatherActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var binding: ActivityMainBinding

    val viewModel: WeatherViewModel by viewModels()
    /**
     * Starts empty, so setWeeklyFilter shows nothing until this list is assigned.
     */
    var weatherList: List<WeatherModel> = emptyList()

    @Inject
    lateinit var weatherAdapter: WeatherAdapter

    @Inject
    lateinit var permissionsManager: LocationPermissionManager

    /**
     * True submits only isWeekly items and tints the weekly button with the theme's colorPrimary
     * and the daily one with background0; false submits all items and swaps those colors. For
     * three items with one weekly, weekly shows 1 row and daily shows 3.
     */
    fun setWeeklyFilter(weeklyOnly: Boolean) {
        binding.let { bind ->
            weatherAdapter.showDateTime = weeklyOnly
            val btnDaily = bind.dailyButton
            val btnWeekly = bind.weeklyButton

            if (weeklyOnly) {
                val filtered = weatherList.filter { it.isWeekly }
                weatherAdapter.submitList(filtered)
                val typedValue = TypedValue()
                // Passing true resolves references, so typedValue.data holds the final color int.
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
                btnWeekly.backgroundTintList =
                    ColorStateList.valueOf(typedValue.data)
                btnDaily.backgroundTintList =
                    ColorStateList.valueOf(ColorResolver.getColor(this, R.color.background0))
                btnDaily.setTextColor(ColorResolver.getColor(this, R.color.title2))
                btnWeekly.setTextColor(ColorResolver.getColor(this, R.color.background0))
            } else {
                weatherAdapter.submitList(weatherList) {
                }
                val typedValue = TypedValue()
                theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
                btnDaily.backgroundTintList =
                    ColorStateList.valueOf(typedValue.data)
                btnWeekly.backgroundTintList =
                    ColorStateList.valueOf(ColorResolver.getColor(this, R.color.background0))
                btnDaily.setTextColor(ColorResolver.getColor(this, R.color.background0))
                btnWeekly.setTextColor(ColorResolver.getColor(this, R.color.title2))
            }
            // Forces every row to rebind, so the new showDateTime value reaches rows whose items
            // did not change.
            weatherAdapter.notifyDataSetChanged()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Inflated first because the ad code below needs binding.adContainer, and setContentView
        // comes after that ad request.
        binding = ActivityMainBinding.inflate(layoutInflater)

        // Native ad or banner, depending on the ad configuration
        if (AdState.isWeatherNative) {
            showNativeAd(
                AdState.weatherNativeEnable,
                binding.adContainer,
                "Weather",
                "COMMON_NATIVE_KEY",
                AdState.weatherNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(lifecycle, binding.adContainer, "Weather", AdState.weatherNativeEnable)
        }

        setContentView(binding.root)
        // Registered before ensureLocationEnabled can be called below.
        permissionsManager.registerLaunchers(this)
        val isOnline = internetController.isConnected()
        val loadingIndicator = binding.progressBar
        val loadingText = binding.loadingText

        if (isOnline) {
            val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val hasLocationPermission =
                ColorResolver.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) ==
                        PackageManager.PERMISSION_GRANTED

            // Location is checked only when online, so offline the internet message wins even if
            // GPS is also off.
            if (isGpsEnabled && hasLocationPermission) {
                viewModel.loadWeather()
            } else {
                // The callback builds an ActionRunner from 12, this activity and the binding, and
                // invokes it immediately.
                permissionsManager.ensureLocationEnabled(activityContext) {
                    ActionRunner(12, this, binding)()
                }
                // The text replaces the spinner while GPS or permission is missing.
                loadingText.visibility = View.VISIBLE
                loadingIndicator.visibility = View.GONE
                loadingText.text = getString(R.string.enable_gps_text)
            }

        } else {
            loadingText.visibility = View.VISIBLE
            loadingIndicator.visibility = View.GONE
            loadingText.text = getString(R.string.connect_to_internet)
        }

        val btnWeekly = binding.weeklyButton
        // Both toggle buttons start selected; their tints are changed only by setWeeklyFilter.
        btnWeekly.isSelected = true

        val btnDaily = binding.dailyButton
        btnDaily.isSelected = true

        // Back uses index 0, while daily and weekly pass 1 and 2 to the same listener type.
        binding.backButton.setOnClickListener(WeatherClickListener(this, DEFAULT_INDEX))

        val cityName = getString(R.string.city_name)
        binding.cityNameText.text = cityName

        binding.locationButton.isSelected = true

        btnDaily.setOnClickListener(WeatherClickListener(this, 1))
        btnWeekly.setOnClickListener(WeatherClickListener(this, 2))

        // Collection is tied to lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(
            block = { WeatherStateCollector(binding, this@WeatherActivity).collect() }
        )
    }

    /** The screen's fields beyond the base's: its forecast list adapter and permission manager. */
    override fun injectMembers() {
        // The base members are set up first, since the adapter is built from requestManager.
        super.injectMembers()
        weatherAdapter = WeatherAdapter(requestManager)
        permissionsManager = LocationPermissionManager(this)
    }

    override fun handleBackPress() {
        // Back press is sent through the interstitial controller with a TaskHolder for this
        // activity and 25, rather than finishing here directly.
        interstitialController.requestShow(
            activityContext,
            AdState.weatherBackPressInterEnable,
            "Weather_backPress",
            TaskHolder(this, 25),
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }
}
