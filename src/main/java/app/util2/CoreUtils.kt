/*
 * Builds native-ad views into a caller's frame, checks whether the Mobile Ads request
 * configuration marks the user as a child, and provides small stateless helpers for strings,
 * readers, theme attributes, array growth, ad errors and Kotlin class lookup. Every helper sits in
 * the companion object with @JvmStatic, so callers need no instance and the helpers share no state
 * between calls. In inflateAdLayout the ad type selects one layout, which is checked for its
 * required children, wrapped, and placed inside a watermark layout that replaces what the frame
 * held. The error helpers only build AdError values and neither log nor throw.
 */
package app.util2

import app.billing.TaggedAdapter as AdBindingHolder
import app.nativead.AdType
import androidx.viewbinding.ViewBinding as AdBinding
import androidx.viewbinding.ViewBindings

import android.content.Context
import android.content.res.TypedArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// The ad-layout inflater, the child-user check and small helpers. The members that copy library
// internals (ViewDragHelper/TypefaceCompat shapes, OkHttp/Ktor header parsing, WebView features,
// DispatchException unwrapping, and the unclear AdViewProvider singleton) stand in
// CoreUtilsLibraryKinds.kt, left out of the build.
abstract class CoreUtils {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(mode: Int)

    companion object {
        const val defaultFlags = 0

        @JvmStatic
        fun substringTrimmed(start: Int, end: Int, source: String): String {
            return source.substring(start, end).trim()
        }

        // Drains the reader to its end and returns everything as one string. The reader is not
        // closed here, so the caller keeps ownership of it. An empty reader yields an empty
        // string, and an IOException from read propagates to the caller.
        @JvmStatic
        @Throws(IOException::class)
        fun readAll(reader: Reader): String {
            val out = StringWriter()
            // Reads in chunks of 8192 chars. read returns the count it actually filled, so only
            // buffer[0, n) is written, and -1 marks the end of the stream.
            val buffer = CharArray(8192)
            while (true) {
                val n = reader.read(buffer)
                if (n < 0) break
                out.write(buffer, 0, n)
            }
            return out.toString()
        }

        // Resolves one attribute against a fixed style resource and returns the resource id it
        // references.
        @JvmStatic
        fun getResourceIdFromAttr(attr: Int, context: Context): Int {
            // The attribute array holds only attr, so index 0 below refers to it.
            val typedArray: TypedArray = context.obtainStyledAttributes(
                android.R.style.Animation_Activity,
                intArrayOf(attr)
            )
            // -1 comes back when the style does not define the attribute or its value is not a
            // resource reference.
            val resourceId = typedArray.getResourceId(0, -1)
            // A TypedArray must be recycled after use, so the id is copied out first; the array
            // cannot be read after recycle.
            typedArray.recycle()
            return resourceId
        }

        // Ordinals 0, 1 and 3 each have their own layout, and every other ordinal uses the last
        // branch. The chosen layout's required children are verified and its root is wrapped. That
        // root is then placed in a freshly inflated watermark layout, which replaces whatever
        // adFrame held. A missing child or a root that is not a ShimmerFrameLayout throws before
        // adFrame is touched.
        @JvmStatic
        fun inflateAdLayout(context: Context, adFrame: LinearLayout, adType: AdType) {
            val binding: AdBinding = when (adType.ordinal) {
                0 -> {
                    val view = LayoutInflater.from(context).inflate(2131558615, null, false)
                    // The checks run in order and the first absent child id wins. Only one missing
                    // view is reported even when several are absent, and 0 means all are present.
                    val missingId = when {
                        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361902) == null -> 2131361902
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361903) == null -> 2131361903
                        ViewBindings.findChildViewById<MaterialButton>(view, 2131361904) == null -> 2131361904
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361907) == null -> 2131361907
                        ViewBindings.findChildViewById<MediaView>(view, 2131361908) == null -> 2131361908
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131361916) == null -> 2131361916
                        ViewBindings.findChildViewById<Barrier>(view, 2131361965) == null -> 2131361965
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131362070) == null -> 2131362070
                        ViewBindings.findChildViewById<NativeAdView>(view, 2131362573) == null -> 2131362573
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362954) == null -> 2131362954
                        else -> 0
                    }
                    if (missingId != 0) {
                        // The id is turned into its resource name so the message names the view
                        // rather than a bare number.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    // The root is cast to ShimmerFrameLayout, so a layout with a different root
                    // type fails here with ClassCastException.
                    AdBindingHolder(view as ShimmerFrameLayout, 9)
                }
                1 -> {
                    val view = LayoutInflater.from(context).inflate(2131558617, null, false)
                    val missingId = when {
                        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361902) == null -> 2131361902
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361903) == null -> 2131361903
                        ViewBindings.findChildViewById<MaterialButton>(view, 2131361904) == null -> 2131361904
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361907) == null -> 2131361907
                        ViewBindings.findChildViewById<MediaView>(view, 2131361908) == null -> 2131361908
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131361916) == null -> 2131361916
                        ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362042) == null -> 2131362042
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131362070) == null -> 2131362070
                        ViewBindings.findChildViewById<NativeAdView>(view, 2131362573) == null -> 2131362573
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362954) == null -> 2131362954
                        else -> 0
                    }
                    if (missingId != 0) {
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    AdBindingHolder(view as ShimmerFrameLayout, 9)
                }
                3 -> {
                    val view = LayoutInflater.from(context).inflate(2131558459, null, false)
                    val missingId = when {
                        ViewBindings.findChildViewById<ShapeableImageView>(view, 2131361902) == null -> 2131361902
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361903) == null -> 2131361903
                        ViewBindings.findChildViewById<MaterialButton>(view, 2131361904) == null -> 2131361904
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361907) == null -> 2131361907
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131361930) == null -> 2131361930
                        else -> 0
                    }
                    if (missingId != 0) {
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    AdBindingHolder(view as ShimmerFrameLayout, 9)
                }
                else -> {
                    val view = LayoutInflater.from(context).inflate(2131558613, null, false)
                    val missingId = when {
                        ViewBindings.findChildViewById<ShapeableImageView>(view, 2131361902) == null -> 2131361902
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361903) == null -> 2131361903
                        ViewBindings.findChildViewById<MaterialButton>(view, 2131361904) == null -> 2131361904
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131361907) == null -> 2131361907
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131361930) == null -> 2131361930
                        ViewBindings.findChildViewById<Barrier>(view, 2131361965) == null -> 2131361965
                        ViewBindings.findChildViewById<MaterialCardView>(view, 2131362069) == null -> 2131362069
                        ViewBindings.findChildViewById<NativeAdView>(view, 2131362573) == null -> 2131362573
                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131362954) == null -> 2131362954
                        else -> 0
                    }
                    if (missingId != 0) {
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    AdBindingHolder(view as ShimmerFrameLayout, 9)
                }
            }

            // Inflated with no parent and attachToRoot false, so the view comes back detached and
            // can be added to adFrame below.
            val waterMark = LayoutInflater.from(context).inflate(2131558650, null, false)
                ?: throw NullPointerException("rootView")
            val watermarkRoot = waterMark as LinearLayout

            try {
                // A view can have only one parent, so any existing parent is emptied before the
                // watermark is attached; exceptions here are swallowed.
                val parent: ViewParent? = watermarkRoot.getParent()
                if (parent != null) {
                    (parent as ViewGroup).removeAllViews()
                }
            } catch (ignore: Exception) {
            }
            // The frame is made visible and then cleared, so after a successful clear it holds
            // only the watermark.
            adFrame.visibility = View.VISIBLE
            try {
                adFrame.removeAllViews()
            } catch (ignore: Exception) {
            }
            // The ad root goes into the watermark first, then the watermark into the frame.
            // addView throws IllegalStateException if either child already has a parent.
            watermarkRoot.addView(binding.getRoot())
            adFrame.addView(watermarkRoot)
        }

        // Builds an AdError under the mediation adapter's domain string, passing the code and
        // message through unchanged.
        @JvmStatic
        fun createMediationError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.google.ads.mediation.pangle")
        }

        // Uses the fixed code 103 under the same adapter domain, for a request refused because the
        // user is flagged as a child.
        @JvmStatic
        fun createChildUserError(): AdError {
            val errorMessage = "MobileAds.getRequestConfiguration() indicates the user is a child. Pangle SDK V71 or higher does not support child users."
            return AdError(103, errorMessage, "com.google.ads.mediation.pangle")
        }

        // Same as createMediationError but under the SDK's own domain string, so the two layers'
        // errors stay distinguishable.
        @JvmStatic
        fun createAdsError(errorCode: Int, errorMessage: String): AdError {
            return AdError(errorCode, errorMessage, "com.pangle.ads")
        }

        // Returns a grown capacity that is at least minCapacity, or Int.MAX_VALUE when the
        // computed size wraps negative.
        @JvmStatic
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minimum means the caller's requested size already overflowed Int.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by about 1.5x plus one: old 10 gives 10 + 5 + 1 = 16. If that is still below
            // the minimum, the next line rounds up to a power of two, so old 10 with min 20 gives
            // highestOneBit(19) = 16, shifted to 32.
            var newCapacity: Int = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                // For a minimum above 2^30, such as 1_500_000_000, highestOneBit gives
                // 1_073_741_824. The shift then wraps to Int.MIN_VALUE, which the return below
                // turns into Int.MAX_VALUE.
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // overflow-conscious code
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        // Reads the Java class through the class-based container that Kotlin's KClass references
        // implement. A KClass that is not such a container fails the cast with ClassCastException.
        @JvmStatic
        fun KClass<*>.getJavaClass(): Class<*> {
            val classReference = this
            return (classReference as ClassBasedDeclarationContainer).jClass
        }

        // Maps a primitive Java class to its boxed type and returns reference types unchanged. For
        // example, Int::class (primitive int) gives java.lang.Integer and void gives
        // java.lang.Void.
        @JvmStatic
        fun KClass<*>.getWrapperClass(): Class<*> {
            val classReference = this
            val jClass = (classReference as ClassBasedDeclarationContainer).jClass
            return if (jClass.isPrimitive) {
                when (jClass.name) {
                    "int" -> Int::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "void" -> Void::class.java
                    "float" -> Float::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "boolean" -> Boolean::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    else -> jClass
                }
            } else jClass
        }

        // Returns true when either the child-directed tag or the under-age-of-consent tag is 1,
        // the value the request configuration uses for true; unspecified or false tags leave it
        // false. It reads the global configuration at call time, so it reflects whatever was last
        // set through MobileAds.
        @JvmStatic
        fun isChildUser(): Boolean {
            val config: RequestConfiguration = MobileAds.getRequestConfiguration()
            return (config.getTagForChildDirectedTreatment() == 1
                    || config.getTagForUnderAgeOfConsent() == 1)
        }

    }

}
