/*
 * Inflates a native-ad layout chosen by AdType, fills it from a NativeAd and makes it the only
 * child of a LinearLayout. renderNativeAd gets a binding, wires the MediaView for the two media
 * layouts, calls bindAdViews, then shows the frame and swaps its content. bindAdViews needs only a
 * root holding a NativeAdView with the expected ids.
 */
package app.nativead

import android.app.Activity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

object NativeAdRenderer {

    fun renderNativeAd(
        context: Activity,
        adFrame: LinearLayout,
        ad: NativeAd,
        adType: AdType
    ) {
        val binding = context.providingAdBinding(adType)

        try {
            (binding.root.parent as ViewGroup?)?.removeAllViews()
        } catch (_: Exception) {
        }

        // The SMALL_BOTTOM_CTA layout gets no MediaView registration, while the other two assign
        // ad_media to the NativeAdView before binding.
        if (adType == AdType.SMALL_BOTTOM_CTA) {
            bindAdViews(ad, binding)
        } else {
            val mediaView = binding.root.findViewById<MediaView>(R.id.ad_media)

            binding.root.findViewById<NativeAdView>(R.id.nativeAdView).apply {
                this.mediaView = mediaView
            }

            // The hierarchy listener is set before bindAdViews assigns nativeAd, so it is already
            // attached when the ad's media is placed in the view.
            mediaView.setOnHierarchyChangeListener(MediaHierarchyListener())
            bindAdViews(ad, binding)
        }

        adFrame.visibility = View.VISIBLE
        // Android's addView throws if the child already has a parent, so the root is detached
        // first; the frame is then cleared so the ad becomes its only child.
        removeFromParent(binding.root)
        attachToAdFrame(adFrame, binding.root)
    }

    /**
     * The when has no else branch, so every AdType must map to a binding here; each call inflates
     * a new view tree.
     */
    private fun Activity.providingAdBinding(adType: AdType): ViewBinding =
        when (adType) {
            AdType.SMALL_SIDE_CTA ->
                DialogNativeSmallSideCtaBinding.inflate(LayoutInflater.from(this))

            AdType.SMALL_TOP_MEDIA ->
                DialogNativeSmallMediaTopBinding.inflate(LayoutInflater.from(this))

            AdType.SMALL_BOTTOM_CTA ->
                DialogNativeAdMainBinding.inflate(LayoutInflater.from(this))
        }

    private fun removeFromParent(view: View) {
        try {
            (view.parent as? ViewGroup)?.removeView(view)
        } catch (_: Exception) {
        }
    }

    private fun attachToAdFrame(adFrame: LinearLayout, root: View) {
        try {
            adFrame.removeAllViews()
        } catch (_: Exception) {
        }
        adFrame.addView(root)
    }

    /**
     * Maps the four asset views, hides the body or button when that text is null and hides
     * ad_option_card when there is no icon, and registers the ad last, after every view is mapped
     * and filled.
     */
    fun bindAdViews(ad: NativeAd, binding: ViewBinding) {
        with(binding.root.findViewById<NativeAdView>(R.id.nativeAdView)) {
            // map views
            headlineView = binding.root.findViewById<AppCompatTextView>(R.id.ad_headline)
            bodyView = binding.root.findViewById<MaterialTextView>(R.id.ad_body)
            callToActionView = binding.root.findViewById<MaterialButton>(R.id.ad_call_to_action)
            iconView = binding.root.findViewById<AppCompatImageView>(R.id.ad_app_icon)

            // Headline
            val headlineTextView = headlineView as AppCompatTextView
            headlineTextView.text = ad.headline

            // Body
            if (ad.body == null) {
                bodyView?.visibility = View.GONE
            } else {
                bodyView?.visibility = View.VISIBLE
                (bodyView as TextView).text = ad.body
            }

            // CTA
            if (ad.callToAction == null) {
                callToActionView?.visibility = View.GONE
            } else {
                callToActionView?.visibility = View.VISIBLE
                (callToActionView as MaterialButton).text = ad.callToAction
            }

            // Icon
            if (ad.icon == null) {
                findViewById<MaterialCardView>(R.id.ad_option_card)?.visibility = View.GONE
            } else {
                (iconView as AppCompatImageView).setImageDrawable(ad.icon!!.drawable)
                findViewById<MaterialCardView>(R.id.ad_option_card)?.visibility = View.VISIBLE
            }

            // Register the ad with the view
            this.nativeAd = ad
        }
    }

}
