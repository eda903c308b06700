package app.nativead

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import app.billing.ConsentManager
import app.maps.InternetController
import app.weather.WeatherStore
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/**
 * Loads one native ad for a request key and shows it in the container of the screen that asked
 * last. A loaded ad is kept, so the next screen asking under the same key shows it at once.
 */
class AdManager(
    val internetController: InternetController,
    val weatherStore: WeatherStore,
    val consentManager: ConsentManager
) {
    var isLoading = false
    var loadedAd: NativeAd? = null
    var requestKey = ""
    private var host: Activity? = null
    private var container: LinearLayout? = null
    private var adType = AdType.SMALL_BOTTOM_CTA

    fun hostActivity(): Activity = host!!

    /** No ad for premium users, without consent to ads or offline. */
    fun canLoad(): Boolean =
        !weatherStore.hasAdsRemoved() && consentManager.consentInformation.canRequestAds() &&
            internetController.isConnected()

    /**
     * Shows the held ad in container, or loads one first; refresh drops the held ad for a new one.
     * Without a container the ad is only loaded and kept.
     */
    fun showNativeAd(activity: Activity, key: String, container: LinearLayout?, adType: AdType, refresh: Boolean) {
        host = activity
        requestKey = key
        this.container = container
        this.adType = adType
        val ad = loadedAd
        if (ad != null && !refresh) {
            showNativeAd()
        } else {
            loadAd()
        }
    }

    fun showNativeAd() {
        val activity = host ?: return
        val frame = container ?: return
        val ad = loadedAd ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        NativeAdRenderer.renderNativeAd(activity, frame, ad, adType)
    }

    fun loadAd() {
        val activity = host ?: return
        if (isLoading) return
        if (!canLoad()) {
            container?.visibility = View.GONE
            return
        }
        isLoading = true
        AdLoader.Builder(activity, activity.getString(R.string.native_ad_id))
            .forNativeAd { ad ->
                isLoading = false
                loadedAd?.destroy()
                loadedAd = ad
                val live = host?.let { !it.isFinishing && !it.isDestroyed } ?: false
                if (live) showNativeAd()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    isLoading = false
                    if (loadedAd == null) container?.visibility = View.GONE else showNativeAd()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    companion object {
        /** The manager for key, made on first use. */
        @JvmStatic
        fun forKey(key: String, internetController: InternetController, weatherStore: WeatherStore, consentManager: ConsentManager): AdManager {
            NativeAdStore.items.firstOrNull { it.key == key }?.let { return it.controller }
            val manager = AdManager(internetController, weatherStore, consentManager)
            NativeAdStore.items.add(NativeSingleModel(manager, key))
            return manager
        }
    }
}
