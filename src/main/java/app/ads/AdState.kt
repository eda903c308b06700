/*
 * Keeps every ad switch, timing value and piece of shared screen state as plain mutable JvmField
 * vars on one singleton. Kotlin and Java callers read and write the same fields directly, with no
 * getters, no locking and nothing saved to disk. Each value lives only in memory: a new process
 * starts again from the defaults written here, and a field keeps whatever was last assigned until
 * the next write. Readers that run before the remote config is applied see these defaults.
 */
package app.ads

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel

/**
 * Process-wide ad and start-up settings. RemoteConfigLoader.applyRemoteConfig writes the remote-config
 * keys into the fields named after them; the other fields hold the ad state shared by the screens.
 */
object AdState {
    /**
     * The two appear fields start at 1, while every other Int here starts at 0, so they are the
     * only Int values that are non-zero before anything assigns them.
     */
    @JvmField var langAppear: Int = 1
    @JvmField var onboardAppear: Int = 1
    /**
     * From here through parkingNativeAdType each screen has its own Int; all of them start at 0,
     * so until remote config writes them every screen reads the same value.
     */
    @JvmField var languageNativeAdType: Int = 0
    @JvmField var famousPlaceNativeAdType: Int = 0
    @JvmField var myLocationNativeAdType: Int = 0
    @JvmField var nearByPlacesNativeAdType: Int = 0
    @JvmField var weatherNativeAdType: Int = 0
    @JvmField var currencyNativeAdType: Int = 0
    @JvmField var speedometerNativeAdType: Int = 0
    @JvmField var areaCalculatorNativeAdType: Int = 0
    @JvmField var stdNativeAdType: Int = 0
    @JvmField var countryInfoNativeAdType: Int = 0
    @JvmField var navigationNativeAdType: Int = 0
    @JvmField var onBoardNativeAdType: Int = 0
    @JvmField var voiceNavigationNativeAdType: Int = 0
    @JvmField var currencyLanguagesNativeAdType: Int = 0
    @JvmField var translatorNativeAdType: Int = 0
    @JvmField var exitNativeAdType: Int = 0
    @JvmField var mainNativeAdType: Int = 0
    @JvmField var nearByNativeAdType: Int = 0
    @JvmField var parkingNativeAdType: Int = 0
    /**
     * splashTime is the only Long here with a non-zero default, 8; every other Long, down to
     * lastInterCloseTime, starts at 0 until it is assigned.
     */
    @JvmField var splashTime: Long = 8L
    @JvmField var openAdTime: Long = 0L
    @JvmField var instantInterstitialTime: Long = 0L
    @JvmField var mainInterCounter: Long = 0L
    @JvmField var backPressInterCounter: Long = 0L
    @JvmField var countryInfoInterCounter: Long = 0L
    @JvmField var minInterDelay: Long = 0L
    @JvmField var appInternalInterCounter: Long = 0L
    /**
     * Every Boolean from here through appInternalInterEnable starts false, so each of these
     * switches reads as off until something assigns it, and it stays off for as long as nothing
     * writes it.
     */
    @JvmField var splashInterEnable: Boolean = false
    @JvmField var splashOpenAdEnable: Boolean = false
    @JvmField var splashOpenOrInterEnable: Boolean = false
    @JvmField var isMainInterEnable: Boolean = false
    @JvmField var isBoardingInterEnable: Boolean = false
    @JvmField var languageInterEnable: Boolean = false
    @JvmField var parkingReminderBackPressInterEnable: Boolean = false
    @JvmField var stdCodeBackPressInterEnable: Boolean = false
    @JvmField var famousPlacesBackPressInterEnable: Boolean = false
    @JvmField var countryInfoBackPressInterEnable: Boolean = false
    @JvmField var countryInfoItemClickInterEnable: Boolean = false
    @JvmField var navigationBackPressInterEnable: Boolean = false
    @JvmField var voiceNavigationAndRouteFinderBackPressInterEnable: Boolean = false
    @JvmField var myLocationBackPressInterEnable: Boolean = false
    @JvmField var nearByPlacesBackPressInterEnable: Boolean = false
    @JvmField var areaCalculatorBackPressInterEnable: Boolean = false
    @JvmField var speedometerBackPressInterEnable: Boolean = false
    @JvmField var weatherBackPressInterEnable: Boolean = false
    @JvmField var currencyBackPressInterEnable: Boolean = false
    @JvmField var openAdEnable: Boolean = false
    @JvmField var exitNativeEnable: Boolean = false
    @JvmField var mainNativeEnable: Boolean = false
    @JvmField var navNativeEnable: Boolean = false
    @JvmField var mainCollapsableBannerEnable: Boolean = false
    @JvmField var locationNativeEnable: Boolean = false
    @JvmField var routeNativeEnable: Boolean = false
    @JvmField var nearNativeEnable: Boolean = false
    @JvmField var nearBannerEnable: Boolean = false
    @JvmField var weatherNativeEnable: Boolean = false
    @JvmField var translatorNativeEnable: Boolean = false
    @JvmField var languageNativeEnable: Boolean = false
    @JvmField var boardingNativeEnable: Boolean = false
    @JvmField var parkingAdEnable: Boolean = false
    @JvmField var areaCalculatorAdEnable: Boolean = false
    @JvmField var speedMeterAdEnable: Boolean = false
    @JvmField var currencyAdEnable: Boolean = false
    @JvmField var navigationNativeAd: Boolean = false
    @JvmField var routeNativeAd: Boolean = false
    @JvmField var locationNativeAd: Boolean = false
    @JvmField var languageBackPressEnable: Boolean = false
    @JvmField var isNavigationNative: Boolean = false
    @JvmField var isRouteFinderNative: Boolean = false
    @JvmField var isMyLocationNative: Boolean = false
    @JvmField var isNearByPlacesNative: Boolean = false
    @JvmField var isAreaCalculatorNative: Boolean = false
    @JvmField var isSpeedometerNative: Boolean = false
    @JvmField var isWeatherNative: Boolean = false
    @JvmField var isCurrencyNative: Boolean = false
    @JvmField var isStdCodeNative: Boolean = false
    @JvmField var isFamousPlacesNative: Boolean = false
    @JvmField var isCountryInfoNative: Boolean = false
    @JvmField var countryInfoCollapsableEnable: Boolean = false
    @JvmField var countryInfoDetailsCollapsableEnable: Boolean = false
    @JvmField var stdCollapsableEnable: Boolean = false
    @JvmField var stdNativeEnable: Boolean = false
    @JvmField var famousNativeEnable: Boolean = false
    @JvmField var interTimebaseAbTesting: Boolean = false
    @JvmField var isParkingNative: Boolean = false
    /**
     * The only String among the remote-config fields, so it holds text rather than a switch or a
     * number.
     */
    @JvmField var interAdPriority: String = ""
    @JvmField var isInterLoadingEnabled: Boolean = false
    @JvmField var isOpenLoadingEnabled: Boolean = false
    @JvmField var splashLoadingEnabled: Boolean = false
    @JvmField var showInstantOpen: Boolean = false
    @JvmField var appInternalInterEnable: Boolean = false

