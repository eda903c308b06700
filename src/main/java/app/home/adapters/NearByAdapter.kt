/*
 * Shows a nearby-places list with two kinds of row. Items whose category is exactly "NativeAd"
 * become native ad slots. Every other item is either a category header or a name-and-icon row,
 * depending on showCategory. On construction, when near-by native ads are enabled, the adapter
 * finds or registers an AdManager in the global NativeAdStore under a fixed key, so later adapters
 * reuse that controller. Holders receive the adapter itself so they can read hostActivity and the
 * other fields, which the owner sets after construction.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.billing.ConsentManager
import app.ads.AdState
import app.di.InjectedActivity as ActivityHelper
import app.history.HistoryBinding
import app.layouts.DialogInputBinding
import app.maps.InternetController
import app.maps.setVisibilityAll
import app.nativead.AdManager
import app.nativead.AdType
import app.nativead.NativeAdStore
import app.nativead.NativeSingleModel
import app.util2.CoreUtils
import app.weather.WeatherStore
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.NearByModel
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import listeners.AreaActionHandler

/**
 * The three constructor arguments are used here only to build a new AdManager when the store has
 * none under the key.
 */
class NearByAdapter(
    val netRepository: InternetController,
    val settings: WeatherStore,
    val locationProvider: ConsentManager
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback(10)) {
    @JvmField
    var hostActivity: ActivityHelper? = null
    @JvmField
    var sharedSource: AdManager? = null
    var clickListener: AreaActionHandler? = null

    init {
        // Reuse the shared native ad controller, registering it on first use
        if (AdState.nearNativeEnable) {
            // -1 means no controller has been registered under the key yet.
            val existingIndex = NativeAdStore.items.indexOfFirst { it.key == "COMMON_NATIVE_KEY" }
            val inAdapter =
                if (existingIndex == -1) {
                    val newSource = AdManager(netRepository, settings, locationProvider)
                    NativeAdStore.items.add(NativeSingleModel(newSource, "COMMON_NATIVE_KEY"))
                    // The search runs again after the add and finds the entry just appended, since
                    // no earlier entry had this key.
                    NativeAdStore.items.indexOfFirst { it.key == "COMMON_NATIVE_KEY" }
                } else {
                    existingIndex
                }
            if (inAdapter != -1) {
                // Every adapter that finds this key gets the same controller instance.
                sharedSource = NativeAdStore.items[inAdapter].controller
            }
        }
    }

    companion object {
        /**
         * These constants double as the view types returned by getItemViewType and checked in both
         * create and bind.
         */
        private const val TYPE_NATIVE_AD = 0
        private const val TYPE_NORMAL = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Non-nullable cast: every item in this list must be a NearByModel.
        val item = getItem(position) as NearByModel

        // The match is exact and case-sensitive; any other category gives a normal row.
        return if (item.category != "NativeAd") TYPE_NORMAL else TYPE_NATIVE_AD
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_NATIVE_AD) {
            val view = LayoutInflater.from(parent.context)
                .inflate(2131558631, parent, false)
            val adContainer = view.findViewById<View>(2131361898) as LinearLayout?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131361898)
                )
            // The holder keeps this adapter as its owner so that binding can reach hostActivity.
            return NativeAdHolder(
                this,
                DialogInputBinding(5, view as ConstraintLayout, adContainer)
            )
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558640, parent, false)
        // missingId follows the view being looked up, so the exception names the first one that is
        // absent.
        var missingId = 2131362252
        val iconView = view.findViewById<View>(2131362252) as ShapeableImageView?
        if (iconView != null) {
            missingId = 2131362839
            val categoryText = view.findViewById<View>(2131362839) as MaterialTextView?
            if (categoryText != null) {
                missingId = 2131362886
                val nameText = view.findViewById<View>(2131362886) as MaterialTextView?
                if (nameText != null) {
                    missingId = 2131362988
                    // The divider is looked up as a plain View, with no cast.
                    val divider = view.findViewById<View>(2131362988)
                    if (divider != null) {
                        // Slot order is first icon, second category text, third name text, fourth
                        // divider, matching the casts in onBindViewHolder.
                        return ClickableRowHolder(
                            this,
                            HistoryBinding(view as ConstraintLayout, iconView, categoryText, nameText, divider, 9)
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the type recorded when the holder was created instead of reading the item again.
        if (holder.itemViewType == TYPE_NATIVE_AD) {
            val nativeHolder = holder as NativeAdHolder
            // Ad content is inflated only once hostActivity has been set, but loadNativeAd runs on
            // every bind either way.
            nativeHolder.owner.hostActivity?.let { nativeAd ->
                CoreUtils.inflateAdLayout(
                    nativeAd,
                    nativeHolder.binding.container as LinearLayout,
                    AdType.entries.filter { adType -> adType.id == AdState.nearByNativeAdType }[0]
                )
            }
            nativeHolder.loadNativeAd()
        } else {
            val holders = holder as ClickableRowHolder
            // A null item skips the bind, leaving the recycled row's views unchanged.
            val item = getItem(position) as NearByModel?
            item?.let {
                // Both branches set both view groups, passing opposite flags, so a recycled row
                // never keeps the other mode's visibility.
                if (it.showCategory) {
                    (holders.binding.second as MaterialTextView).text = it.category
                    setVisibilityAll(
                        arrayOf<View>(
                            holders.binding.third as MaterialTextView,
                            holders.binding.first as ShapeableImageView
                        ), 1
                    )
                    setVisibilityAll(
                        arrayOf<View>(
                            holders.binding.second as MaterialTextView,
                            holders.binding.fourth as View
                        ), 0
                    )
                } else {
                    (holders.binding.third as MaterialTextView).text = it.name
                    // For normal rows the model's icon is a drawable resource ID set directly on
                    // the image view.
                    val iconRes = it.icon
                    val iconView = holders.binding.first as ShapeableImageView
                    iconView.setImageResource(iconRes)
                    setVisibilityAll(
                        arrayOf<View>(
                            holders.binding.third as MaterialTextView,
                            iconView
                        ), 0
                    )
                    setVisibilityAll(
                        arrayOf<View>(
                            holders.binding.second as MaterialTextView,
                            holders.binding.fourth as View
                        ), 1
                    )
                }
            }
        }
    }
}
