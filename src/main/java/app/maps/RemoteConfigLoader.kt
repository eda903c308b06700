/*
 * Loads Firebase Remote Config and copies its values into the shared AdState object.
 * fetchRemoteConfig sets a short fetch interval and XML defaults, starts fetchAndActivate, and
 * registers ConfigFetchListener instances for completion, failure and real-time updates. Those
 * instances call back into the static applyRemoteConfig and the loader's listener.
 * applyRemoteConfig reads each key by name and writes it to the matching AdState field, so AdState
 * holds whatever the config held when that method last ran.
 */
package app.maps

import app.ads.AdState
import app.ads.AdViewProvider
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * listener may be set before or after fetchRemoteConfig is called: the catch block reads it at
 * once, while ConfigFetchListener reads it only when the fetch callbacks arrive.
 */
class RemoteConfigLoader {

    /** Told when a fetch has ended, whether it succeeded or not. */
    var listener: AdViewProvider? = null

    /**
     * Does not block: the fetch runs asynchronously and its result arrives through the registered
     * listeners, so callers cannot rely on AdState being updated when this returns.
     */
    fun fetchRemoteConfig() {
        try {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

            // A minimum fetch interval of 5 seconds lets almost every call reach the server
            // instead of reusing cached values; Remote Config otherwise defaults to a much longer
            // interval.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(5L)
                .build()

            // Both tasks are started without waiting. The defaults come from the bundled
            // remote_config_defaults XML and supply a value for any key the server does not send.
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

            // Success applies the values and failure shows the fallback; both then tell the
            // listener.
            firebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(ConfigFetchListener(this))
                .addOnFailureListener(ConfigFetchListener(this))

            // The update listener is added on each call, separately from the fetch listeners, so
            // pushed changes keep reaching applyRemoteConfig after the first fetch.
            firebaseRemoteConfig.addOnConfigUpdateListener(ConfigFetchListener(this))
        } catch (e: Exception) {
            // Only exceptions thrown synchronously during setup land here, such as getInstance
            // failing when Firebase is not initialised; failures of the fetch itself arrive
            // through ConfigFetchListener.onFailure.
            listener?.showFallback()
        }
    }

