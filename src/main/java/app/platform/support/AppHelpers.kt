/*
 * One class implements many callback interfaces, and its kind value picks the branch taken in
 * createComponent and zza, so the same type serves as several factories. The companion keeps a
 * shared timeout queue: scheduleTimeout inserts nodes behind a sentinel head in due-time order and
 * starts a daemon watchdog on first use, while awaitTimedOutNode waits on the shared condition and
 * unlinks expired nodes. Both change TimeoutNode.head links without locking, so callers must hold
 * the lock guarding them. Other statics encode protocol names, read a style resource and detect
 * the VM.
 */
package app.platform.support

import adcache.InitCache
import adcache.InitEntry
import adconfig.SdkConfig
import adevents.AdShowListener
import adruntime.RuntimeHolder
import adsdk.InitListener
import adsdk.SdkHandler
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log
import androidx.fragment.app.M_2
import bridge.Bridge
import checks.Preconditions
import com.google.android.gms.internal.mlkit_vision_text_common.zzbu
import com.google.android.gms.internal.mlkit_vision_text_common.zzl
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzv
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import factory.InstanceFactory
import geometry.PointUtils
import hashing.DigestHolder
import http.HttpProtocol
import java.io.EOFException
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import loaders.ForwardingLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.UrlModel
import media.SourceInitializer
import metrics.MetricsProvider
import pooling.PoolFactory
import registry.ComponentRegistry
import shape.AbsoluteCorner
import shape.ElementConverter
import shape.ShapeModel
import streams.SegmentBuffer
import streams.TimeoutNode
import styleables.StyleableIds
import textdefaults.TextDefaults
import textresult.TextLine
import textresult.TextSymbol
import themeres.ThemeResources
import timing.Clock
import toggles.ToggleListener
import versions.VersionSource
import versions.VersionSourceSet
import watchdog.WatchdogThread

