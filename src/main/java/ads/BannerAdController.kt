package ads

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.billing.ConsentManager
import app.maps.InternetController
import app.nativead.AdManager
import app.nativead.AdType
import app.weather.WeatherStore

/**
 * The ad strip of one screen: fills the container with an ad while the screen lives, or hides the
 * container when the ad is off, the user is premium, ads are not allowed or the device is offline.
 */
class BannerAdController(
    val activity: Activity,
    val weatherStore: WeatherStore,
    val internetController: InternetController,
    val consentManager: ConsentManager
) {
    private val adManager = AdManager(internetController, weatherStore, consentManager)

    fun loadBanner(lifecycle: Lifecycle, container: LinearLayout, label: String, enabled: Boolean) {
        if (!enabled || !adManager.canLoad()) {
            container.visibility = View.GONE
            return
        }
        adManager.showNativeAd(activity, label, container, AdType.SMALL_BOTTOM_CTA, false)
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                adManager.loadedAd?.destroy()
                adManager.loadedAd = null
            }
        })
    }
}
