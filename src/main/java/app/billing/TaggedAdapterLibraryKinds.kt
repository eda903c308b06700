// Parts of TaggedAdapter that copy library internals through obfuscated names no served package has:
// Pangle mediation interstitial/rewarded callbacks, Glide CacheKeyUpdater, file-channel opener, GIF
// header pool and encoder registry, kotlinx JsonObject builder, DataStore in-memory state, Coil memory
// cache, Crashlytics uncaught-exception handler, Firebase Perf trace proto, WindowInsetsControllerCompat
// and Cronet upload provider. Left out of the build (see README).
package app.billing

import K5.K_2
import K5.O
import K5.S_2

import K8.e0_2
import K8.k0_2

import T.z_2

import Z.b0_2
import Z.d0_2
import Z.n0_2
import Z.p0

import a9.A_2

import adapter.ItemSelectionListener
import ads.AdStateListener

import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View

import androidx.lifecycle.a0

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.perf.metrics.Trace

import currency.CurrencyUiState
import currency.CurrencyViewModel

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.TimeoutException

import l1.x_2

import r9.y_2


/**
 * Each method casts target to the type it needs, so one instance serves only the methods that
 * match the target its kind was built with; a mismatched or null target throws on the cast. The
 * secondary constructors choose that target from the kind.
 */