    companion object {
        @JvmStatic
        fun applyRemoteConfig(firebaseRemoteConfig: FirebaseRemoteConfig) {
            // Each getter reads the active value, falls back to the XML default, and otherwise
            // returns the static default: 0 for getLong and false for getBoolean.
            AdState.langAppear = firebaseRemoteConfig.getLong("langAppear").toInt()
            // toInt keeps only the low 32 bits of the Long, so a remote value of 4294967297
            // becomes 1; values outside Int range wrap instead of failing.
            AdState.onboardAppear = firebaseRemoteConfig.getLong("onboardAppear").toInt()
            firebaseRemoteConfig.getString("AdsBgColor")
            // The native ad type values that follow are stored as plain Ints with no range check,
            // so any number the config supplies reaches AdState unchanged apart from that wrap.
            AdState.languageNativeAdType = firebaseRemoteConfig.getLong("LANGUAGE_NATIVE_AD_TYPE").toInt()
            AdState.famousPlaceNativeAdType = firebaseRemoteConfig.getLong("FAMOUS_PLACE_NATIVE_AD_TYPE").toInt()
            AdState.myLocationNativeAdType = firebaseRemoteConfig.getLong("MY_LOCATION_NATIVE_AD_TYPE").toInt()
            AdState.nearByPlacesNativeAdType = firebaseRemoteConfig.getLong("NEAR_BY_PLACES_NATIVE_AD_TYPE").toInt()
            AdState.weatherNativeAdType = firebaseRemoteConfig.getLong("WEATHER_NATIVE_AD_TYPE").toInt()
            AdState.currencyNativeAdType = firebaseRemoteConfig.getLong("CURRENCY_NATIVE_AD_TYPE").toInt()
            AdState.speedometerNativeAdType = firebaseRemoteConfig.getLong("SPEEDOMETER_NATIVE_AD_TYPE").toInt()
            AdState.areaCalculatorNativeAdType = firebaseRemoteConfig.getLong("AREA_CALCULATOR_NATIVE_AD_TYPE").toInt()
            AdState.stdNativeAdType = firebaseRemoteConfig.getLong("STD_NATIVE_AD_TYPE").toInt()
            AdState.countryInfoNativeAdType = firebaseRemoteConfig.getLong("COUNTRY_INFO_NATIVE_AD_TYPE").toInt()
            AdState.navigationNativeAdType = firebaseRemoteConfig.getLong("NAVIGATION_NATIVE_AD_TYPE").toInt()
            AdState.onBoardNativeAdType = firebaseRemoteConfig.getLong("ON_BOARD_NATIVE_AD_TYPE").toInt()
            AdState.voiceNavigationNativeAdType = firebaseRemoteConfig.getLong("VOICE_NAVIGATION_NATIVE_AD_TYPE").toInt()
            AdState.currencyLanguagesNativeAdType = firebaseRemoteConfig.getLong("CURRENCY_LANGUAGES_NATIVE_AD_TYPE").toInt()
            AdState.translatorNativeAdType = firebaseRemoteConfig.getLong("TRANSLATOR_NATIVE_AD_TYPE").toInt()
            AdState.exitNativeAdType = firebaseRemoteConfig.getLong("EXIT_NATIVE_AD_TYPE").toInt()
            AdState.mainNativeAdType = firebaseRemoteConfig.getLong("MAIN_NATIVE_AD_TYPE").toInt()
            AdState.nearByNativeAdType = firebaseRemoteConfig.getLong("NEAR_BY_NATIVE_AD_TYPE").toInt()
            AdState.parkingNativeAdType = firebaseRemoteConfig.getLong("PARKING_NATIVE_AD_TYPE").toInt()
            firebaseRemoteConfig.getString("AdsAttrColor")
            firebaseRemoteConfig.getString("AdsCTAColor")
            // Times and counters stay as Long with no conversion or narrowing, so the config's
            // numbers are stored exactly as sent.
            AdState.splashTime = firebaseRemoteConfig.getLong("SPLASH_TIME")
            AdState.openAdTime = firebaseRemoteConfig.getLong("OPEN_AD_TIME")
            AdState.instantInterstitialTime = firebaseRemoteConfig.getLong("INSTANT_INTERSTITIAL_TIME")
            // The counters are copied as given; zero or negative values are not rejected here.
            AdState.mainInterCounter = firebaseRemoteConfig.getLong("MAIN_INTER_COUNTER")
            AdState.backPressInterCounter = firebaseRemoteConfig.getLong("BACK_PRESS_INTER_COUNTER")
            AdState.countryInfoInterCounter = firebaseRemoteConfig.getLong("COUNTRY_INFO_INTER_COUNTER")
            // Key lookups are case sensitive, so names such as minInterDelay and
            // SPLASH_OPEN_Ad_ENABLE must match the defaults XML and the server keys character for
            // character.
            AdState.minInterDelay = firebaseRemoteConfig.getLong("minInterDelay")
            AdState.appInternalInterCounter = firebaseRemoteConfig.getLong("APP_INTERNAL_INTER_COUNTER")
            // The three splash switches are read independently; nothing here stops more than one
            // of them from being true at once.
            AdState.splashInterEnable = firebaseRemoteConfig.getBoolean("SPLASH_INTER_ENABLE")
            AdState.splashOpenAdEnable = firebaseRemoteConfig.getBoolean("SPLASH_OPEN_Ad_ENABLE")
            AdState.splashOpenOrInterEnable = firebaseRemoteConfig.getBoolean("SPLASH_OPEN_OR_INTER_ENABLE")

            firebaseRemoteConfig.getBoolean("MAIN_BANNER_ENABLE")

            // From here on each boolean key maps to exactly one AdState field. A new flag
            // therefore needs both a default in the XML and a line here; without the default it
            // reads false until the server sends it.
            AdState.isMainInterEnable = firebaseRemoteConfig.getBoolean("IS_MAIN_INTER_ENABLE")
            AdState.isBoardingInterEnable = firebaseRemoteConfig.getBoolean("IS_BOARDING_INTER_ENABLE")
            AdState.languageInterEnable = firebaseRemoteConfig.getBoolean("LANGUAGE_INTER_ENABLE")
            AdState.parkingReminderBackPressInterEnable = firebaseRemoteConfig.getBoolean("PARKING_REMINDER_BACK_PRESS_INTER_ENABLE")
            AdState.stdCodeBackPressInterEnable = firebaseRemoteConfig.getBoolean("STD_CODE_BACK_PRESS_INTER_ENABLE")
            AdState.famousPlacesBackPressInterEnable = firebaseRemoteConfig.getBoolean("FAMOUS_PLACES_BACK_PRESS_INTER_ENABLE")
            AdState.countryInfoBackPressInterEnable = firebaseRemoteConfig.getBoolean("COUNTRY_INFO_BACK_PRESS_INTER_ENABLE")
            AdState.countryInfoItemClickInterEnable = firebaseRemoteConfig.getBoolean("COUNTRY_INFO_ITEM_CLICK_INTER_ENABLE")
            AdState.navigationBackPressInterEnable = firebaseRemoteConfig.getBoolean("NAVIGATION_BACK_PRESS_INTER_ENABLE")
            AdState.voiceNavigationAndRouteFinderBackPressInterEnable = firebaseRemoteConfig.getBoolean("VOICE_NAVIGATION_AND_ROUTE_FINDER_BACK_PRESS_INTER_ENABLE")
            AdState.myLocationBackPressInterEnable = firebaseRemoteConfig.getBoolean("MY_LOCATION_BACK_PRESS_INTER_ENABLE")
            AdState.nearByPlacesBackPressInterEnable = firebaseRemoteConfig.getBoolean("NEAR_BY_PLACES_BACK_PRESS_INTER_ENABLE")
            AdState.areaCalculatorBackPressInterEnable = firebaseRemoteConfig.getBoolean("AREA_CALCULATOR_BACK_PRESS_INTER_ENABLE")
            AdState.speedometerBackPressInterEnable = firebaseRemoteConfig.getBoolean("SPEEDOMETER_BACK_PRESS_INTER_ENABLE")
            AdState.weatherBackPressInterEnable = firebaseRemoteConfig.getBoolean("WEATHER_BACK_PRESS_INTER_ENABLE")
            AdState.currencyBackPressInterEnable = firebaseRemoteConfig.getBoolean("CURRENCY_BACK_PRESS_INTER_ENABLE")
            AdState.openAdEnable = firebaseRemoteConfig.getBoolean("OPEN_AD_ENABLE")
            AdState.exitNativeEnable = firebaseRemoteConfig.getBoolean("EXIT_NATIVE_ENABLE")
            AdState.mainNativeEnable = firebaseRemoteConfig.getBoolean("MAIN_NATIVE_ENABLE")
            AdState.navNativeEnable = firebaseRemoteConfig.getBoolean("NAV_NATIVE_ENABLE")
            firebaseRemoteConfig.getBoolean("AB_TOP_MAIN_NATIVE_ENABLE")
            AdState.mainCollapsableBannerEnable = firebaseRemoteConfig.getBoolean("MAIN_COLLAPSABLE_BANNER_ENABLE")
            AdState.locationNativeEnable = firebaseRemoteConfig.getBoolean("LOCATION_NATIVE_ENABLE")
            AdState.routeNativeEnable = firebaseRemoteConfig.getBoolean("ROUTE_NATIVE_ENABLE")
            AdState.nearNativeEnable = firebaseRemoteConfig.getBoolean("NEAR_NATIVE_ENABLE")
            AdState.nearBannerEnable = firebaseRemoteConfig.getBoolean("NEAR_BANNER_ENABLE")
            AdState.weatherNativeEnable = firebaseRemoteConfig.getBoolean("WEATHER_NATIVE_ENABLE")
            AdState.translatorNativeEnable = firebaseRemoteConfig.getBoolean("TRANSLATOR_NATIVE_ENABLE")
            AdState.languageNativeEnable = firebaseRemoteConfig.getBoolean("LANGUAGE_NATIVE_ENABLE")
            AdState.boardingNativeEnable = firebaseRemoteConfig.getBoolean("BOARDING_NATIVE_ENABLE")

            AdState.parkingAdEnable = firebaseRemoteConfig.getBoolean("PARKING_AD_ENABLE")
            AdState.areaCalculatorAdEnable = firebaseRemoteConfig.getBoolean("AREA_CALCULATOR_AD_ENABLE")
            AdState.speedMeterAdEnable = firebaseRemoteConfig.getBoolean("SPEED_METER_AD_ENABLE")
            AdState.currencyAdEnable = firebaseRemoteConfig.getBoolean("CURRENCY_AD_ENABLE")

            firebaseRemoteConfig.getBoolean("MAIN_NATIVE_AD")
            AdState.navigationNativeAd = firebaseRemoteConfig.getBoolean("NAVIGATION_NATIVE_AD")
            AdState.routeNativeAd = firebaseRemoteConfig.getBoolean("ROUTE_NATIVE_AD")
            AdState.locationNativeAd = firebaseRemoteConfig.getBoolean("LOCATION_NATIVE_AD")
            AdState.languageBackPressEnable = firebaseRemoteConfig.getBoolean("LANGUAGE_BACK_PRESS_ENABLE")
            // These IS_*_NATIVE keys are read under their own names and stored in their own
            // fields, apart from the *_NATIVE_ENABLE keys above, so each pair is set independently
            // on the server.
            AdState.isNavigationNative = firebaseRemoteConfig.getBoolean("IS_NAVIGATION_NATIVE")
            AdState.isRouteFinderNative = firebaseRemoteConfig.getBoolean("IS_ROUTE_FINDER_NATIVE")
            AdState.isMyLocationNative = firebaseRemoteConfig.getBoolean("IS_MY_LOCATION_NATIVE")
            AdState.isNearByPlacesNative = firebaseRemoteConfig.getBoolean("IS_NEAR_BY_PLACES_NATIVE")
            AdState.isAreaCalculatorNative = firebaseRemoteConfig.getBoolean("IS_AREA_CALCULATOR_NATIVE")
            AdState.isSpeedometerNative = firebaseRemoteConfig.getBoolean("IS_SPEEDOMETER_NATIVE")
            AdState.isWeatherNative = firebaseRemoteConfig.getBoolean("IS_WEATHER_NATIVE")
            AdState.isCurrencyNative = firebaseRemoteConfig.getBoolean("IS_CURRENCY_NATIVE")
            AdState.isStdCodeNative = firebaseRemoteConfig.getBoolean("IS_STD_CODE_NATIVE")
            AdState.isFamousPlacesNative = firebaseRemoteConfig.getBoolean("IS_FAMOUS_PLACES_NATIVE")
            AdState.isCountryInfoNative = firebaseRemoteConfig.getBoolean("IS_COUNTRY_INFO_NATIVE")
            AdState.countryInfoCollapsableEnable = firebaseRemoteConfig.getBoolean("COUNTRY_INFO_COLLAPSABLE_ENABLE")
            AdState.countryInfoDetailsCollapsableEnable = firebaseRemoteConfig.getBoolean("COUNTRY_INFO_DETAILS_COLLAPSABLE_ENABLE")
            AdState.stdCollapsableEnable = firebaseRemoteConfig.getBoolean("STD_COLLAPSABLE_ENABLE")
            AdState.stdNativeEnable = firebaseRemoteConfig.getBoolean("STD_NATIVE_ENABLE")
            AdState.famousNativeEnable = firebaseRemoteConfig.getBoolean("FAMOUS_NATIVE_ENABLE")
            AdState.interTimebaseAbTesting = firebaseRemoteConfig.getBoolean("INTER_TIMEBASE_AB_TESTING")
            AdState.isParkingNative = firebaseRemoteConfig.getBoolean("IS_PARKING_NATIVE")

            // The priority is stored as the raw string, with no parsing or validation here.
            AdState.interAdPriority = firebaseRemoteConfig.getString("INTER_AD_PRIORITY")
            AdState.isInterLoadingEnabled = firebaseRemoteConfig.getBoolean("IS_INTER_LOADING_ENABLED")
            AdState.isOpenLoadingEnabled = firebaseRemoteConfig.getBoolean("IS_OPEN_LOADING_ENABLED")
            AdState.splashLoadingEnabled = firebaseRemoteConfig.getBoolean("SPLASH_LOADING_ENABLED")
            AdState.showInstantOpen = firebaseRemoteConfig.getBoolean("SHOW_INSTANT_OPEN")
            AdState.appInternalInterEnable = firebaseRemoteConfig.getBoolean("APP_INTERNAL_INTER_ENABLE")
        }
    }

}
