package app.translate

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.billing.ConsentManager
import app.di.InjectedFragment
import app.nativead.AdManager
import app.nativead.AdType
import app.nativead.NativeAdStore
import app.nativead.NativeSingleModel
import app.weather.WeatherStore

/** The shared native-ad holders of the process, as the translator pages name them. */
internal typealias NativeAdInfo = NativeSingleModel
internal typealias NativeAdLoader = AdManager

internal object NativeAdRegistry {
    val models get() = NativeAdStore.items
}

/**
 * The translator pages' base: the injected fields, the host activity and the page's native ad slot.
 */
abstract class BaseFragment : InjectedFragment() {
    val activityContext: FragmentActivity get() = requireActivity()
    val hostActivity: FragmentActivity get() = requireActivity()
    val mConsent: ConsentManager get() = consent

    var permissionLauncher: ActivityResultLauncher<String>? = null

    var nativeAdContainer: LinearLayout? = null
    var isAdsEnabled = false
    var adKey = ""
    var adType = AdType.SMALL_BOTTOM_CTA
    var showNativeAd = false
    var placement = ""
    internal var nativeAd: NativeAdInfo? = null

    fun currentContext(): Context = requireContext()

    fun weatherStore(): WeatherStore = sharedPref

    /** Shows the page's ad in its slot, or hides the slot when no ad may be shown. */
    fun loadNativeAd() {
        val ad = nativeAd ?: return hideNativeAd()
        val container = nativeAdContainer ?: return
        if (!showNativeAd || !ad.controller.canLoad()) return hideNativeAd()
        container.visibility = View.VISIBLE
        ad.controller.showNativeAd(requireActivity(), adKey, container, adType, false)
    }

    fun hideNativeAd() {
        nativeAdContainer?.visibility = View.GONE
    }
}

/** The drawable of the app named name (a language flag such as "flag_en"), or 0 when there is none. */
fun getDrawableId(context: Context, name: String): Int =
    context.resources.getIdentifier(name, "drawable", context.packageName)