    // Shared between screens while the app runs
    /** The last address the location screens resolved; the route screens start from it. */
    @JvmField var currentAddress: String = ""
    /** The last location, as text. */
    @JvmField var lastLocation: String = ""
    /** The saved area a history row opens in the area calculator. */
    @JvmField var selectedArea: AreaModel? = null
    /** Set when the user chose premium from a reward offer while ads were already removed. */
    @JvmField var pendingPremium: Boolean = false

    // The language screen's Save and back both save the choice
    @JvmField var saveLanguageOnBack: Boolean = true

    // Set by AppClass from the activity lifecycle
    @JvmField var canShowAppOpenAd: Boolean = true
    /**
     * Starts false, while canShowAppOpenAd just above starts true, so before the first lifecycle
     * callback the app reads as not paused and as allowed to show an app-open ad.
     */
    @JvmField var isActivityPaused: Boolean = false

    // Full-screen ad state shared by the ad managers
    @JvmField var adDisabled: Boolean = false
    /**
     * The Booleans from adShowing to isInterPaused are independent fields that all start false.
     * Nothing here keeps them consistent with one another, so code that sets one when a
     * full-screen ad opens has to clear that same field itself, or later readers still see it set.
     */
    @JvmField var adShowing: Boolean = false
    @JvmField var appOpenShowing: Boolean = false
    @JvmField var skipReshow: Boolean = false
    @JvmField var isInBackground: Boolean = false
    @JvmField var isAppOpenSuspended: Boolean = false
    @JvmField var isFullScreenAdShowing: Boolean = false
    @JvmField var isInterShowing: Boolean = false
    @JvmField var isFullScreenBusy: Boolean = false
    @JvmField var isInterPaused: Boolean = false
    /**
     * Starts at 0 and is a plain Long with no clock attached; it changes only when some caller
     * assigns it.
     */
    @JvmField var lastInterCloseTime: Long = 0L
}
