/*
 * Inflates the small native ad layout with the button at the side and wraps its NativeAdView root.
 */
package app.nativead

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** View binding of layout dialog_native_small_side_cta. */
class DialogNativeSmallSideCtaBinding private constructor(private val rootView: NativeAdView) : ViewBinding {
    /**
     * Returns the NativeAdView itself, so callers need no cast to bind the ad.
     */
    override fun getRoot(): NativeAdView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogNativeSmallSideCtaBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogNativeSmallSideCtaBinding {
            val root: View = inflater.inflate(R.layout.dialog_native_small_side_cta, parent, false)
            // Attaching happens here rather than in inflate, after the root has taken parent's
            // layout params.
            if (attachToParent) parent?.addView(root)
            return DialogNativeSmallSideCtaBinding(root as NativeAdView)
        }
    }
}
