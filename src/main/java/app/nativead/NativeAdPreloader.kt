package app.nativead

import android.app.Activity
import app.billing.ConsentManager
import app.maps.InternetController
import app.weather.WeatherStore

/**
 * Loads the native ad of the next screen ahead of time, under the key that screen shows it with.
 */
class NativeAdPreloader(
    val internetController: InternetController,
    val weatherStore: WeatherStore,
    val consentManager: ConsentManager
) {
    fun requestNativeAd(activity: Activity, adType: Int, key: String) {
        val manager = AdManager.forKey(key, internetController, weatherStore, consentManager)
        if (manager.loadedAd == null) manager.showNativeAd(activity, key, null, AdType.fromId(adType), false)
    }
}
