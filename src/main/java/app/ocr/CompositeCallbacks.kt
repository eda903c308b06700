/*
 * Bundles several unrelated callback implementations in one class, with the constructor's int
 * choosing what zza does: type 23 wraps a zzvd result in RecognizedText, and any other type turns
 * a zzr element into a TextElement. The other overrides parse a settings JSON object into
 * Settings, point media readers at an AssetFileDescriptor's byte range, start a cleaner thread, or
 * do nothing. Instances share no state beyond type. The companion helpers stand alone: they strip
 * a cached response body, open an instrumented GET connection, turn strings or files into FilePath
 * values, and filter hop-by-hop header names.
 */
package app.ocr

import ads.AdLoadState
import android.app.Activity
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.SparseIntArray
import androidx.fragment.app.i0_2
import androidx.work.r_2
import cleanup.Cleaner
import cleanup.CleanerReference
import com.google.android.gms.internal.mlkit_vision_text_common.zzbk
import com.google.android.gms.internal.mlkit_vision_text_common.zzr
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzv
import com.google.android.gms.internal.mlkit_vision_text_common.zzvd
import com.google.android.gms.internal.mlkit_vision_text_common.zzy
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import component.CleanerFactory
import files.FilePath
import files.PathBuffer
import geometry.Geometry
import history.HistoryBinding
import http.HttpResponse
import input.TextWatcherHelper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import location.MyLocationClickListener
import media.ExtractorSourceSetter
import media.RetrieverSourceSetter
import model.Entry
import model.FeatureFlags
import network.ConnectionResult
import org.json.JSONException
import org.json.JSONObject
import paths.PathParsing
import playback.FrameCallback
import pool.InstanceFactory
import recognition.RecognizedText
import recognition.TextElement
import settings.Settings
import settings.SettingsJsonParser
import tasks.CleanupTask
import tracking.ActivityTracker
import transform.ElementTransforms
import worker.CleanerLoop

/**
 * Implements several callback interfaces; [type] selects the conversion done by [zza].
 */
