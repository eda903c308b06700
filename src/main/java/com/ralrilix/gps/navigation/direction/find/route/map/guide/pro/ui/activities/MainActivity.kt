/*
 * Builds the home screen: a drawer, ten feature tiles split across two lists, four cards with
 * "new" badges, a bottom bar, and native, banner, interstitial and exit ads. injectMembers fills
 * the lateinit fields before onCreate reads them. onCreate then wires the views, feeds the
 * adapters and starts the ads and remote config. A tile click goes through onItemAction, which
 * stores extras and destination in fields so that openDestination can start the right screen
 * later, whether it runs directly or as the interstitial callback. Back press closes the drawer or
 * shows a non-cancelable exit sheet whose ad comes from renderAd, and the native ad kept there is
 * destroyed in onDestroy.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities

import app.handlers.ActivityCallbackDispatcher
import androidx.core.content.ContextCompat as e_2
import androidx.activity.result.contract.ActivityResultContracts
import app.home.adapters.HomeAdapter as ItemRowAdapter
import app.home.adapters.ItemClickHandler as ViewClickListener
import app.home.adapters.ItemDiffCallback
import app.nativead.AdType
import app.di.InjectedActivity
import app.nativead.NativeAdRenderer
import app.nativead.AdManager as NativeExitAdController
import app.util2.CoreUtils.Companion.inflateAdLayout
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import bindings.ExitDialogBinding
import app.ads.AdState as AdCollection
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.MainItemsModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.AreaCalculatorActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import com.google.android.gms.ads.nativead.NativeAd
import databinding.ActivityMainBinding
import app.di.SingletonComponent
import app.di.ActivityBackHandler as OnContextReadyListener
import com.google.android.material.bottomsheet.BottomSheetDialog as ExitDialog
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import listeners.AreaActionHandler as ItemActionListener
import app.handlers.ExitDialogAction
import app.handlers.ItemSpanSizeLookup
import app.handlers.MainMenuAction
import app.handlers.MainNewBadgeClick
import app.handlers.collectMainScreenState
import app.maps.LocationPermissionManager
import app.maps.PermissionType
import app.maps.RemoteConfigLoader
import app.maps.logAnalyticsEvent
import app.maps.setOnClick
import viewmodel.MainViewModel

/**
 * Acts as the click listener for both tile adapters through onItemAction. It also implements the
 * drawer's item listener, but that listener consumes nothing.
 */
class MainActivity : InjectedActivity(), ItemActionListener, NavigationView.OnNavigationItemSelectedListener {
    init {
        // ComponentActivity runs context-available listeners at the start of onCreate, before the
        // content view exists. This one and the one in the second init block are registered in
        // declaration order.
        addOnContextAvailableListener(OnContextReadyListener(this, 0))
    }

    /**
     * Guard flag for injectMembers. Once it is true, later calls return at once, so the adapters
     * and controllers are not rebuilt.
     */
    var injected = false

    init {
        addOnContextAvailableListener(OnContextReadyListener(this, 1))
    }

