// Members of CoreUtils that copy library internals through names no served package has: the
// ViewDragHelper.Callback / TypefaceCompat / input-filter shapes of the abstract class, OkHttp
// CacheControl and Ktor header parsing, ConfiguredRequest, DispatchException unwrapping, WebView
// feature lookup, and the AdViewProvider singleton (classes no file has; no caller). Left out of the
// build (see README).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.util2


import S0.AdBinding
import X0.AdDismissCallback
import X0.Feature
import X0.FeatureBase
import X0.FeatureRegistry
import X0.FeatureRegistryHolder
import C1.ContextProvider
import F7.ConfiguredRequest
import J.FontFamilyEntry
import L1.AdLayoutBinder
import L1.AdViewProvider
import O2.TaggedAdapter
import P7.HeaderParameter
import P7.HeaderValue
import Q.FontFileEntry
import R2.AdType
import d6.FontWeightHolder
import d9.CacheControl
import d9.Headers
import e9.HeaderValueUtils
import h1.AdLoadCallback
import kotlinx.coroutines.DispatchException
import t9.FontFileUtils

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.c_2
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
import java.io.InputStream
import java.io.Reader
import java.io.StringWriter
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass


internal abstract class CoreUtilsLibraryKinds {
    /**
     * The base class always throws, so only subclasses that override this may be called with a
     * font list.
     */
    open fun createFromFontInfo(context: Context, fonts: List<*>, style: Int): Typeface? {
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Copies the stream to a temp file because Typeface loads from a path. The file is deleted in
     * all cases. A missing temp file, a failed copy or a RuntimeException from Typeface all give
     * null.
     */
    open fun createFromStream(context: Context, stream: InputStream): Typeface? {
        val tmpFile = FontFileUtils.getTempFile(context) ?: return null
        return try {
            if (FontFileUtils.copyToFile(tmpFile, stream)) {
                Typeface.createFromFile(tmpFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Works the same way as createFromStream, except the data comes from the resource value. The
     * file and style arguments are not used here.
     */
    open fun createFromResource(context: Context, resources: Resources?, value: Int, file: String?, style: Int): Typeface? {
        val tmpFile = FontFileUtils.getTempFile(context) ?: return null
        return try {
            if (FontFileUtils.copyResourceToFile(tmpFile, resources, value)) {
                Typeface.createFromFile(tmpFile.path)
            } else {
                null
            }
        } catch (e: RuntimeException) {
            return null
        } finally {
            tmpFile.delete()
        }
    }

    /**
     * Picks the entry closest to the requested Typeface style. Bit 1 (BOLD) asks for weight 700
     * instead of 400, and bit 2 (ITALIC) asks for italic. A weight gap costs twice its size and an
     * italic mismatch costs 1, so weight almost always wins. For style 3 (bold italic), weight 600
     * italic scores 200 and weight 700 upright scores 1, so the upright 700 is chosen. An empty
     * array gives null.
     */
    open fun findBestFont(files: Array<FontFileEntry>, style: Int): FontFileEntry? {
        FontWeightHolder(4)
        val goodWeight = if ((style and 1) == 0) 400 else 700
        val isItalic = (style and 2) != 0
        var best: FontFileEntry? = null
        var bestScore = Integer.MAX_VALUE
        for (file in files) {
            val score = Math.abs(file.weight - goodWeight) * 2 + (if (file.italic == isItalic) 0 else 1)
            // The strict comparison keeps the earliest entry when two scores tie.
            if (best == null || bestScore > score) {
                best = file
                bestScore = score
            }
        }
        return best
    }

    abstract fun onStart()
    abstract fun dispatchCancel()
    abstract fun isInProgress(): Boolean
    abstract fun setActivated(value: Boolean)
    abstract fun tryCaptureView(pointerId: Int, view: View): Boolean
    abstract fun onViewDragStateChanged(state: Int)
    abstract fun setHidden(value: Boolean)
    abstract fun onViewPositionChanged(view: View, value: Int, value1: Int)
    abstract fun onViewReleased(view: View, value: Float, value1: Float)
    abstract fun clampViewPositionHorizontal(value: Int, view: View): Int
    abstract fun clampViewPositionVertical(value: Int, view: View): Int
    open fun getViewHorizontalDragRange(view: View): Int { return 0 }
    open fun getMinimumValue(): Int { return 0 }

    open fun onEdgeTouched(edgeFlags: Int, pointerId: Int) {
    }

    open fun onViewCaptured(pointerId: Int, view: View) {
    }

    open fun onStateReset() {
    }

    abstract fun setSelected(value: Boolean)

    open fun onSetEnabled(enabled: Boolean) {
    }

    abstract fun filterInputs(inputs: Array<InputFilter>): Array<InputFilter>?

    abstract fun createFromFontFamily(context: Context?, fontFamily: FontFamilyEntry?, resources: Resources?, flags: Int): Typeface?
    abstract fun createFromFontFamilyFiles(context: Context?, fontFamily: Array<out FontFileEntry>?, flags: Int): Typeface?

    companion object {
        @Volatile
        @JvmField
        var adLayoutBinder: AdLayoutBinder? = null

        @Volatile
        @JvmField
        var adViewProvider: AdViewProvider? = null

        @JvmStatic
        fun parseCacheControl(headers: Headers): CacheControl {
            var canUseHeaderValue = true
            var directives: String? = null
            var noCacheDirective = false
            var noStoreDirective = false
            var maxAgeSet = -1
            var sMaxAgeSet = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStale = -1
            var minFresh = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            val size: Int = headers.size
            for (i in 0 until size) {
                val name: String = headers.name(i)
                val value: String = headers.value(i)

                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (directives == null) {
                        directives = value
                    } else {
                        // A second Cache-Control header still has its directives parsed below.
                        // Only the raw text is dropped.
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue
                }

                var pos = 0
                while (pos < value.length) {
                    val tokenStart = pos
                    var tokenEnd = tokenStart
                    while (tokenEnd < value.length && !"=,;".contains(value[tokenEnd])) {
                        tokenEnd++
                    }

                    val directive = value.substring(tokenStart, tokenEnd)
                    val trimmed = directive.trim()

                    val parameter: String?

                    if (tokenEnd == value.length || value[tokenEnd] == ',' || value[tokenEnd] == ';') {
                        // The token ended at ',', ';' or the end of the value, so this directive
                        // has no parameter. Parsing resumes after the separator.
                        pos = tokenEnd + 1
                        parameter = null
                    } else {
                        var parameterStart = tokenEnd + 1
                        // skip spaces and tabs after '='
                        while (parameterStart < value.length &&
                            (value[parameterStart] == ' ' || value[parameterStart] == '\t')
                        ) {
                            parameterStart++
                        }

                        if (parameterStart < value.length && value[parameterStart] == '"') {
                            parameterStart++
                            val endQuote = value.indexOf('"', parameterStart).let { if (it == -1) value.length else it }
                            parameter = value.substring(parameterStart, endQuote)
                            pos = endQuote + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                            pos = parameterStart
                            while (pos < value.length && !",;".contains(value[pos])) {
                                pos++
                            }
                            val raw = value.substring(parameterStart, pos)
                            parameter = raw.trim()
                        }
                    }

                    when {
                        trimmed.equals("no-cache", ignoreCase = true) -> noCacheDirective = true
                        trimmed.equals("no-store", ignoreCase = true) -> noStoreDirective = true
                        // A missing or unparsable parameter leaves -1, meaning "not set".
                        trimmed.equals("max-age", ignoreCase = true) -> maxAgeSet = HeaderValueUtils.toNonNegativeInt(-1, parameter)
                        trimmed.equals("s-maxage", ignoreCase = true) -> sMaxAgeSet = HeaderValueUtils.toNonNegativeInt(-1, parameter)
                        trimmed.equals("private", ignoreCase = true) -> isPrivate = true
                        trimmed.equals("public", ignoreCase = true) -> isPublic = true
                        trimmed.equals("must-revalidate", ignoreCase = true) -> mustRevalidate = true
                        // A bare "max-stale" with no number becomes Integer.MAX_VALUE, meaning any
                        // staleness is accepted. This is unlike the other numeric directives,
                        // which default to -1.
                        trimmed.equals("max-stale", ignoreCase = true) -> maxStale = HeaderValueUtils.toNonNegativeInt(Integer.MAX_VALUE, parameter)
                        trimmed.equals("min-fresh", ignoreCase = true) -> minFresh = HeaderValueUtils.toNonNegativeInt(-1, parameter)
                        trimmed.equals("only-if-cached", ignoreCase = true) -> onlyIfCached = true
                        trimmed.equals("no-transform", ignoreCase = true) -> noTransform = true
                        trimmed.equals("immutable", ignoreCase = true) -> immutable = true
                    }
                }
            }

            val headerValue = if (canUseHeaderValue) directives else null
            return CacheControl(noCacheDirective, noStoreDirective, maxAgeSet, sMaxAgeSet, isPrivate, isPublic, mustRevalidate, maxStale, minFresh, onlyIfCached, noTransform, immutable, headerValue)
        }

        // Splits a header value into comma-separated elements, each with ';'-separated parameters.
        // For example, "text/html; charset=utf-8, a" gives ("text/html", [charset=utf-8]) and
        // ("a", []). A null or empty input gives an empty list. A trailing comma adds no empty
        // element.
        @JvmStatic
        fun parseHeaderPairs(headerValue: String?): List<HeaderValue> {
            if (headerValue == null) return emptyList()

            // The lists are created lazily, so headers without elements or parameters allocate
            // nothing and return the shared empty list.
            val elements = lazy(LazyThreadSafetyMode.NONE) {
                ArrayList<HeaderValue>()
            }

            var start = 0

            while (start <= headerValue.lastIndex) {
                val params = lazy(LazyThreadSafetyMode.NONE) {
                    ArrayList<HeaderParameter>()
                }

                // Only the first ';' is recorded, so the element's own value ends there and
                // everything after it is parameters.
                var semicolon: Int? = null
                var p = start

                while (true) {
                    if (p > headerValue.lastIndex) {
                        elements.value.add(
                            HeaderValue(
                                substringTrimmed(start, semicolon ?: p, headerValue),
                                if (params.isInitialized()) params.value else emptyList()
                            )
                        )
                        break
                    }

                    val c = headerValue[p]
                    if (c == ',') {
                        elements.value.add(
                            HeaderValue(
                                substringTrimmed(start, semicolon ?: p, headerValue),
                                if (params.isInitialized()) params.value else emptyList()
                            )
                        )
                        // Skips the ',' so the next element starts after it.
                        p++
                        break
                    }

                    if (c != ';') {
                        p++
                        continue
                    }

                    if (semicolon == null) {
                        semicolon = p
                    }
                    p++

                    var sub = p
                    while (true) {
                        if (sub > headerValue.lastIndex) {
                            // A key with no '=' is stored with an empty value.
                            addHeaderParameter(params, headerValue, p, sub, "")
                            break
                        }
                        val ch = headerValue[sub]
                        if (ch == ',' || ch == ';') {
                            // This also covers a key with no '=' that is followed by another
                            // separator.
                            addHeaderParameter(params, headerValue, p, sub, "")
                            break
                        }
                        if (ch != '=') {
                            sub++
                            continue
                        }

                        val valueStart = sub + 1
                        val (valueEnd, parameterValue) = run {
                            // An '=' at the very end of the string yields an empty value.
                            if (headerValue.length == valueStart) {
                                return@run Pair(valueStart, "")
                            }
                            if (headerValue[valueStart] != '"') {
                                var end = valueStart
                                while (end <= headerValue.lastIndex) {
                                    val next = headerValue[end]
                                    if (next == ',' || next == ';') {
                                        return@run Pair(end, substringTrimmed(valueStart, end, headerValue))
                                    }
                                    end++
                                }
                                return@run Pair(end, substringTrimmed(valueStart, end, headerValue))
                            }

                            var q = valueStart + 1
                            val builder = StringBuilder()
                            while (q <= headerValue.lastIndex) {
                                val next = headerValue[q]
                                if (next == '"') {
                                    // a quote only closes the value when followed by spaces and then ';' or the end
                                    var after = q + 1
                                    while (after < headerValue.length && headerValue[after] == ' ') {
                                        after++
                                    }
                                    // A quote followed by more text (for example "a"b) is not a
                                    // closing quote, so it is copied into the value as written.
                                    if (after == headerValue.length || headerValue[after] == ';') {
                                        return@run Pair(q + 1, builder.toString())
                                    }
                                }
                                if (next == '\\' && q < headerValue.lastIndex - 2) {
                                    builder.append(headerValue[q + 1])
                                    q += 2
                                    continue
                                }
                                builder.append(next)
                                q++
                            }
                            // With no closing quote, the value keeps its opening quote so the
                            // result differs from a properly quoted one.
                            Pair(q, "\"" + builder.toString())
                        }

                        addHeaderParameter(params, headerValue, p, sub, parameterValue)
                        sub = valueEnd
                        break
                    }
                    // Continues scanning from the end of the parameter, so the next ',' or ';' is
                    // handled by the outer loop.
                    p = sub
                }

                start = p
            }

            return if (elements.isInitialized()) elements.value else emptyList()
        }

        // Keys are trimmed, and an empty key (as in "a;;b" or "a; =x") is dropped without creating
        // the list.
        @JvmStatic
        fun addHeaderParameter(
            params: Lazy<ArrayList<HeaderParameter>>,
            headerValue: String,
            keyStart: Int,
            keyEnd: Int,
            parameterValue: String
        ) {
            val key = substringTrimmed(keyStart, keyEnd, headerValue)
            if (key.isEmpty()) return
            params.value.add(HeaderParameter(key, parameterValue))
        }

        @JvmStatic
        fun setConfigured(
            displayName: String?,
            createConfiguration: () -> Any,
            body: ((Any?) -> Unit)?
        ): ConfiguredRequest {
            return ConfiguredRequest(displayName, createConfiguration, body)
        }

        // Unwraps DispatchException so the continuation and the caller see the underlying cause.
        // The same throwable is then rethrown after resuming, so the caller must expect an
        // exception even though the continuation has already received the failure.
        @JvmStatic
        fun resumeWithException(
            c: Continuation<*>,
            exception: Throwable,
        ) {
            val reported = if (exception is DispatchException) exception.cause else exception
            c.resumeWith(Result.failure(reported))
            throw reported
        }

        @JvmStatic
        fun hasFeature(featureName: String): Boolean {
            // loads the feature registry
            val registryFeature: FeatureRegistryHolder = FeatureRegistry.initialFeature
            // A name can match several features. The result is true if any of them is available or
            // enabled.
            val allFeatures: Collection<Feature> = Collections.unmodifiableSet(FeatureBase.allFeatures)
            val features = HashSet<Feature>()
            for (feature in allFeatures) {
                if ((feature as FeatureBase).name == featureName) {
                    features.add(feature)
                }
            }
            // An unknown name throws instead of returning false, so callers must pass a name that
            // is registered.
            if (features.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            }
            for (feature in features) {
                val base = feature as FeatureBase
                if (base.isAvailable || base.isEnabled) {
                    return true
                }
            }
            return false
        }

        // Double-checked lazy singleton. The field is @Volatile, so the unlocked read sees a fully
        // built instance. Only the application context is stored, so the caller's context is not
        // retained.
        @JvmStatic
        fun getInstance(context: Context): AdViewProvider {
            val applicationContext: Context = context.applicationContext

            val localInstance: AdViewProvider? = adViewProvider
            if (localInstance == null) {
                var instance: AdViewProvider?
                synchronized(AdViewProvider::class.java) {
                    instance = adViewProvider
                    if (instance == null) {
                        instance = AdViewProvider(ContextProvider(applicationContext, 0), 0)
                        adViewProvider = instance
                    }
                }
                return instance!!
            }
            return localInstance
        }
    }
}
