/*
 * A speedometer screen that shows a dial, lets the user pick a vehicle and a speed unit from
 * popups, and opens a settings bottom sheet where a typed max speed is checked against a cap for
 * the vehicle. The first four entries of speedItems feed the vehicle popup and the rest feed the
 * unit popup. Picking a vehicle sets vehicleType and reopens the sheet, and updateMaxSpeed and
 * updateVehicleRadio then redraw from vehicleType. Location fixes from the view model land in
 * location, and tracking runs in lifecycleScope from startTracking until stopTracking cancels it.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.di.InjectedActivity
import databinding.SpeedometerBinding
import viewmodel.MainViewModel
import app.home.adapters.ToolsAdapter
import listeners.AreaActionHandler
import com.google.android.material.bottomsheet.BottomSheetDialog as AreaBottomSheetDialog
import dialogbinding.AreaDialogBinding
import app.handlers.SpeedLocationCollector
import app.handlers.SpeedometerClickListener
import app.handlers.SpeedometerControlListener
import app.handlers.SpeedUnitListener
import app.handlers.SpeedInputWatcher
import app.handlers.SpeedometerCloseDelay
import app.ads.AdState
import app.maps.LocationPermissionManager
import viewmodel.MediaController

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.ArrayList

import kotlin.math.sqrt

/**
 * Receives popup picks through onItemAction, which sorts them into vehicles and units by the icon
 * slot of each pair.
 */
class SpeedometerActivity : InjectedActivity(), AreaActionHandler {

    var isOpen = false
    var isReady = false
    var currentSpeed = 0.0
    var location: Location? = null
    lateinit var binding: SpeedometerBinding
    lateinit var permissionsManager: LocationPermissionManager
    lateinit var speedAdapter: ToolsAdapter
    lateinit var speedAdapter2: ToolsAdapter
    lateinit var mediaController: MediaController
    /**
     * Each pair is a string resource and a drawable resource; a drawable of -1 marks a speed unit.
     */
    val speedItems = ArrayList<Pair<Int, Int>>()
    val viewModel by viewModels<MainViewModel>()
    var popupWindow: PopupWindow? = null
    var useKmh = true
    /**
     * The value typed into the sheet and shown on the button, while maxSpeed is the dial limit
     * that comes from the vehicle.
     */
    var maxSpeedValue = "270"
    var maxSpeed = "270"
    var unit: String = "km/h"
    var vehicleType: String = "Car"
    /**
     * Copied into unit only by applySelectedUnit.
     */
    var selectedUnit: String = "km/h"
    var isSoundOn = true
    var isTracking = false
    var trackingJob: Job? = null
    /**
     * stopTracking clears this along with the job.
     */
    var lastLocation: Location? = null
    var totalDistance = 0.0

    /**
     * Matches vehicleType against the localized vehicle names; for example jet gives 360, and any
     * name that matches none of them, airplane included, gives 90. The dial takes the vehicle cap,
     * while the button shows maxSpeedValue.
     */
    fun updateMaxSpeed() {
        maxSpeed = when (vehicleType) {
            getString(R.string.car) -> "270"
            getString(R.string.jet) -> "360"
            getString(R.string.train) -> "180"
            else -> "90"
        }
        binding.speedometer.setMaxSpeed(maxSpeed.toFloat())
        binding.maxSpeedButton.setText(maxSpeedValue)
    }

    /**
     * For a car the cap is 270, so "300" is flagged, and so is "999999999999", which fails
     * toIntOrNull and becomes Int.MAX_VALUE.
     */
    fun validateInput(
        value: String,
        errorRes: Int,
        maxValue: Int,
        input: TextInputEditText,
        update: Boolean,
        dialog: AreaBottomSheetDialog
    ) {
        // An over-limit value keeps the dialog open and flags the field, and nothing is stored.
        // A number too long for an Int counts as over the limit.
        if ((value.toIntOrNull() ?: Int.MAX_VALUE) > maxValue) {
            input.error = getString(errorRes); input.requestFocus(); return
        }
        // With update false the call only flags errors, so the sheet stays open and no value
        // changes.
        if (update) {
            dialog.dismiss(); maxSpeedValue = value; updateMaxSpeed()
        }
    }

