/*
 * Inflates the small native ad layout with media on top and wraps its NativeAdView root for
 * callers to bind.
 */
package app.nativead

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.gms.ads.nativead.NativeAdView
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R

/** View binding of layout dialog_native_small_media_top. */
class DialogNativeSmallMediaTopBinding private constructor(private val rootView: NativeAdView) : ViewBinding {
    override fun getRoot(): NativeAdView = rootView

    companion object {
        /**
         * With no parent and no attaching, the root gets no layout params from a parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogNativeSmallMediaTopBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogNativeSmallMediaTopBinding {
            val root: View = inflater.inflate(R.layout.dialog_native_small_media_top, parent, false)
            // Nothing is added when parent is null, even if attaching was asked for.
            if (attachToParent) parent?.addView(root)
            // Throws ClassCastException if the layout's root is not a NativeAdView.
            return DialogNativeSmallMediaTopBinding(root as NativeAdView)
        }
    }
}