    lateinit var permissionsManager: LocationPermissionManager
    lateinit var binding: ActivityMainBinding
    /**
     * Set to false by onItemAction. The next onResume then sees false, asks for the notification
     * permission and sets the flag back to true.
     */
    var isFirstResume = true
    lateinit var mainItemsAdapter: ItemRowAdapter
    lateinit var mainItemsAdapter2: ItemRowAdapter
    lateinit var fetchConfig: RemoteConfigLoader
    /**
     * Holds all ten tiles in display order. The first six go to recycler and the rest to
     * recycler2.
     */
    val mainItems = ArrayList<MainItemsModel>()
    /**
     * True when the activity was opened with KEY_AFTER_AD_SHOW. The next tile or card click then
     * skips the interstitial, and the flag is cleared so that only one click is affected.
     */
    var fromAfterAd = false
    /**
     * Holds the clicked tile's extras between onItemAction and openDestination. openDestination
     * uses it to pick the intent extras.
     */
    var extras: String? = ""
    var destination: Class<*>? = null
    val viewModel: MainViewModel by viewModels()
    /**
     * The exit ad shown in the dialog, kept by renderAd so that later back presses render it
     * again. onDestroy releases it.
     */
    var nativeAd: NativeAd? = null
    var mHandler: Handler? = null
    lateinit var nativeExitAdController: NativeExitAdController
    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbackDispatcher(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates without a parent and then binds, so the root gets no parent layout params until
        // setContentView attaches it.
        binding = ActivityMainBinding.bind(layoutInflater.inflate(R.layout.activity_main, null))
        setContentView(binding.root)
        permissionsManager.registerLaunchers(this)
        intent?.extras?.let {
            fromAfterAd = it.getBoolean("KEY_AFTER_AD_SHOW", false)
            Log.d("TAG", "onCreate: $fromAfterAd")
        }
        logAnalyticsEvent(this, "Main_screen_launch")
        mainItemsAdapter.listener = this
        mainItemsAdapter2.listener = this

        // Register the open-app ad observer once per process for non-premium users
        val app = AppClass.appContext as AppClass
        // Checked once per process: the app-level flag is set before addObserver. A throw from
        // addObserver is only printed and is never retried in a later onCreate.
        if (!app.appComponent.hasAdsRemoved() && AdCollection.openAdEnable && !app.isOpenAdObserverAdded) {
            app.isOpenAdObserverAdded = true
            val openAppAdController = app.settingsStore
            openAppAdController.appClass = app
            try {
                ProcessLifecycleOwner.get().lifecycle.addObserver(openAppAdController)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The listener is cleared before the fetch, so this screen takes no callback from the
        // remote config load.
        fetchConfig.listener = null
        fetchConfig.fetchRemoteConfig()
        // Collection starts only while no location has been cached yet.
        if (AdCollection.lastLocation.isEmpty()) lifecycleScope.launch { collectMainScreenState(this@MainActivity) }
        // bringToFront keeps the navigation view above the content inside the drawer, so it
        // receives touches.
        binding.navigation.apply {
            bringToFront()
            setNavigationItemSelectedListener(this@MainActivity)
        }
        binding.menuButton.setOnClickListener(
            ViewClickListener(8, binding.menuButton, ::hideDrawerOrBack)
        )
        val scrimColor = e_2.getColor(this, R.color.scrimColor)
        binding.drawer.setScrimColor(scrimColor)
        startIconAnimation()
        // Each entry's event is logged on click and its destination is started. The route finder
        // tile targets VoiceNavigationActivity and the traffic finder tile targets
        // ParkingActivity; openDestination then tells them apart by extras.
        mainItems.apply {
            add(
                MainItemsModel(
                    getString(R.string.gps_nav),
                    R.drawable.navigation_main_icon,
                    "#E3FFF6",
                    extras = "navigation",
                    event = "Main_Navigation_btn",
                    destination = NavigationScreen::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.voice_nav),
                    R.drawable.voice_navigation_main_icon,
                    "#FFEEF0",
                    extras = "voiceNavigation",
                    event = "Main_voice_navigation_btn",
                    destination = VoiceNavigationActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.route_finder),
                    R.drawable.route_finder__main_icon,
                    "#E3FDFF",
                    extras = "routeFinder",
                    event = "Main_route_finder_btn",
                    destination = VoiceNavigationActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.traffic_finder),
                    R.drawable.traffic_finder__main_icon,
                    "#E7F3FF",
                    extras = "trafficFinder",
                    event = "Main_traffic_finder_btn",
                    destination = ParkingActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.my_location),
                    R.drawable.my_location_main_icon,
                    "#F3E8FF",
                    extras = "myLocation",
                    event = "Main_my_location_btn",
                    destination = MyLocationActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.nearybyPlaces),
                    R.drawable.nearbyplaces__nain_icon,
                    "#E9FFE8",
                    event = "Main_nearby_places_btn",
                    destination = NearByActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.area_calculator_title),
                    R.drawable.area_calculator_icon,
                    "#EEF7FF",
                    "vertical",
                    event = "Main_area_calculator_btn",
                    destination = AreaCalculatorActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.speedometer_title),
                    R.drawable.speedometer_icon,
                    "#FFEDF9",
                    "vertical",
                    event = "Main_speedometer_btn",
                    destination = SpeedometerActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.weather_infomation),
                    R.drawable.weather_icon,
                    "#F1F4FF",
                    "vertical",
                    event = "Main_weather_btn",
                    destination = WeatherActivity::class.java
                )
            )
            add(
                MainItemsModel(
                    getString(R.string.currency_converter),
                    R.drawable.currency_converter_icon,
                    "#FFF4EA",
                    "vertical",
                    event = "Main_currency_converter_btn",
                    destination = CurrencyActivity::class.java
                )
            )
        }

        // A badge is hidden once its preference flag is true. A missing key defaults to false, so
        // the badge stays visible until the matching card is clicked.
        setGone(binding.parkingCard, sharedPref.getPreferences().getBoolean("clickNewParking", false))
        setGone(binding.stdCodeBadge, sharedPref.getPreferences().getBoolean("clickNewSTDCode", false))
        setGone(binding.famousBadge, sharedPref.getPreferences().getBoolean("clickNewFamousPlace", false))
        setGone(binding.countryBadge, sharedPref.getPreferences().getBoolean("clickNewCountryInfo", false))

        binding.card1.setOnClick(MainNewBadgeClick(this, binding, 0))
        binding.card2.setOnClick(MainNewBadgeClick(this, binding, 1))
        binding.card3.setOnClick(MainNewBadgeClick(this, binding, 2))
        binding.card4.setOnClick(MainNewBadgeClick(this, binding, 3))

        // Three columns; ItemSpanSizeLookup sets how many of the three each position takes.
        binding.recycler.layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = ItemSpanSizeLookup(this@MainActivity, 0)
        }
        binding.recycler.adapter = mainItemsAdapter
        binding.recycler2.adapter = mainItemsAdapter2
        // With ten tiles, take(6) puts tiles 0–5 in the grid and drop(6) puts tiles 6–9 in the
        // second list. Adding a tile before index 6 moves the last grid tile into recycler2.
        mainItemsAdapter.submitList(mainItems.take(6))
        mainItemsAdapter2.submitList(mainItems.drop(6))

        showNativeAd(
            AdCollection.mainNativeEnable,
            binding.nativeContainer,
            "Main",
            "COMMON_NATIVE_2_KEY",
            AdCollection.mainNativeAdType, true, false
        )
        // Passing the lifecycle lets the banner loader follow this activity's lifecycle.
        collapsableBannerAd.get().loadBanner(
            lifecycle,
            binding.bannerContainer,
            "Main",
            AdCollection.mainCollapsableBannerEnable
        )

        binding.lottie.setOnClick(MainMenuAction(this, 0))
        binding.bottomBar.first.setOnClick(MainMenuAction(this, 1))
        binding.bottomBar.second.setOnClick(MainMenuAction(this, 2))
        binding.bottomBar.third.setOnClick(MainMenuAction(this, 3))
        binding.bottomBar.container.setOnClick(MainMenuAction(this, 4))
        binding.bottomBar.fifth.setOnClick(MainMenuAction(this, 5))
        binding.bottomBar.sixth.setOnClick(MainMenuAction(this, 6))
    }

    override fun onDestroy() {
        try {
            // Destroyed before super.onDestroy so the ad's resources are freed while the activity
            // still exists. Any exception is swallowed so teardown always reaches super.
            nativeAd?.destroy()
            nativeAd = null
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so removing ads elsewhere hides the lottie button and the
        // bottom bar container on return.
        arrayOf(binding.lottie, binding.bottomBar.container).forEach {
            when (sharedPref.hasAdsRemoved()) {
                true -> it.visibility = View.GONE
                else -> it.visibility = View.VISIBLE
            }
        }
        // Only a resume that follows a tile click (isFirstResume false) asks for the notification
        // permission. The first resume and resumes after other navigation do not.
        if (!isFirstResume) {
            permissionsManager.requestPermission(activityContext, PermissionType.NOTIFICATION, null)
        }
        isFirstResume = true
    }

    override fun handleBackPress() {
        // An open drawer takes the back press by itself; the exit flow and its analytics event run
        // only when the drawer is closed.
        if (binding.drawer.isDrawerOpen(Gravity.START)) {
            binding.drawer.closeDrawers()
            return
        }
        logAnalyticsEvent(this, "Main_screen_backpress")
        try {
            // Collects the AdType whose id equals the remote exitNativeAdType. If none matches,
            // list[0] throws and the catch below finishes the activity without a dialog.
            val list = ArrayList<AdType>()
            for (e in AdType.entries) {
                if (e.id == AdCollection.exitNativeAdType) {
                    list.add(e)
                }
            }
            val ad: AdType = list[0]
            val dialogBinding = ExitDialogBinding.inflate(LayoutInflater.from(activityContext))
            // Not cancelable, so back and outside touches don't dismiss the sheet; only the two
            // buttons act on it.
            val dialog = ExitDialog(activityContext).apply {
                setContentView(dialogBinding.root)
                setCancelable(false)
            }
            renderAd(AdCollection.exitNativeEnable, dialogBinding.adContainer, ad)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.GRAY))
            dialogBinding.yesButton.setOnClickListener(
                ViewClickListener(8, dialogBinding.yesButton, ExitDialogAction(this, dialog, 1))
            )
            dialogBinding.noButton.setOnClickListener(
                ViewClickListener(8, dialogBinding.noButton, ExitDialogAction(this, dialog, 0))
            )
            // Shows the sheet only while the activity is alive, so show is not called on a
            // finishing or destroyed activity.
            if (!dialog.isShowing && !activityContext.isFinishing && !activityContext.isDestroyed) {
                dialog.show()
            }
        } catch (e: Exception) {
            this.finish()
        }
    }

    fun closeDrawer() = binding.drawer.closeDrawers()

    /**
     * The menu button toggles the drawer, and the event is logged only on opening.
     */
    fun hideDrawerOrBack() {
        if (binding.drawer.isDrawerOpen(Gravity.START)) {
            binding.drawer.closeDrawers()
        } else {
            logAnalyticsEvent(this, "Main_drawer_btn")
            binding.drawer.openDrawer(Gravity.START)
        }
    }

    private fun startIconAnimation() {
        // Moves the image 20 px right over 600 ms and back again, without end, because REVERSE
        // plays every other cycle backwards.
        val translateAnim = TranslateAnimation(0f, 20f, 0f, 0f).apply {
            duration = 600
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        binding.bottomBar.image.startAnimation(translateAnim)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0

        @JvmStatic
        fun setGone(view: View, gone: Boolean) {
            view.visibility = if (gone) View.GONE else View.VISIBLE
        }
    }

    fun openPremium() {
        logAnalyticsEvent(this, "Main_premium_btn")
        Intent(activityContext, PremiumActivity::class.java)
            .apply {
                putExtra("isFromSplash", false)
                // CLEAR_TOP reuses an existing PremiumActivity in the task and finishes the
                // activities above it instead of stacking a second copy.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.also { startActivity(it) }
    }

    fun openScreenWithTransition(clazz: Class<*>, newBadge: View, direction: String) {
        // The card's badge is hidden at once on click; the stored preference for it is not written
        // here.
        setGone(newBadge, true)
        if (fromAfterAd) {
            fromAfterAd = false
            // Only the "isFromParking" direction adds an extra; any other string starts the class
            // plain. The branch with the ad and the one without it build the same intent.
            if (direction == "isFromParking") {
                startActivity(
                    Intent(activityContext, clazz).putExtra("isFromParking", true)
                )
            } else {
                startActivity(Intent(activityContext, clazz))
            }
            return
        }
        // The interstitial controller gets the start-activity lambda and mainInterCounter; when
        // the lambda runs is up to the controller.
        interstitialController.requestShow(
            activityContext,
            AdCollection.isMainInterEnable,
            "Main_Screen",
            { startActivity(Intent(activityContext, clazz).apply { if (direction == "isFromParking") putExtra("isFromParking", true) }) },
            "MAIN_INTER_KEY",
            AdCollection.mainInterCounter
        )
    }

    override fun onItemAction(actionCode: Int, item: Any?, payload: Any?, selected: Boolean?) {
        // The cast throws ClassCastException if an adapter sends anything other than a
        // MainItemsModel.
        val model = item as MainItemsModel
        isFirstResume = false
        // With no connection, nothing is logged or stored, so extras and destination keep the
        // previous click's values.
        if (internetController.isConnected().not()) {
            Toast.makeText(this, getString(R.string.check_internet), Toast.LENGTH_SHORT).show()
            return
        }
        extras = model.extras
        logAnalyticsEvent(this, model.event)
        destination = model.destination
        if (fromAfterAd) {
            fromAfterAd = false
            openDestination()
            return
        }
        interstitialController.requestShow(
            activityContext,
            AdCollection.isMainInterEnable,
            "Main_Screen",
            { openDestination() },
            "MAIN_INTER_KEY",
            AdCollection.mainInterCounter
        )
    }

    fun openDestination() {
        // A null destination does nothing. Routing goes by extras: "routeFinder" adds
        // isForVoiceNav=false, "trafficFinder" adds isForTrafficFinder=true, and any other value,
        // including null, starts the class plain.
        destination?.let {
            when (extras) {
                "routeFinder" -> {
                    startActivity(
                        Intent(activityContext, it)
                            .putExtra("isForVoiceNav", false)
                    )
                }

                "trafficFinder" -> {
                    startActivity(
                        Intent(activityContext, it)
                            .putExtra("isForTrafficFinder", true)
                    )
                }

                else -> startActivity(Intent(activityContext, it))
            }
        }
    }

    fun renderAd(
        hasAd: Boolean,
        container: LinearLayout,
        adType: AdType
    ) {
        // The container is emptied and hidden when the remote flag is off, ads were removed or
        // consent does not allow ad requests.
        if (hasAd.not() || sharedPref.hasAdsRemoved() || !mConsent.consentInformation.canRequestAds()) {
            container.visibility = View.GONE
            container.removeAllViews()
            return
        }

        // Later back presses reuse the ad kept from an earlier call and return before any new load
        // or layout inflation.
        nativeAd?.let { ad ->
            try {
                NativeAdRenderer.renderNativeAd(activityContext, container, ad, adType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Blocks focus for the ad's child views, so they cannot take focus inside the dialog.
        container.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        inflateAdLayout(activityContext, container, adType)
        val controller = nativeExitAdController
        val context = activityContext
        // A preloaded exit ad is rendered at once. It is kept in nativeAd only while this activity
        // is not finishing, destroyed or changing configuration, so onDestroy can release it. The
        // controller's copy is cleared either way, so it is never rendered twice from there.
        if (!controller.weatherStore.hasAdsRemoved()) {
            val loadedAd = controller.loadedAd
            if (loadedAd != null) {
                NativeAdRenderer.renderNativeAd(context, container, loadedAd, adType)
                if (!isFinishing && !isDestroyed && !isChangingConfigurations) {
                    nativeAd = loadedAd
                }
                controller.loadedAd = null
            } else if (!controller.isLoading) {
                // The controller keeps this activity and the dialog container and shows the ad
                // there once it loads; while it is loading, repeated back presses start no other
                // load. If the request throws, the container is hidden instead.
                try {
                    controller.showNativeAd(context, "EXIT_NATIVE_KEY", container, adType, false)
                } catch (e: Exception) {
                    container.visibility = View.GONE
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    override fun injectMembers() {
        // Repeated calls do nothing after the first. The base fields (internetController,
        // sharedPref, mConsent, …) are filled first; the lateinit fields used in onCreate are
        // assigned here, so this must run before onCreate reads them.
        if (injected) return
        injected = true
        super.injectMembers()
        val singletonComponent = (generatedComponent() as SingletonComponent).singletonImpl
        nativeExitAdController = NativeExitAdController.forKey("EXIT_NATIVE_KEY", internetController, sharedPref, mConsent)
        // The two adapters are built identically but are separate instances, because each recycler
        // keeps its own submitted list.
        mainItemsAdapter = ItemRowAdapter(ItemDiffCallback<Any>(9), 2)
        mainItemsAdapter2 = ItemRowAdapter(ItemDiffCallback<Any>(9), 2)
        fetchConfig = singletonComponent.remoteConfigLoaderProvider.get() as RemoteConfigLoader
        // Built with this activity; onCreate then registers its launchers and onResume asks it for
        // permissions.
        permissionsManager = LocationPermissionManager(this)
    }

}
