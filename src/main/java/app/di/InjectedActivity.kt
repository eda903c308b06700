package app.di

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.RequestManager
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.google.android.gms.location.FusedLocationProviderClient

import app.billing.ConsentManager
import app.utils.wrapContext

import dagger.Lazy
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.internal.DoubleCheck

import app.maps.InternetController
import app.maps.MapController

import ads.interstitial.InterstitialAdManager
import ads.interstitial.InterstitialManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.weather.WeatherStore
import app.nativead.AdManager
import app.nativead.AdType
import ads.BannerAdController

import java.util.Locale

/**
 * Base activity whose lateinit fields are filled from the component before onCreate runs;
 * subclasses must not read them any earlier.
 */
abstract class InjectedActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    var callerName : String = ""
    lateinit var internetController: InternetController
    lateinit var interstitialController: InterstitialManager
    lateinit var adController: MapController
    lateinit var sharedPref: WeatherStore
    lateinit var collapsableBannerAd: Lazy<BannerAdController>
    lateinit var interstitialSplashController: InterstitialAdManager
    lateinit var mConsent: ConsentManager
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var handler: Handler
    // for voice to text
    private lateinit var speechInputLauncher: ActivityResultLauncher<Intent>
    /**
     * Must be called before the activity reaches STARTED, as registerForActivityResult requires;
     * registering later throws IllegalStateException.
     */
    fun registerSpeechLauncher(onSpeechResult: (ActivityResult) -> Unit) {
        speechInputLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onSpeechResult(result) }
    }
    /**
     * Does nothing if registerSpeechLauncher was never called. Any exception while building or
     * launching the intent is shown as a toast and logged instead of propagating.
     */
    fun startSpeechRecognition() {
        if (this::speechInputLauncher.isInitialized) {
            try {
                SpeechRecognizer.createSpeechRecognizer(this)
                val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                speechInputLauncher.launch(intent)
            } catch (e: Exception) {
                Toast.makeText(
                    this,
                    e.message.toString(), Toast.LENGTH_SHORT
                ).show()

                Log.d("cvv", "listenForSpeechInput: ${e.message}")
            }
        }
    }
    //for glide
    lateinit var requestManager: RequestManager

    companion object {
        const val DEFAULT_FLAG = 0
        /** True while a full-screen ad covers the app. */
        @JvmField var isAdShowing = false
    }
    lateinit var mContext: InjectedActivity
        private set
    /** This activity, as the context the screens and ad managers take. */
    val activityContext: InjectedActivity get() = this
    private val lock = Any()
    private var injected = false
    /**
     * The context-available listener fires before onCreate, so sharedPref, mConsent and
     * internetController are already set when onCreate reads them.
     */
    init {
        // Inject dependencies as soon as a context is available
        addOnContextAvailableListener { injectMembers()}

        callerName = ""
    }
    /**
     * Shows the native ad kept under key in container, loading one first when none is kept or
     * refresh is set. The container is hidden when the ad is off, the user is premium, ads are not
     * allowed or the device is offline.
     */
    fun showNativeAd(
        enabled: Boolean,
        container: LinearLayout,
        label: String,
        key: String,
        adType: Int,
        showLoading: Boolean = true,
        refresh: Boolean = false
    ) {
        val manager = AdManager.forKey(key, internetController, sharedPref, mConsent)
        if (!enabled || !manager.canLoad()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        manager.showNativeAd(this, key, container, AdType.fromId(adType), refresh)
    }

    /** Back press; a screen overrides it to do more than close. */
    open fun handleBackPress() {
        finish()
    }
    /**
     * Final so every subclass gets the locale-wrapped base context. A null base passes through as
     * null.
     */
    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.wrapContext())
    }
    final override fun generatedComponent(): Any = componentManager().generatedComponent()
    final override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    @Volatile
    private var componentManager:ActivityComponentManager? = null
    final override fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }
    /**
     * setupViewModel calls super.onCreate itself, so the base onCreate runs before mContext is set
     * and the back callback is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        setupViewModel(savedInstanceState)
        mContext = this

        onBackPressedDispatcher.addCallback(BackPressCallback(this, 0))

        // Consent is gathered only outside the splash screen, when ads are not removed, ads may be
        // requested and the device is online. loadInitialData runs once the request has ended
        // and checks canRequestAds itself.
        if (callerName != "SplashActivity"){
            if (!sharedPref.hasAdsRemoved() && mConsent.consentInformation.canRequestAds()){
                if (internetController.isConnected()) {
                    mConsent.gatherConsent(this) { loadInitialData() }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        if (application is GeneratedComponentManager<*>) componentManager().clearSavedStateHandleHolders()
    }
    /**
     * Must be called exactly once, from onCreate, because it invokes super.onCreate. The component
     * manager gives the retained component's saved-state holder its extras; onDestroy clears them.
     */
    fun setupViewModel(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            componentManager().initSavedStateHandleHolders()
        }
    }
    /**
     * canRequestAds is checked again because consent may have changed after gathering. The work
     * runs on Dispatchers.IO in a scope not tied to this activity, so it continues after the
     * activity is destroyed. It starts the ad SDKs (MobileAdsInitTask).
     */
    fun loadInitialData(){
        if (mConsent.consentInformation.canRequestAds()) {
            AppClass.appContext.let { context ->
                CoroutineScope(Dispatchers.IO).launch {
                    MobileAdsInitTask(context, this@InjectedActivity, null).invokeSuspend(Unit)
                }
            }

        }
    }
    /**
     * The injected flag turns repeat calls into no-ops, so the fields are assigned only once per
     * instance.
     */
    open fun injectMembers() {
        if (!injected) {
            injected = true
            val singletonComponentEntryPoint = generatedComponent() as SingletonComponent
            val singletonImpl = singletonComponentEntryPoint.singletonImpl
            internetController = singletonImpl.internetControllerProvider.get() as InternetController
            interstitialController = singletonImpl.interstitialManagerProvider.get() as InterstitialManager
            adController = singletonImpl.mapControllerProvider.get() as MapController
            sharedPref = singletonImpl.sharedPref()
            collapsableBannerAd = DoubleCheck.lazy<ComponentProvider, BannerAdController>(singletonComponentEntryPoint.bannerAdControllerProvider)
            interstitialSplashController = singletonImpl.interstitialAdManagerProvider.get() as InterstitialAdManager
            mConsent = singletonImpl.consentManager()
            fusedLocationClient = singletonImpl.fusedLocationClientProvider.get() as FusedLocationProviderClient
            requestManager = singletonImpl.requestManagerProvider.get() as RequestManager
        }
    }
}
