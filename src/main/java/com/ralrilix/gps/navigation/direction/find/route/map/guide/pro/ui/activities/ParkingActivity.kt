/*
 * Shows a parking and traffic-finder screen with two views: a map with the current address, and a
 * history list of saved parking spots and areas. The intent extra isForTrafficFinder is read once
 * in onCreate and picks the map mode, ad placement name and title, and whether location lookups
 * run. The history and location flows of the two view models feed historyList and latLng.
 * updateEmptyState then redraws from isListMode and historyList. Card actions from the adapter
 * come back through onItemAction, and deletes go through showDeleteDialog, which updates the list
 * locally before the next history emission.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import android.view.animation.AnimationUtils
import app.area.history.HistoryViewModel
import app.handlers.ParkingAreaClickListener
import app.handlers.ParkingClickListener
import app.handlers.ParkingStateObserver
import app.home.adapters.ToolsAdapter
import app.maps.LocationPermissionManager
import app.maps.MapController
import app.maps.MapMode
import app.maps.openMapsNavigation
import app.maps.setVisibleOrGone as visibleIf
import app.maps.shareText
import app.di.InjectedActivity
import app.support.helpers.MultiTypeHolder
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.imageview.ShapeableImageView
import app.ads.AdState as AppConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityParkingBinding
import databinding.DialogDeleteBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.AreaActionHandler
import app.maps.TouchListener as OnTouchActionListener
import utils.applyClickEffect
import viewmodel.LocationMode
import viewmodel.MainViewModel

@AndroidEntryPoint
class ParkingActivity : InjectedActivity(), AreaActionHandler {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: ActivityParkingBinding
    /**
     * True shows the history list and false shows the map; tvNearby and tvHistory flip it and then
     * call updateEmptyState.
     */
    var isListMode = false
    /**
     * Stays false when the intent has no extras; when true, the tabs are hidden and
     * requestLocation returns at once.
     */
    var isForTrafficFinder = false
    var isLocationRequested = false
    /**
     * A Lazy holder rather than a delegate, so the animation is loaded only when value is first
     * read.
     */
    val mapProvider = lazy { AnimationUtils.loadAnimation(this, R.anim.bottom_to_top) }
    val locationProvider = lazy { AnimationUtils.loadAnimation(this, R.anim.top_to_bottom) }

    @Inject
    lateinit var permissionsManager: LocationPermissionManager

    @Inject
    lateinit var historyAdapter: ToolsAdapter

    /** The base fields, then this screen's permission manager and list adapter (area and parking cards). */
    override fun injectMembers() {
        super.injectMembers()
        permissionsManager = LocationPermissionManager(this)
        historyAdapter = ToolsAdapter(applicationContext, 0)
    }

    /**
     * The item must be a non-null AreaModel and the action a non-null String, or the casts throw;
     * any other action string is ignored.
     */
    override fun onItemAction(position: Int, item: Any?, action: Any?, isChecked: Boolean?) {
        val model = item as AreaModel
        val actionName = action as String
        when (actionName) {
            "Delete" -> showDeleteDialog(model, false)

            "Share" -> {
                // For example, parkingLat 12.5 and parkingLng 77.1 give the query "loc:12.5,77.1",
                // appended after the coordinates and address in the shared text.
                val myLocation = "https://maps.google.com/maps?q=loc:${model.parkingLat},${model.parkingLng}"

                shareText(
                    this,
                    "Latitude: ${model.parkingLat}\nLongitude: ${model.parkingLng}\nAddress: ${model.areaName}" +
                            "\nClick below link to start navigation\n" + myLocation,
                    "Parking Location"
                )
            }

            "Navigate" -> {
                // Parking entries go straight to external navigation with "lat,lng" as
                // destination. Area entries are passed through the shared AppConfig.selectedArea
                // rather than the intent, so it is set before the activity starts.
                if (model.isParking) {
                    openMapsNavigation(this, "${model.parkingLat},${model.parkingLng}", "", "")
                } else {
                    AppConfig.selectedArea = model
                    startActivity(
                        Intent(activityContext, AreaCalculatorActivity::class.java)
                            .putExtra("isFromHistory", true)
                    )
                }
            }
        }
    }

    /**
     * A Lazy that is read through value; the view model is first created when
     * collectViewModelFlows starts collecting from it.
     */
    @JvmField
    val parkingViewModel: Lazy<HistoryViewModel> = viewModels()
    val locationViewModel: MainViewModel by viewModels()

    /**
     * Null until locationFlow first emits; later set from every emission and handed to
     * requestLocation.
     */
    var latLng: LatLng? = null

    /**
     * Replaced by a fresh copy on every history emission and trimmed locally after a single
     * delete; its emptiness decides what the list view shows.
     */
    var historyList: ArrayList<AreaModel> = arrayListOf()
    var currentQuery = ""

    var map: GoogleMap? = null
    private var isMapLoaded = false

    private val mapFragment by lazy {
        // Uses the same container id that is passed to MapController.attachMap.
        supportFragmentManager.findFragmentById(2131362634) as SupportMapFragment?
    }

    private val loadingDialog by lazy { Dialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before highlightTab, collectViewModelFlows and the click setup
        // below, because they all read it.
        binding = ActivityParkingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Result launchers have to be registered while the activity is being created, before it
        // reaches STARTED, so this stays in onCreate.
        permissionsManager.registerLaunchers(this)
        historyAdapter.listener = this


        val typedValue = TypedValue()
        val theme = theme
        theme.resolveAttribute(R.attr.colorSurface, typedValue, true)
        val defaultColor =
            ContextCompat.getColor(this as Context, 2131099791)
        intent?.extras?.let {
            isForTrafficFinder = it.getBoolean("isForTrafficFinder")
        }
        // The map layer sets the map up in this screen's mode; MultiTypeHolder 20 hands it back as map.
        MapController.attachMap(adController, 2131362634, if (isForTrafficFinder) MapMode.TRAFFIC_FINDER else MapMode.PARKING, this, MultiTypeHolder(this, 20))

        // The indicator list runs First, Second, Third, Fourth, so index 1 marks ivTabSecond as
        // selected at start.
        highlightTab(1)
        collectViewModelFlows()

        with(binding) {
            tabsLayout.isVisible = !isForTrafficFinder
            // Shows either a native ad or a collapsible banner in the same container, tagged
            // "Traffic_Finder" or "Parking" by mode.
            if (AppConfig.isParkingNative) {
                showNativeAd(
                    AppConfig.parkingAdEnable,
                    adContainer,
                    if (isForTrafficFinder) "Traffic_Finder" else "Parking",
                    "COMMON_NATIVE_2_KEY",
                    AppConfig.parkingNativeAdType
                )
            } else {
                collapsableBannerAd.get().loadBanner(
                    lifecycle,
                    adContainer,
                    if (isForTrafficFinder) "Traffic_Finder" else "Parking",
                    AppConfig.parkingAdEnable
                )
            }
            // isListMode is still false here, so the first draw shows the map and starts a
            // location check.
            updateEmptyState()

            applyClickEffect(
                if (isForTrafficFinder) {
                    arrayOf<View>(tvNearby, tvHistory, mapLayout.headerLayout)
                } else {
                    arrayOf<View>(mapLayout.searchLayout)
                },
                1
            )

            mapLayout.searchLayout.setOnClickListener(ParkingClickListener(this@ParkingActivity, 0))
            // Only the second callback does any work; it refreshes the address.
            mapLayout.ivMyLocation.setOnTouchListener(
                OnTouchActionListener(
                    mapLayout.ivMyLocation,
                    {},
                    {
                        requestLocation(null)
                    }
                )
            )
            // A cached address is shown without a new lookup; a blank one starts a fetch instead.
            if (AppConfig.currentAddress.isBlank().not()) {
                mapLayout.tvAddress.text = AppConfig.currentAddress
            } else {
                requestLocation(null)
            }

            rvHistory.adapter = historyAdapter

            toolbar.tvTitle.text = getString(
                if (isForTrafficFinder) R.string.traffic_finder else R.string.parking_v1
            )

            toolbar.ivBack.setOnClickListener {
                finish()
            }

            tvNearby.setOnClickListener {
                isListMode = false
                updateEmptyState()
            }

            tvHistory.setOnClickListener {
                isListMode = true
                updateEmptyState()
            }

            // Asks for confirmation, then deletes the stored entries; the next history emission
            // redraws the list.
            btnClearHistory.setOnClickListener {
                showDeleteDialog(null, false)
            }

            // In map mode updateEmptyState asks the permission manager again, so this button
            // retries the location check.
            mapLayout.btnPermission.setOnClickListener {
                updateEmptyState()
            }

            mapLayout.ivRefresh.setOnClickListener {
                requestLocation(latLng)
            }
            // Each tab highlights itself and sets its map type, then refreshes using the last known latLng.
            mapLayout.ivTabFirst.setOnClickListener {
                ParkingClickListener(this@ParkingActivity, 2).onClick(it)
                requestLocation(latLng)
            }
            mapLayout.ivTabThird.setOnClickListener {
                ParkingClickListener(this@ParkingActivity, 3).onClick(it)
                requestLocation(latLng)
            }
            mapLayout.ivTabFourth.setOnClickListener {
                ParkingClickListener(this@ParkingActivity, 4).onClick(it)
                requestLocation(latLng)
            }
            mapLayout.ivTabSecond.setOnClickListener {
                ParkingClickListener(this@ParkingActivity, 5).onClick(it)
                requestLocation(latLng)
            }
        }
    }

    private fun collectViewModelFlows() {
        // collectLatest cancels the block in progress when a newer value arrives; both collectors
        // end with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            parkingViewModel.value.historyState.collectLatest { history ->
                historyList = ArrayList(history.historyList)
                // toList hands the adapter its own copy, so a later historyList.remove does not
                // change a list the adapter already holds.
                historyAdapter.submitList(historyList.toList())
                updateEmptyState()
            }
        }

        lifecycleScope.launch {
            locationViewModel.locationFlow.collectLatest { location ->
                latLng = LatLng(location.latitude, location.longitude)
            }
        }

        // The address found for the location becomes the header text and the spot's name.
        lifecycleScope.launch { with(ParkingStateObserver(this@ParkingActivity)) { invoke() } }
    }

    // Switches between the history list and the map view
    fun updateEmptyState() {
        with(binding) {
            val mapRoot = mapLayout.root
            // For an empty historyList, the empty image and text show and the clear button and
            // recycler hide; for one with entries it is the reverse; the map is always hidden.
            if (isListMode) {
                tvHistory.background = ContextCompat.getDrawable(activityContext, R.drawable.white_10_radius)
                tvHistory.setTextColor(ContextCompat.getColor(this@ParkingActivity, 2131100564))
                tvNearby.setTextColor(ContextCompat.getColor(this@ParkingActivity, 2131100544))
                tvNearby.background = null
                visibleIf(ivEmpty, historyList.isEmpty())
                visibleIf(tvEmpty, historyList.isEmpty())
                visibleIf(btnClearHistory, historyList.isNotEmpty())
                visibleIf(rvHistory, historyList.isNotEmpty())
                visibleIf(mapRoot, false)
            } else {
                tvNearby.background = ContextCompat.getDrawable(activityContext, R.drawable.white_10_radius)
                tvHistory.setTextColor(ContextCompat.getColor(this@ParkingActivity, 2131100544))
                tvNearby.setTextColor(ContextCompat.getColor(this@ParkingActivity, 2131100564))
                tvHistory.background = null
                // Runs on every map-mode redraw, including tab switches, so returning to the map
                // starts a new location request through the callback.
                permissionsManager.ensureLocationEnabled(activityContext) {
                    requestLocation(latLng)
                }
                arrayOf<View>(ivEmpty, tvEmpty, rvHistory, btnClearHistory).forEach {
                    it.visibility = View.GONE
                }
                mapRoot.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Does nothing in traffic finder mode. Otherwise it looks up the address of the current
     * position; the location argument is not needed for that.
     */
    fun requestLocation(location: LatLng?) {
        if (isForTrafficFinder) {
            return
        }
        locationViewModel.fetchCurrentLocation(LocationMode.CURRENT)
    }

    /**
     * Fills tabIndicators on the first call only; selectedIndex must be 0 to 3, since any other
     * value, such as -1 or 4, leaves every indicator in the unselected color.
     */
    fun highlightTab(selectedIndex: Int) {
        val currentBinding = binding
        val selectedColor = ContextCompat.getColor(activityContext, 2131100518)
        val unselectedColor = ContextCompat.getColor(activityContext, 2131099791)
        if (tabIndicators.isEmpty()) {
            currentBinding.mapLayout.let {
                tabIndicators.add(it.ivTabFirst)
                tabIndicators.add(it.ivTabSecond)
                tabIndicators.add(it.ivTabThird)
                tabIndicators.add(it.ivTabFourth)
            }
        }
        tabIndicators.forEachIndexed { index, imageView ->
            imageView.setBackgroundColor(if (selectedIndex == index) selectedColor else unselectedColor)
        }
    }

    /**
     * Declared below highlightTab but set during construction, so it already exists when onCreate
     * first calls highlightTab.
     */
    private val tabIndicators: ArrayList<ShapeableImageView> = arrayListOf()

    /**
     * Builds a new dialog on each call. It cannot be cancelled with back or an outside touch, so
     * only Cancel or Delete closes it.
     */
    fun showDeleteDialog(model: AreaModel?, isNeedToShowToast: Boolean) {
        val alertDialogBinding = DialogDeleteBinding.inflate(layoutInflater, null, false)
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        dialog.setContentView(alertDialogBinding.root)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        alertDialogBinding.btnDelete.setOnClickListener {
            // A null model asks to delete every parking entry.
            if (model == null) return@setOnClickListener ParkingAreaClickListener(null, true, this, dialog).onClick(it)
            // The stored entry is deleted first, then removed from historyList and redrawn at
            // once, without waiting for the history flow to emit again.
            lifecycleScope.launch {
                parkingViewModel.value.deleteAllHistory(model)
                historyList.remove(model)
                updateEmptyState()
                dialog.dismiss()
                // Both callers here pass false, so this toast never shows for them.
                if (isNeedToShowToast) {
                    Toast.makeText(this@ParkingActivity, "Parking deleted successfully", Toast.LENGTH_SHORT).show()
                }
            }
        }

        dialog.show()
    }

    override fun handleBackPress() {
        // Back presses go through the interstitial controller with finish as the callback, so the
        // screen closes only when that callback runs.
        interstitialController.requestShow(
            activityContext,
            AppConfig.parkingReminderBackPressInterEnable,
            "Parking_backPress",
            { finish() },
            "MAIN_INTER_KEY",
            AppConfig.mainInterCounter
        )
    }
}