open class CompositeCallbacks(@JvmField val type: Int) :
    FrameCallback,
    InstanceFactory,
    ExtractorSourceSetter,
    CleanerFactory,
    MyLocationClickListener,
    SettingsJsonParser,
    ActivityTracker,
    zzu<Any?, Any?>,
    RetrieverSourceSetter {

    /**
     * Both arguments are ignored, and type is fixed at 22, so zza always takes its
     * element-conversion branch for instances built this way.
     */
    constructor(textWatcherHelper: TextWatcherHelper, host: i0_2) : this(22)

    override fun onFrameDecoded(first: Int, second: Int, third: Int, enabled: Boolean) {
    }

    override fun onFrameRendered(first: Int, second: Int, third: Int, fourth: Int) {
    }

    @Throws(JSONException::class)
    override fun parseSettings(adLoadState: AdLoadState, json: JSONObject): Settings {
        // The version is read but its value is discarded, so it does not affect the result.
        json.optInt("settings_version", 0)
        // Seconds; this only matters when expires_at is absent.
        val cacheDuration = json.optInt("cache_duration", 3600)
        val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val backoffStepSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing session object is replaced by an empty one, so max_custom_exception_events
        // falls back to 8 instead of throwing.
        val sessionData = r_2(
            (if (json.has("session"))
                json.getJSONObject("session")
            else
                JSONObject())
                .optInt("max_custom_exception_events", 8)
        )
        // Unlike the other keys, features is required, and getJSONObject throws JSONException when
        // it is missing.
        val features = json.getJSONObject("features")
        val featureFlags = FeatureFlags(
            features.optBoolean("collect_reports", true),
            features.optBoolean("collect_anrs", false),
            features.optBoolean("collect_build_ids", false)
        )
        // When expires_at is absent and cache_duration is the default 3600, the expiry is now plus
        // 3,600,000 ms; widening to Long before multiplying keeps large durations from overflowing
        // Int.
        val expiresAt = if (json.has("expires_at"))
            json.optLong("expires_at")
        else
            cacheDuration.toLong() * 1000 + System.currentTimeMillis()
        return Settings(expiresAt, sessionData, featureFlags, uploadRate, backoffBase, backoffStepSeconds)
    }

    override fun create(): Any {
        return Entry()
    }

    override fun release(obj: Any?) {
    }

    @Throws(IOException::class)
    override fun setExtractorSource(mediaExtractor: MediaExtractor, obj: Any?) {
        // Throws ClassCastException unless obj is an AssetFileDescriptor; passing the offset and
        // length limits reading to the asset's region of the underlying file.
        val assetFileDescriptor = obj as AssetFileDescriptor
        mediaExtractor.setDataSource(
            assetFileDescriptor.fileDescriptor,
            assetFileDescriptor.startOffset, assetFileDescriptor.length
        )
    }

    override fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever, obj: Any?) {
        // This has the same cast and byte-range handling as setExtractorSource, applied to a
        // metadata retriever.
        val assetFileDescriptor = obj as AssetFileDescriptor
        mediaMetadataRetriever.setDataSource(
            assetFileDescriptor.fileDescriptor,
            assetFileDescriptor.startOffset, assetFileDescriptor.length
        )
    }

    fun onActivityAttached(activity: Activity) {
    }

    fun getActivitySparseArrays(activity: Activity): Array<SparseIntArray>? {
        return null
    }

    fun getDefaultSparseArrays(): Array<SparseIntArray>? {
        return null
    }

    fun getSparseArrays(): Array<SparseIntArray>? {
        return null
    }

    /** Starts a daemon thread that works off the cleaner's reference queue. */
    override fun createCleaner(historyBinding: HistoryBinding): Any {
        // historyBinding is not consulted, so every call builds a new Cleaner and starts a new
        // thread.
        val cleaner = Cleaner()
        val cleanupTask = CleanupTask(4)
        val queue = cleaner.queue
        val references = cleaner.references
        // The reference is added to the cleaner's own set before the loop starts, so the loop sees
        // it along with the queue it drains.
        references.add(CleanerReference(cleaner, queue, references, cleanupTask))
        val loop = CleanerLoop(24, queue, references)
        val thread = Thread(loop, "MlKitCleaner")
        // As a daemon, this thread will not keep the process alive once other threads finish.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun zza(o: Any?): Any? {
        when (type) {
            23 -> {
                // Throws ClassCastException if o is not a zzvd; zzb and zza are called before
                // wrapping, and their return values are dropped.
                val parsed = o as zzvd
                parsed.zzb()
                parsed.zza()
                return RecognizedText(parsed)
            }
            else -> {
                val element = o as zzr
                val transform: zzv = ElementTransforms.TRANSFORM
                val points = Geometry.toPoints(element.zzb)
                // When zzy.zzb returns true for the field, text falls back to "" and language to
                // "und", the BCP 47 tag for an undetermined language.
                val text = if (zzy.zzb(element.zzd)) "" else element.zzd
                // The rectangle is derived from the corner points, so text, points and rect all
                // describe the same element.
                val rect: Rect = Geometry.boundingRect(points)
                val language = if (zzy.zzb(element.zzf)) "und" else element.zzf
                val boxValue = element.zzb.zze
                val extras = zzbk.zzh()
                return TextElement(text, rect, points, language, extras)
            }
        }
    }

    companion object {

        /**
         * Returns [response] without its body.
         */
        @JvmStatic
        fun stripCachedBody(response: HttpResponse?): HttpResponse? {
            // A null response or one without a body is returned as is; only a response with a body
            // is rebuilt through its builder.
            var result = response
            if (result?.body != null) {
                val builder = result.newBuilder()
                builder.body = null
                result = builder.build()
            }
            return result
        }

        /**
         * Open a connection directly.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: String): ConnectionResult {
            // The URL constructor throws MalformedURLException, an IOException, and the cast fails
            // for non-HTTP schemes; connect does network I/O, which Android rejects on the main
            // thread.
            val httpURLConnection =
                FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            return ConnectionResult(httpURLConnection)
        }

        @JvmStatic
        fun openFileSource(path: String, flag: Boolean): FilePath {
            val separatorBytes = PathParsing.BYTES
            val buffer = PathBuffer()
            // The path string is written into a fresh buffer, and PathParsing.toPath then parses
            // it with the given flag.
            buffer.writeString(path)
            return PathParsing.toPath(buffer, flag)
        }

        @JvmStatic
        fun openFile(file: File): FilePath {
            val separator = FilePath.SEPARATOR
            val path = file.toString()
            // Files always go through openFileSource with the flag set to false.
            return openFileSource(path, false)
        }

        /** Returns false for hop-by-hop header names. */
        @JvmStatic
        fun isEndToEndHeader(str: String?): Boolean {
            // The comparison ignores case, so "keep-alive" is also rejected; a null name matches
            // none of the eight names and returns true.
            return !"Connection".equals(str, ignoreCase = true) && !"Keep-Alive".equals(str, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(str, ignoreCase = true)
                    && !"Proxy-Authorization".equals(str, ignoreCase = true) && !"TE".equals(str, ignoreCase = true)
                    && !"Trailers".equals(str, ignoreCase = true) && !"Transfer-Encoding".equals(str, ignoreCase = true)
                    && !"Upgrade".equals(str, ignoreCase = true)
        }
    }
}