    /**
     * Puts the vehicle icon at the start of the text and the help icon at the end.
     */
    fun setVehicleIcon(iconRes: Int) {
        binding.vehicleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(this, iconRes),
            null,
            ContextCompat.getDrawable(this, R.drawable.help),
            null
        )
    }

    fun showSpeedPopup(anchor: View, isUnit: Boolean) {
        val view = layoutInflater.inflate(R.layout.popup_view_layout, null)
        // Throws if the popup layout lacks the list, so a popup without a list is never shown.
        val recyclerView = view.findViewById<RecyclerView?>(R.id.recyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.recyclerView))
            )
        // Because the popup is focusable and outside-touchable, a tap outside closes it. Each call
        // replaces the stored reference, so onItemAction only dismisses the latest popup.
        popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply { isOutsideTouchable = true }

        // Units come from speedAdapter2, vehicles from speedAdapter
        if (isUnit) {
            // drop(4) and take(4) depend on the order in which onCreate fills speedItems, so
            // adding a vehicle there would move an entry into the wrong popup.
            speedAdapter2.submitList(speedItems.drop(4)); recyclerView.adapter = speedAdapter2
        } else {
            speedAdapter.submitList(speedItems.take(4)); recyclerView.adapter = speedAdapter
        }

        popupWindow?.elevation = 10f
        popupWindow?.showAsDropDown(anchor)
    }

    fun showSettingsDialog() {
        // Refreshes the dial for the current vehicleType before the sheet appears.
        updateMaxSpeed()
        // This local binding belongs to the sheet and shadows the screen's binding field.
        val binding =
            AreaDialogBinding.inflate(layoutInflater)
        val dialog = AreaBottomSheetDialog(activityContext)
        updateVehicleRadio(binding)
        dialog.setContentView(binding.root)

        binding.unitGroup.setOnCheckedChangeListener(SpeedUnitListener(this, binding))
        binding.speedInput.addTextChangedListener(SpeedInputWatcher(this, binding, dialog))
        // The action button validates with update true, so a value within the cap closes the sheet
        // and is stored.
        binding.actionButton.setOnClickListener { applyInput(binding.speedInput, true, dialog) }

        dialog.setCancelable(true)
        // Makes the dialog window background transparent.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.show()
    }

    /**
     * Uses the same name matching as updateMaxSpeed, so airplane and any name that matches none of
     * the others land in the else branch.
     */
    fun updateVehicleRadio(binding: AreaDialogBinding) {
        when (vehicleType) {
            getString(R.string.car) -> {
                binding.carRadio.isChecked = true; binding.subtitleText.text =
                    getString(R.string.vehicle_subtext_car); setVehicleIcon(R.drawable.car)
            }

            getString(R.string.jet) -> {
                binding.jetRadio.isChecked = true; binding.subtitleText.text =
                    getString(R.string.vehicle_subtext_jet); setVehicleIcon(R.drawable.jet)
            }

            getString(R.string.train) -> {
                binding.trainRadio.isChecked = true; binding.subtitleText.text =
                    getString(R.string.vehicle_subtext_train); setVehicleIcon(R.drawable.train)
            }

            else -> {
                binding.airplaneRadio.isChecked = true; binding.subtitleText.text =
                    getString(R.string.vehicle_subtext_airplane); setVehicleIcon(R.drawable.airplane)
            }
        }
    }

    /**
     * Empty input returns without an error. The caps 270, 360, 180 and 90 must stay in step with
     * those in updateMaxSpeed.
     */
    fun applyInput(input: TextInputEditText, update: Boolean, dialog: AreaBottomSheetDialog) {
        val value = input.text.toString()
        if (value.isEmpty()) return
        when (vehicleType) {
            getString(R.string.car) -> validateInput(
                value,
                R.string.car_enter_speed,
                270,
                input,
                update,
                dialog
            )

            getString(R.string.jet) -> validateInput(
                value,
                R.string.jet_enter_speed,
                360,
                input,
                update,
                dialog
            )

            getString(R.string.train) -> validateInput(
                value,
                R.string.train_enter_speed,
                180,
                input,
                update,
                dialog
            )

            else -> validateInput(
                value,
                R.string.airplane_enter_speed,
                90,
                input,
                update,
                dialog
            )
        }
    }

    /** Shows the unit picked in the settings sheet on the dial and beside it. */
    fun applySelectedUnit(binding: SpeedometerBinding) {
        unit = selectedUnit
        binding.unitText.text = unit
        binding.speedometer.setUnit(unit)
    }

    /** Follows the fixes, showing the speed and the distance covered, until stopTracking. */
    fun startTracking() {
        // The collector runs in lifecycleScope, so it also stops when the activity is destroyed.
        trackingJob = lifecycleScope.launch { SpeedLocationCollector(this@SpeedometerActivity).start() }
    }

    /**
     * Cancels the collector, forgets the previous fix and sets the needle to zero.
     */
    fun stopTracking() {
        trackingJob?.cancel()
        trackingJob = null
        lastLocation = null
        binding.speedometer.setSpeedAt(0f)
    }

    override fun onItemAction(actionId: Int, data: Any?, extra: Any?, bool: Boolean?) {
        // The casts assume a pair of Ints and throw on any other data.
        val item = data as Pair<*, *>
        val binding = binding
        val iconRes = item.second as Int
        val textRes = item.first as Int
        val text = getString(textRes)

        // Items without an icon are speed units, the others are vehicles
        if (iconRes != -1) {
            vehicleType = text
            // Reopening the sheet lets the user enter a speed within the new vehicle's cap.
            showSettingsDialog()
        } else {
            // A unit picked from the popup is applied directly and leaves selectedUnit unchanged.
            binding.unitText.text = text
            unit = text
            binding.speedometer.setUnit(text)
        }

        // Closes the latest popup whichever kind of item was picked.
        popupWindow?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses permissionsManager, which is lateinit and throws unless injectMembers has already
        // set it.
        permissionsManager.registerLaunchers(this)
        permissionsManager.ensureLocationEnabled(this) {}
        // Both adapters report picks back to this activity.
        speedAdapter.listener = this
        speedAdapter2.listener = this

        binding = SpeedometerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // AdState decides whether the container gets a native ad or a collapsible banner.
        if (AdState.isSpeedometerNative) {
            showNativeAd(
                AdState.speedMeterAdEnable,
                binding.adContainer,
                "Speedometer",
                "COMMON_NATIVE_KEY",
                AdState.speedometerNativeAdType
            )
        } else {
            collapsableBannerAd.get().loadBanner(
                this.lifecycle,
                binding.adContainer,
                "Speedometer",
                AdState.speedMeterAdEnable
            )
        }
        // Sets the default vehicle before showSettingsDialog reads it further down.
        vehicleType = getString(R.string.car)
        // The four vehicle entries carry icons. The entries after them use -1, which onItemAction
        // treats as a unit.
        speedItems.add(Pair(R.string.car, R.drawable.car))
        speedItems.add(Pair(R.string.jet, R.drawable.jet))
        speedItems.add(Pair(R.string.train, R.drawable.train))
        speedItems.add(Pair(R.string.airplane, R.drawable.airplane))
        speedItems.add(Pair(R.string.unit_kmh, -1))
        speedItems.add(Pair(R.string.unit_mph, -1))
        speedItems.add(Pair(R.string.unit_ms, -1))
        speedItems.add(Pair(R.string.knot, -1))

        // Keeps only the latest fix, and collection stops with the lifecycle scope.
        lifecycleScope.launch {
            viewModel.locationFlow.collect { location ->
                this@SpeedometerActivity.location = location
            }
        }

        // The settings sheet opens as soon as the screen is created.
        showSettingsDialog()

        // Large screens with a diagonal over 6 inches get fewer ticks
        binding.speedometer.tickNumber = if (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE) try {
            val metrics = resources.displayMetrics
            val height = metrics.heightPixels / metrics.ydpi
            val width = metrics.widthPixels / metrics.xdpi
            if (sqrt((height * height + width * width).toDouble()) > 6.0) 7 else 10
        } catch (e: Exception) {
            10
        } else 10

        with(binding.toolbar) {
            // The number passed with each listener tells the shared listener class which action to
            // take.
            backButton.setOnClickListener(SpeedometerClickListener(this@SpeedometerActivity, 0))
            titleText.text = getString(R.string.speedometer_title)
        }
        binding.maxSpeedButton.setText(maxSpeedValue)

        with(binding) {
            vehicleText.setOnClickListener(SpeedometerClickListener(this@SpeedometerActivity, 1))
            // All four controls share SpeedometerControlListener and are told apart by codes 0 to
            // 3.
            controlImage.setOnClickListener(SpeedometerControlListener(this@SpeedometerActivity, binding, 0))
            actionButton.setOnClickListener(SpeedometerControlListener(this@SpeedometerActivity, binding, 1))
            controlButton.setOnClickListener(SpeedometerControlListener(this@SpeedometerActivity, binding, 2))
            unitText.setOnClickListener(SpeedometerControlListener(this@SpeedometerActivity, binding, 3))
            maxSpeedButton.setOnClickListener(SpeedometerClickListener(this@SpeedometerActivity, 2))
        }
    }

    override fun onDestroy() {
        // Releases the media controller when the screen is destroyed.
        super.onDestroy(); mediaController.release()
    }

    override fun handleBackPress() {
        // The screen closes through SpeedometerCloseDelay in the callback that runs once the
        // interstitial request has finished.
        interstitialController.requestShow(
            activityContext,
            AdState.speedometerBackPressInterEnable,
            "Speedometer_backPress",
            { lifecycleScope.launch { SpeedometerCloseDelay(this@SpeedometerActivity).close() } },
            "MAIN_INTER_KEY",
            AdState.mainInterCounter
        )
    }

    /** Permission manager, speech and the two popup lists of this screen, beyond the base's fields. */
    override fun injectMembers() {
        super.injectMembers()
        permissionsManager = LocationPermissionManager(this)
        mediaController = MediaController(this)
        // The two popups use separate adapters, so each keeps its own list.
        speedAdapter = ToolsAdapter(applicationContext, 2)
        speedAdapter2 = ToolsAdapter(applicationContext, 2)
    }
}