/** Multi-purpose helper; [kind] selects what the shared callbacks produce. */
public class AppHelpers(@JvmField val kind: Int) : SdkHandler, InstanceFactory, Clock, AdShowListener,
        LoaderFactory, SourceInitializer, OnFailureListener, PoolFactory, ToggleListener, zzu<Any, Any> {
    public override fun accept(m: M_2?) {}

    /**
     * Adds listener to the InitCache entry for the config key, creating that entry on first use so
     * later calls with the same key share it; a null config adds nothing, yet the refresh below
     * still runs.
     */
    public fun registerWithCache(
            context: Context,
            config: SdkConfig?,
            listener: InitListener,
    ) {
        val cachedEntries = InitCache.entries
        // Holding the InitCache class monitor makes the lookup and put one step, so two threads
        // registering the same key cannot each create an entry and split the listeners.
        synchronized(
                InitCache::
                        class.java,
        ) {
                if (config != null) {
                    val entries = InitCache.entries
                    var d = entries.get(config.getKey()) as InitEntry?
                    if (d == null) {
                        d = InitEntry(context, config)
                        entries.put(config.getKey(), d)
                        config.getLabel()
                        val tag = config.getKey()
                    }
                    d.addListener(listener)
                    config.getLabel()
                    val tag2 = config.getKey()
                }
            }
        val builderProvider: Bridge? = RuntimeHolder.current
        if (builderProvider != null) {
            (builderProvider as ComponentRegistry).refresh()
        }
    }

    /**
     * Each call wraps a fresh SHA-256 digest, so callers never share digest state; the catch turns
     * the checked exception into an unchecked one.
     */
    public override fun create(): Any {
        try {
            return DigestHolder(
                    MessageDigest.getInstance(
                            "SHA-256",
                    )
            )
        } catch (e1: NoSuchAlgorithmException) {
            throw RuntimeException(e1)
        }
    }
    public override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }
    /**
     * Both initializers expect o to be a ParcelFileDescriptor and fail for anything else,
     * including null; the extractor variant may also throw IOException from setDataSource.
     */
    @Throws(IOException::class)
    public override fun initializeExtractor(extractor: MediaExtractor, o: Any?) {
        extractor.setDataSource((o as ParcelFileDescriptor).getFileDescriptor())
    }
    public override fun initializeRetriever(retriever: MediaMetadataRetriever, o: Any?) {
        retriever.setDataSource((o as ParcelFileDescriptor).getFileDescriptor())
    }
    public override fun onToggle(z: Boolean) {}
    /**
     * Kind 5, as in ANALYTICS_CONNECTOR_FACTORY, gives the analytics connector; 15 gives a set of
     * every registered VersionSource; any other kind, 17 and 23 included, builds one VersionSource
     * from the MetricsProvider provider.
     */
    public override fun createComponent(registry: ComponentRegistry): Any {
        return when (kind) {
            (5) -> {
                AnalyticsConnectorRegistrar.zza(registry)
            }
            (15) -> {
                    VersionSourceSet(registry.setOf(VersionSource::class.java))
                    }
            else -> {
                    VersionSource(
                            registry.getProvider(MetricsProvider::class.java),
                    )
                    }
        }
    }
    public override fun onAdShow() {}
    public override fun onFailure(e1: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e1)
    }
    /**
     * Each call asks the registry again for its UrlModel-to-InputStream loader and wraps it in a
     * new ForwardingLoader.
     */
    public override fun build(registry: LoaderRegistry): Loader<*, *> {
        return ForwardingLoader(
                registry.build(
                        UrlModel::class.java,
                        InputStream::class.java,
                ),
                1,
        )
    }

    /**
     * Kind 23 reads the value as a zzvj and returns a TextSymbol whose last field is empty; every
     * other kind reads it as a zzl and returns a TextLine, so a value of the wrong type throws
     * ClassCastException.
     */
    public override fun zza(value: Any): Any {
        return when (kind) {
            (23) -> {
                val result: zzvj = value as zzvj
                val symbol = TextSymbol(result.zzd(),
                        result.zzc(),
                        result.zze(),
                        "")
                result.zzb()
                result.zza()
                symbol
            }

            else -> {
                    val line = value as zzl
                    val defaults: zzv = TextDefaults.config
                    val points = PointUtils.cornerPoints(line.zzb)
                    // When zzy.zzb returns true for the raw text the line's text becomes the empty
                    // string; the language below falls back to "und" under the same test.
                    val text = if (!zzy.zzb(line.zze)) line.zze else ""
                    val rect = PointUtils.boundingRect(points)
                    val language = if (zzy.zzb(line.zzg)) "und" else line.zzg
                    val elements = zzbu.zza(Arrays.asList(*line.zza), ElementConverter(24))
                    val confidence = line.zzb.zze
                    TextLine(text, rect, points, language, elements)
                    }
        }
    }


    /**
     * instance is a mutable shared slot with no locking; ANALYTICS_CONNECTOR_FACTORY is created
     * once with kind 5.
     */
    public companion object {
        @JvmField
        public var instance: AppHelpers? = null

        @JvmField
        public val ANALYTICS_CONNECTOR_FACTORY: AppHelpers = AppHelpers(5)

        /** Schedules [node] to time out after [timeoutNanos], or at its deadline when [hasDeadline]. */
        @JvmStatic
        public fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // The lock is only read here; the head links and the condition below are shared with
            // awaitTimedOutNode, and Condition.signal needs its lock held, so callers must already
            // own it.
            val lock: ReentrantLock = TimeoutNode.lock
            // Start the watchdog thread and create the head node when the first timeout is
            // scheduled.
            if (TimeoutNode.head == null) {
                // The head is a sentinel that is never scheduled, so there is always a node to
                // insert after; as a daemon, the watchdog does not keep the process alive.
                TimeoutNode.head = TimeoutNode()
                WatchdogThread("Okio Watchdog").apply {
                    isDaemon = true
                }.start()
            }

            val now = System.nanoTime()
            // Example: with now = 1000, timeoutNanos = 500 and a deadline at 1300, min(500, 300) =
            // 300 so timeoutAt is 1300; a zero timeout with no deadline is rejected.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline.
                node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = node.timeoutAt - now
            var prev: TimeoutNode = TimeoutNode.head!!
            var next: TimeoutNode?
            while (true) {
                next = prev.next
                // Distances from now are compared rather than raw timeoutAt values so nanoTime
                // wraparound keeps the order; the strict < puts a node after others due at the
                // same moment. Remaining 200 against queued 100 and 300 lands between them.
                if (next == null || remainingNanos < next.timeoutAt - now) {
                    break
                }
                prev = next
            }
            node.next = next
            prev.next = node
            // Only a new front node changes how long the watchdog should sleep, so insertions
            // further back skip the signal.
            if (prev === TimeoutNode.head) {
                // Wake up the watchdog when inserting at the front.
                TimeoutNode.condition.signal()
            }
        }

        /**
         * Keeps input order, drops every HTTP_1_0 entry and maps the rest to their protocolName
         * strings; an empty list gives an empty result.
         */
        @JvmStatic
        public fun protocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            val result: ArrayList<HttpProtocol> = ArrayList<HttpProtocol>()
            for (protocol: HttpProtocol in protocols) {
                if (protocol === HttpProtocol.HTTP_1_0) continue
                result.add(protocol)
            }

            val names: ArrayList<String> = ArrayList<String>(result.size)
            for (protocol: HttpProtocol in result) {
                names.add(protocol.protocolName)
            }

            return names
        }

        /**
         * Removes the node at the head of the list, if it's scheduled to time out. Returns the node
         * to time out, or null if nothing has timed out.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        public fun awaitTimedOutNode(): TimeoutNode? {
            // head must already exist, so scheduleTimeout has to have run at least once before
            // this is called.
            val node = TimeoutNode.head!!.next

            // If the queue is empty, wait until a node is scheduled.
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                // await can return early on a signal or spurious wakeup, so elapsed time is
                // measured with nanoTime; returning the head means the queue stayed empty for the
                // whole idle period, while null asks the caller to look again.
                return if (TimeoutNode.head!!.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_TIMEOUT_NANOS) {
                    TimeoutNode.head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Returns null after waiting instead of rechecking here, because an earlier node
                // may have been inserted at the front meanwhile.
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            TimeoutNode.head!!.next = node.next
            node.next = null
            node.state = 2 // timed out
            return node
        }

        /**
         * Writes each name from protocolNames as one length byte followed by its UTF-8 text, so
         * HTTP_1_0 never appears; a two-character ASCII name adds three bytes.
         */
        @JvmStatic
        @Throws(EOFException::class)
        public fun encodeProtocols(protocols: List<HttpProtocol>): ByteArray {
            val bytes: SegmentBuffer = SegmentBuffer()
            for (protocol: String in
                    protocolNames(
                            protocols,
                    )) {
                bytes.writeByte(protocol.length)
                bytes.writeUtf8(protocol)
            }
            return bytes.readByteArray(bytes.size)
        }

        /** Validates a calendar item style resource and resolves its attributes. */
        @JvmStatic
        public fun fromStyleResource(styleResId: Int, context: Context): AppHelpers {
            // A zero styleResId fails here before any attribute is read.
            Preconditions.checkArgument(
                    "Cannot create a CalendarItemStyle with a styleResId of 0",
                    styleResId != 0,
            )

            val styledAttributes: TypedArray =
                    context.obtainStyledAttributes(
                            styleResId,
                            StyleableIds.calendarItem,
            )

            // Indices 0, 2, 1 and 3 feed left, top, right and bottom in that order, so index 2 is
            // the top inset, not the right; missing values default to 0.
            var rowDivider: Rect =
                    Rect(
                            styledAttributes.getDimensionPixelOffset(
                                    0,
                                    0,
                            ),
                            styledAttributes.getDimensionPixelOffset(2, 0),
                            styledAttributes.getDimensionPixelOffset(1, 0),
                            styledAttributes.getDimensionPixelOffset(
                                    3,
                                    0,
                            ),
                    )

            ThemeResources.getColorStateList(
                    context,
                    styledAttributes,
                    4,
            )

            ThemeResources.getColorStateList(
                    context,
                    styledAttributes,
                    9,
            )

            ThemeResources.getColorStateList(
                    context,
                    styledAttributes,
                    7,
            )

            styledAttributes.getDimensionPixelSize(
                    8,
                    0,
            )

            ShapeModel.builder(
                    context,
                    styledAttributes.getResourceId(
                            5,
                            0,
                    ),
                    styledAttributes.getResourceId(
                            6,
                            0,
                    ),
                    AbsoluteCorner(0),
            ).build()

            // Recycling must follow the last read, since a recycled TypedArray must not be used
            // again; the checks below read the Rect, not the array.
            styledAttributes.recycle()

            val style = AppHelpers(17)
            Preconditions.checkNonNegative(rowDivider.left)
            Preconditions.checkNonNegative(rowDivider.top)
            Preconditions.checkNonNegative(rowDivider.right)
            Preconditions.checkNonNegative(rowDivider.bottom)
            return style
        }

        @JvmStatic
        public fun isDalvikVm(): Boolean {
            // Compares against the java.vm.name system property; a missing property yields false
            // because equals is called on the literal.
            return "Dalvik" == System.getProperty("java.vm.name")
        }
    }
}