internal class TaggedAdapterLibraryKinds(var target: Any?, val kind: Int) :
    PAGInterstitialAdInteractionListener,
    OnUserEarnedRewardListener,
    U1.f_2<Any?>, Q2.f_2, Y2.b_2,
    org.chromium.net.c_2 {
    /**
     * Each Pangle event is passed on to the MediationAdCallback held in field e of the target; if
     * no callback is set yet, the event is dropped.
     */
    override fun onAdDismissed() {
        val callback: MediationAdCallback? = (target as A3.h_2).e
        callback?.onAdClosed()
    }

    override fun onAdClicked() {
        val callback: MediationAdCallback? = (target as A3.h_2).e
        callback?.reportAdClicked()
    }

    override fun onAdShowed() {
        val adapter = target as A3.h_2

        val callback: MediationAdCallback? = adapter.e
        // Opening is reported before the impression, and both are reported only when a callback is
        // present.
        if (callback != null) {
            callback.onAdOpened()
            adapter.e!!.reportAdImpression()
        }
    }

    /**
     * The key bytes go into digest first, then the Int value as four big-endian bytes written into
     * the shared ByteBuffer target, which kind 16 allocates with four bytes. For example, value 1
     * adds 00 00 00 01. A null value returns at once and leaves the digest untouched.
     */
    override fun b(
        keyBytes: ByteArray,
        value: Any?,
        digest: MessageDigest
    ) {
        val integer = value as Int? ?: return

        digest.update(keyBytes)
        val byteBuffer: ByteBuffer = target as ByteBuffer
        // The buffer is shared, so rewinding and writing happen under its lock. Without
        // position(0), the second putInt would start at offset 4 and overflow the four-byte
        // buffer.
        synchronized(byteBuffer) {
            (byteBuffer as Buffer).position(0)
            digest.update((target as ByteBuffer).putInt(integer).array())
        }
    }

    @Throws(FileNotFoundException::class)
    override fun c(): FileChannel {
        // Opens the target File for reading; a missing file throws FileNotFoundException, as
        // declared.
        return FileInputStream(target as File).channel
    }

    /**
     * Returns the element the key held before, or null. The target must be a LinkedHashMap, as
     * kind 14 builds, and a repeated key keeps its first position in the order createFromMap later
     * sees.
     */
    fun putElement(
        element: a9.n_2,
        key: String
    ): a9.n_2? {
        return (target as LinkedHashMap<String, a9.n_2>).put(key, element)
    }

    fun enqueue(definition: t4.e_2) {
        T2.n_2.s((target as X7.a_2).a(definition))
    }

    fun getState(): n0_2 {
        return (target as k0_2).getValue() as n0_2
    }

    /**
     * Replaces the current state with [newState] unless the current one is a
     * higher-versioned or terminal state.
     */
    fun updateState(newState: n0_2) {
        var flow: k0_2
        var expected: Any?
        var next: n0_2
        // The loop repeats while flow.g(expected, next) returns false, reading the value again
        // each time, so the decision is always made on the latest value.
        do {
            flow = target as k0_2
            val value = flow.getValue()
            expected = value
            next = value as n0_2
            // A d0_2 value or p0.b is always replaced. Kind 13 starts the flow at p0.b, so the
            // first update on such an instance is always taken. Any other value must be a Z.c_2 or
            // a b0_2; anything else throws.
            if (next !is d0_2 && next != p0.b) {
                if (next !is Z.c_2) {
                    if (next !is b0_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    // In a do-while, continue jumps to the condition with next still equal to the
                    // current value, so the current state is handed back unchanged instead of
                    // newState.
                    continue
                }
                val version = next.a
                // Example: with a current version of 5, a newState.a of 3 or 5 keeps the current
                // state, and 6 replaces it.
                if (newState.a <= version) {
                    continue
                }
            }
            next = newState
        } while (!flow.g(expected, next))
    }

    /**
     * Returns a cached image for key only when memory reads are on (request.i.a), the bitmap
     * config passes f2.c_2.u, and the stored size suits size and scale. Any miss or mismatch gives
     * null.
     */
    fun getCacheValue(
        request: x1.g_2,
        key: s1.a_2,
        size: y1.h_2,
        scale: y1.g_2
    ): s1.b_2? {
        if (request.i.a) {
            val value = (target as l1.t_2).a_5.c.getValue() as s1.c_2?
            val cached: s1.b_2?
            if (value != null) {
                // Under value.c's lock, value.a.e(key) is asked first. On null, the entries that
                // value.b's map lists for key are scanned in order, and the first whose
                // entry.a.get() is non-null wins. weakCache.a() runs after every such scan.
                cached = synchronized(value.c) {
                    var found: s1.b_2? = value.a.e(key)
                    if (found == null) {
                        val weakCache = value.b
                        val list = (weakCache.c as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        if (list != null) {
                            val count = list.size
                            for (index in 0 until count) {
                                val entry = list[index] as s1.f_2
                                val image = entry.a.get() as l1.j_2?
                                val candidate = if (image != null) {
                                    s1.b_2(image, entry.b)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            weakCache.a()
                        }
                    }
                    // A found entry whose image returns false from a() is passed to value.c(key),
                    // but it is still returned for this request.
                    if (found != null && !found.a.a()) {
                        value.c(key)
                    }
                    found
                }
            } else {
                cached = null
            }
            if (cached != null) {
                val image = cached.a
                val bitmapImage = if (image is l1.a_2) image else null
                val valid = if (bitmapImage == null) {
                    true
                } else {
                    val config = bitmapImage.a.config
                    f2.c_2.u(request, config ?: Bitmap.Config.ARGB_8888)
                }
                if (valid) {
                    // A key that carries coil#size, which computeCacheKey adds, matches only a
                    // request for exactly that size string.
                    val sizeKey = key.b["coil#size"] as String?
                    if (sizeKey != null) {
                        if (sizeKey != size.toString()) {
                            return null
                        }
                    } else {
                        val sampled = cached.b["coil#is_sampled"]
                        val sampledFlag = if (sampled is Boolean) sampled else null
                        val isSampled = sampledFlag ?: false
                        val precision = request.q
                        // Without a stored size, the dimensions are checked only when the image
                        // was sampled, or when size is not y1.h_2.c and precision is not INEXACT;
                        // otherwise the hit is returned as it is.
                        if (isSampled || size != y1.h_2.c && precision != y1.d_2.INEXACT) {
                            val width = image.width
                            val height = image.height
                            val imageSize = if (image is l1.a_2) {
                                l1.n_2.d(request, x1.h_2.b) as y1.h_2
                            } else {
                                y1.h_2.c
                            }
                            // Sides that are not y1.a_2 count as Int.MAX_VALUE, so each bound is
                            // the smaller of the requested side and the one that l1.n_2.d gives
                            // for bitmaps.
                            val requestWidth = size.a
                            val requestedWidth = if (requestWidth is y1.a_2) requestWidth.a else Int.MAX_VALUE
                            val imageWidth = imageSize.a
                            val minWidth = Math.min(requestedWidth, if (imageWidth is y1.a_2) imageWidth.a else Int.MAX_VALUE)
                            val requestHeight = size.b
                            val requestedHeight = if (requestHeight is y1.a_2) requestHeight.a else Int.MAX_VALUE
                            val imageHeight = imageSize.b
                            val minHeight = Math.min(requestedHeight, if (imageHeight is y1.a_2) imageHeight.a else Int.MAX_VALUE)
                            var widthRatio = minWidth.toDouble() / width
                            val heightRatio = minHeight.toDouble() / height
                            // If either bound is unlimited, the scale falls back to FIT. Ordinal 0
                            // keeps the larger ratio and ordinal 1 the smaller, and difference is
                            // measured on that ratio's side. Example: an image of 200x100 with
                            // bounds of 100x100 gives ratios 0.5 and 1.0. Ordinal 0 takes 1.0 with
                            // a difference of 0; ordinal 1 takes 0.5 with a difference of 100.
                            val scaleOrdinal = (if (minWidth != Int.MAX_VALUE && minHeight != Int.MAX_VALUE) scale else y1.g_2.FIT).ordinal
                            val difference: Int
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                if (widthRatio < heightRatio) {
                                    difference = Math.abs(minWidth - width)
                                } else {
                                    difference = Math.abs(minHeight - height)
                                    widthRatio = heightRatio
                                }
                            } else if (widthRatio > heightRatio) {
                                difference = Math.abs(minWidth - width)
                            } else {
                                difference = Math.abs(minHeight - height)
                                widthRatio = heightRatio
                            }
                            // A difference of one pixel or less always matches. Otherwise,
                            // precision ordinal 0 needs a ratio of exactly 1.0, and ordinal 1
                            // accepts ratios up to 1.0, that is, an image at least as large as the
                            // bound. In the example above, ordinal 1 accepts 0.5.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        throw NoWhenBranchMatchedException()
                                    }
                                    if (!(widthRatio <= 1.0)) {
                                        return null
                                    }
                                } else if (widthRatio != 1.0) {
                                    return null
                                }
                            }
                        }
                    }
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Keyers are tried in list order. The first whose type check (pair.b) accepts data and which
     * yields a non-null string gives the key. If none does, null is returned.
     */
    fun computeCacheKey(
        request: x1.g_2,
        data: Any,
        options: x1.m_2,
        loader: l1.f_2
    ): s1.a_2? {

        val extras = request.d
        val keyers = (target as l1.t_2).d.c
        val size = keyers.size
        var key: String? = null
        var index = 0
        while (true) {
            if (index >= size) {
                key = null
                break
            }
            val pair = keyers[index] as h8.h_2<*, *>
            val keyer = pair.a as q1.a_2
            if (((pair.b as C8.c_2) as kotlin.jvm.internal.e_2).g(data)) {
                when (keyer.a) {
                    0 -> {
                        val uri = data as x_2
                        // Kind 0: android.resource URIs get the night bits of uiMode (mask 0x30)
                        // appended, so light and dark resources get different keys. For example,
                        // night mode gives text + ":32" and day gives text + ":16".
                        if (uri.c == "android.resource") {
                            val text = uri.toString()
                            val configuration: Configuration = options.a.resources.configuration
                            key = text + ":" + (configuration.uiMode and 0x30)
                            break
                        }
                        key = null
                    }

                    1 -> {
                        val uri = data as x_2
                        val scheme = uri.c
                        // Kind 1: URIs with a scheme of null or file and a non-null e, other than
                        // those under android_asset, are keyed only when option x1.h_2.c is true.
                        // The key is the URI, a dash, and the g value of the file's metadata.
                        if ((scheme == null || scheme == "file") && uri.e != null) {
                            if (uri.c != "file" || i8.i.U(
                                    l1.n_2.g(uri)
                                ) != "android_asset") {
                                if (l1.n_2.e(options, x1.h_2.c) as Boolean) {
                                    val filePath = l1.n_2.f(uri)
                                    if (filePath != null) {
                                        val path: y_2 = t4.e_2.k(filePath, false)
                                        val metadata = options.f.m(path)
                                        key = uri.toString() + "-" + (metadata.g as Long?)
                                        break
                                    }
                                }
                            }
                        }

                        key = null
                    }

                    else -> {
                        // Other keyers take field a of the data unchanged.
                        key = (data as x_2).a
                    }
                }
                // A keyer that accepted the data but produced null leaves the loop free to try the
                // next keyer.
                if (key != null) {
                    break
                }
            }

            index++
        }
        if (key == null) {
            return null
        }
        // When the request's x1.h_2.a list is non-empty, a copy of the extras gets coil#size set
        // to the options size string. getCacheValue later compares that string exactly.
        return if ((l1.n_2.d(request, x1.h_2.a) as List<*>).isEmpty()) {
            s1.a_2(key, extras)
        } else {
            val map = i8.u_2.W(extras)
            map["coil#size"] = options.b.toString()
            s1.a_2(key, map)
        }
    }

    /**
     * Stores the image only when key is non-null, memory writes are on (request.i.b) and
     * result.a.a() is true. The result tells whether the image was stored. The extras record
     * whether the image was sampled and, when there is one, its disk cache key.
     */
    fun writeToMemoryCache(
        key: s1.a_2?,
        request: x1.g_2,
        result: p1.a_2
    ): Boolean {
        if (key != null) {
            if (request.i.b && result.a.a()) {
                val value = (target as l1.t_2).a_5.c.getValue() as s1.c_2?
                if (value != null) {
                    val map = LinkedHashMap<String, Any>()
                    map["coil#is_sampled"] = result.b
                    val diskCacheKey = result.d

                    if (diskCacheKey != null) {
                        map["coil#disk_cache_key"] = diskCacheKey
                    }

                    val image = result.a
                    val extras = R1.a_2.z(map)
                    synchronized(value.c) {
                        val imageSize = image.size
                        // A negative size is rejected inside the same lock that the reads take,
                        // before the cache is touched.
                        if (imageSize < 0L) {
                            throw IllegalStateException("Image size must be non-negative: $imageSize")
                        }
                        value.a.a(key, image, extras, imageSize)
                    }
                    return true
                }
            }
        }

        return false
    }

    fun onUncaughtException(
        settings: I3.t_2,
        thread: Thread,
        e: Throwable
    ) {
        val handler = target as V4.l_2
        // Uncaught-exception handling is serialised on the handler, so two crashing threads are
        // handled one after the other.
        synchronized(handler) {
            handleUncaughtException(settings, thread, e)
            return
        }
    }

    private fun handleUncaughtException(
        settings: I3.t_2,
        thread: Thread,
        e: Throwable
    ) {
        val handler = target as V4.l_2
        val message = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The report task is built with the crash time and passed to V4.w_2.a. A TimeoutException
        // from that call is logged as a settings timeout, and any other exception is logged with
        // its stack trace. Neither is rethrown.
        val task: Task<*> = handler.e.a.b(V4.j_2(handler, currentTimeMillis, e, thread, settings))
        try {
            V4.w_2.a(task)
        } catch (timeout: TimeoutException) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
        } catch (failure: Exception) {
            Log.e(
                "FirebaseCrashlytics",
                "Error handling uncaught exception",
                failure
            )
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (target as W6.j_2).c.onUserEarnedReward()
    }

    /**
     * Takes a pooled header from the deque that kind 12 creates, or makes a new one when the pool
     * is empty; the poll itself runs under the deque's lock.
     */
    fun obtain(): Y1.b_2 {
        val byteBuffer: ArrayDeque<Y1.b_2> = target as ArrayDeque<Y1.b_2>

        val byteBuffer2: Y1.b_2?
        synchronized(byteBuffer) {
            byteBuffer2 = byteBuffer.poll()
        }
        return byteBuffer2 ?: Y1.b_2()
    }

    fun recycle(header: Y1.b_2) {
        val byteBuffer: ArrayDeque<Y1.b_2> = target as ArrayDeque<Y1.b_2>

        synchronized(byteBuffer) {
            // The pool keeps at most 10 headers; a header returned to a full pool is not kept.
            if ((target as ArrayDeque<Y1.b_2>).size < 10) {
                (target as ArrayDeque<Y1.b_2>).offer(header)
            }
        }
    }

    /**
     * The message is filled from the target Trace: fields d and k, each counter's value with its
     * name, and one nested message per subtrace, built recursively through a kind 3 wrapper. The
     * attributes and the non-null sessions follow.
     */
    fun buildMetricProto(): S_2 {
        val builder: O = S_2.z()
        val trace = target as Trace
        builder.q(trace.d)
        builder.o(trace.k.a)
        builder.p(trace.k.c(trace.l))
        for (counter in trace.e.values as Collection<D5.e_2>) {
            val name = counter.a
            builder.m(counter.b.get(), name)
        }
        val list = trace.h
        if (!list.isEmpty()) {
            for (subtrace in list as ArrayList<Trace>) {
                builder.j(TaggedAdapter(subtrace, 3).buildMetricProto())
            }
        }
        builder.l(trace.attributes)
        // Snapshot the non-null sessions under the trace's lock.
        val sessions = synchronized(trace.g) {
            val nonNull = ArrayList<G5.a_2>()
            for (session in trace.g as List<G5.a_2?>) {
                if (session != null) {
                    nonNull.add(session)
                }
            }
            Collections.unmodifiableList(nonNull)
        }
        // When G5.a_2.b returns null, no sessions are added to the builder.
        val perfSessions: Array<K_2>? = G5.a_2.b(sessions)
        if (perfSessions != null) {
            builder.d(Arrays.asList(*perfSessions))
        }
        return builder.build() as S_2
    }

    constructor(params: L5.c_2) : this(
        target = params.b as zzai, 6
    )

    fun createFromMap(): A_2 {
        return A_2(target as LinkedHashMap<String, a9.n_2>)
    }

    /**
     * Runs under this instance's lock. It returns b of the first entry whose class a is type
     * itself or a supertype of it, so earlier entries in the list win. It returns null when no
     * entry matches.
     */
    @Synchronized
    fun findByType(type: Class<*>?): U1.k_2<*>? {
        val size = (target as ArrayList<*>).size
        for (i in 0 until size) {
            val entry = (target as ArrayList<*>)[i] as l2.d_2<*>
            if (entry.a.isAssignableFrom(type)) {
                return entry.b
            }
        }
        return null
    }

    constructor(view: View) : this(
        target = if (Build.VERSION.SDK_INT >= 30) {
            val controller = z_2(view, 7)
            controller.e = view
            controller
        } else {
            L5.c_2(view, 7)
        }, 7
    )

    constructor(kind: Int) : this(
        target = when (kind) {
            5 -> X7.a_2()
            12 -> ArrayDeque<Any>()
            13 -> e0_2.c(p0.b)
            14 -> LinkedHashMap<Any, Any>()
            15 -> HashMap<Any, Any>()
            16 -> ByteBuffer.allocate(4)
            22 -> ArrayList<Any>()
            else -> null
        }, kind
    )

    constructor(factory: B4.e_2) : this(
        target = run {
            // Providers are chained from factory, each one wrapped by C4.b_2.a, and the outermost
            // becomes the kind 2 target.
            val instance = L1.d_2(factory, 2)
            val baseProvider = C4.b_2.a(L5.c_2(instance, 2))
            val combinedProvider = C4.b_2.a(A0.a_2(instance, false, baseProvider, 5))
            val auxProvider = C4.b_2.a(e6.d_2(instance, 1))
            val mergedProvider = C4.b_2.a(F7.c_2(combinedProvider, auxProvider, instance, 2))
            C4.b_2.a(L1.c_2(mergedProvider, 2))
        }, 2
    )

    /**
     * Kind 25 holds the image loader that the cache methods read through l1.t_2.
     */
    constructor(imageLoader: l1.t_2, context: f2.c_2) : this(target = imageLoader, 25)
}
