// Parts of TaskHolder that copy library internals through names no served package has: WorkManager's
// WorkDatabase schema (companion), Play Billing QueryProductDetailsParams product-list checks, Pangle
// download and app-open/rewarded adapter callbacks, Coil MemoryCache, Glide CacheKeyUpdater and
// ResourceUriLoader factory, message locks, the constructors that build their targets, and provide()
// (a generated DI ContextService provider whose classes no file has). Left out of the build (see README).
package app.tasks2

import app.database.ValidationResult

import schema.ColumnInfo
import schema.ForeignKeyInfo
import schema.IndexInfo
import schema.TableInfo

import coroutines.BuildersKt
import coroutines.ContinuationWrapper

import imagecache.CharBuffer

import options.CacheKeyUpdater

import loader.ModelLoader
import loader.ModelLoaderRegistry
import loader.ResourceLoader
import loader.ResourceOpener
import loader.ResourceUriLoader

import rewarded.RewardedAdLoader

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.bytedance.sdk.component.Yhp.Kjv.AXE
import com.bytedance.sdk.component.Yhp.Kjv.GNk
import com.bytedance.sdk.component.Yhp.Kjv.Yhp_2
import com.bytedance.sdk.component.Yhp.Kjv.hMq
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import app.handlers.CountryDetailsRefreshTask
import app.handlers.NearByRefreshTask

import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

import image.CachedImage

import listeners.ResultListener

import memory.CacheKey
import memory.CacheValue
import memory.MemoryCache

import playback.PlaybackListener
import adevents.AdEventListener
import binding.LayoutBinding
import provider.InstanceProvider
import sqlite.SqliteDatabase
import download.FileDownloadTask
import mediation.AppOpenAdapter
import ads.AdManager
import logging.AppLog
import core.AdsConfig
import core.ContextHolder
import core.ContextService
import inject.ModuleProvider
import messages.Message
import weather.WeatherRefreshTask
import callbacks.HandlerCallback
import billing.ProductInfo
import source.Producer
import flow.ProducerFlow
import defaults.DefaultContext


/**
 * Every interface method assumes a particular object in syncobj and casts it on each call. The
 * download callbacks expect a FileDownloadTask, set expects a CharBuffer, update expects a
 * ByteBuffer, build expects Resources, the ad callbacks expect an AppOpenAdapter and provide
 * expects a ModuleProvider. Calling a method on an instance built for a different kind throws
 * ClassCastException. The construction path therefore decides which methods are usable.
 */
internal class TaskHolderLibraryKinds(syncobj: Any?, val kind: Int) : PAGAppOpenAdInteractionListener, PlaybackListener, GNk, AdEventListener, ResourceOpener, OnUserEarnedRewardListener, CacheKeyUpdater, InstanceProvider, MemoryCache {

    /**
     * Holds the single object that every method works on. It is mutable, so setProductList can
     * replace whatever a constructor put here with the value it computes.
     */
    var syncobj: Any? = syncobj

    /**
     * Picks the initial syncobj from kind. Kind 5 leaves it null, so processLocked and
     * processLockedAsync would fail on the !! for such an instance. Any kind without a branch gets
     * a HashSet, which is the shape getUnmodifiableSet expects.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            // A latch with a count of one is released by a single countDown, so exactly one signal
            // frees every thread waiting on it.
            4 -> syncobj = CountDownLatch(1)
            5 -> {}
            27 -> {
                syncobj = Object()
                // The Handler is bound to the main looper, so any message it receives is processed
                // on the UI thread by HandlerCallback, which is given this instance and 1.
                Handler(Looper.getMainLooper(), HandlerCallback(this, 1))
            }
            23 -> syncobj = ArrayList<Any>()
            // Eight bytes is exactly one Long, which is all that update writes into this buffer
            // before hashing it.
            17 -> syncobj = ByteBuffer.allocate(8)
            13 -> syncobj = AtomicInteger(0)
            11 -> {
                syncobj = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            else -> syncobj = HashSet<Any>()
        }
    }

    /**
     * Builds a kind-16 holder whose syncobj is a ProducerFlow pairing the given producer with the
     * shared DefaultContext.instance.
     */
    constructor(producer: Producer) : this(ProducerFlow(producer, DefaultContext.instance), 16)

    companion object {
        // Volatile makes a write from one thread visible to reads on other threads without extra
        // locking.
        @Volatile
        var mainInstance: TaskHolder? = null
        // JvmField exposes this as a plain static field to Java callers, with no getter or setter.
        @JvmField
        var lazyInstance: TaskHolder? = null

        // Creates every table and index the matching validateSchema checks, in one fixed sequence.
        // Each statement uses IF NOT EXISTS, so running it against a database that already has
        // these objects changes nothing except the final master-table row.
        fun createSchema(database: SqliteDatabase) {
            // Dependency references WorkSpec before WorkSpec exists. SQLite accepts this because
            // foreign keys are resolved when rows change, not when the table is created.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            database.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // The master table stores one identity row. INSERT OR REPLACE keys on the fixed id, so
            // repeated runs overwrite that row instead of adding new ones.
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }

        // Creates the instance on the first call and keeps it in lazyInstance, so every later call
        // returns that same object. Nothing here holds a lock while doing this.
        fun getLazyInstance(): TaskHolder {
            if (lazyInstance == null) {
                lazyInstance = TaskHolder(27)
            }
            return lazyInstance!!
        }

        // Checks seven tables in a fixed order: Dependency, WorkSpec, WorkTag, SystemIdInfo,
        // WorkName, WorkProgress and Preference. For each one it builds the expected TableInfo,
        // reads the actual one from the database and compares them. It returns on the first
        // mismatch, so a later table is never checked while an earlier one differs. Only if all
        // seven match does it return a successful result with no message.
        fun validateSchema(database: SqliteDatabase): ValidationResult {
            val hashMap = HashMap<String, ColumnInfo>(2)
            // The first argument is the column's place in the PRIMARY KEY clause that createSchema
            // writes: 1 and 2 here for the composite key, 0 for columns outside the key. The
            // boolean matches NOT NULL.
            hashMap["work_spec_id"] = ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1)
            hashMap["prerequisite_id"] = ColumnInfo(2, "prerequisite_id", "TEXT", null, true, 1)
            val hashSet = HashSet<ForeignKeyInfo>(2)
            hashSet.add(ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            hashSet.add(ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", listOf("prerequisite_id"), listOf("id")))
            val hashSet2 = HashSet<IndexInfo>(2)
            hashSet2.add(IndexInfo("index_Dependency_work_spec_id", listOf("work_spec_id")))
            hashSet2.add(IndexInfo("index_Dependency_prerequisite_id", listOf("prerequisite_id")))
            val iN = TableInfo("Dependency", hashMap, hashSet, hashSet2)
            // The read is compared with the expected table as a whole. Any difference in columns,
            // foreign keys or indices counts as a mismatch.
            val i = TableInfo.read(database, "Dependency")
            if (iN != i) {
                // The message shows the expected and found table descriptions one after the other,
                // so the two can be compared when diagnosing a migration.
                return ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n$iN\n Found:\n$i")
            }
            // The initial capacity of 25 matches the 25 columns of WorkSpec in createSchema.
            val hashMap2 = HashMap<String, ColumnInfo>(25)
            hashMap2["id"] = ColumnInfo(1, "id", "TEXT", null, true, 1)
            hashMap2["state"] = ColumnInfo(0, "state", "INTEGER", null, true, 1)
            hashMap2["worker_class_name"] = ColumnInfo(0, "worker_class_name", "TEXT", null, true, 1)
            // This is false because input_merger_class_name is declared without NOT NULL in
            // createSchema. The same applies to required_network_type and content_uri_triggers.
            hashMap2["input_merger_class_name"] = ColumnInfo(0, "input_merger_class_name", "TEXT", null, false, 1)
            hashMap2["input"] = ColumnInfo(0, "input", "BLOB", null, true, 1)
            hashMap2["output"] = ColumnInfo(0, "output", "BLOB", null, true, 1)
            hashMap2["initial_delay"] = ColumnInfo(0, "initial_delay", "INTEGER", null, true, 1)
            hashMap2["interval_duration"] = ColumnInfo(0, "interval_duration", "INTEGER", null, true, 1)
            hashMap2["flex_duration"] = ColumnInfo(0, "flex_duration", "INTEGER", null, true, 1)
            hashMap2["run_attempt_count"] = ColumnInfo(0, "run_attempt_count", "INTEGER", null, true, 1)
            hashMap2["backoff_policy"] = ColumnInfo(0, "backoff_policy", "INTEGER", null, true, 1)
            hashMap2["backoff_delay_duration"] = ColumnInfo(0, "backoff_delay_duration", "INTEGER", null, true, 1)
            hashMap2["period_start_time"] = ColumnInfo(0, "period_start_time", "INTEGER", null, true, 1)
            hashMap2["minimum_retention_duration"] = ColumnInfo(0, "minimum_retention_duration", "INTEGER", null, true, 1)
            hashMap2["schedule_requested_at"] = ColumnInfo(0, "schedule_requested_at", "INTEGER", null, true, 1)
            hashMap2["run_in_foreground"] = ColumnInfo(0, "run_in_foreground", "INTEGER", null, true, 1)
            hashMap2["out_of_quota_policy"] = ColumnInfo(0, "out_of_quota_policy", "INTEGER", null, true, 1)
            hashMap2["required_network_type"] = ColumnInfo(0, "required_network_type", "INTEGER", null, false, 1)
            hashMap2["requires_charging"] = ColumnInfo(0, "requires_charging", "INTEGER", null, true, 1)
            hashMap2["requires_device_idle"] = ColumnInfo(0, "requires_device_idle", "INTEGER", null, true, 1)
            hashMap2["requires_battery_not_low"] = ColumnInfo(0, "requires_battery_not_low", "INTEGER", null, true, 1)
            hashMap2["requires_storage_not_low"] = ColumnInfo(0, "requires_storage_not_low", "INTEGER", null, true, 1)
            hashMap2["trigger_content_update_delay"] = ColumnInfo(0, "trigger_content_update_delay", "INTEGER", null, true, 1)
            hashMap2["trigger_max_content_delay"] = ColumnInfo(0, "trigger_max_content_delay", "INTEGER", null, true, 1)
            hashMap2["content_uri_triggers"] = ColumnInfo(0, "content_uri_triggers", "BLOB", null, false, 1)
            // WorkSpec declares no foreign keys. The expected set is empty, so any foreign key
            // found on the real table causes a mismatch.
            val hashSet3 = HashSet<ForeignKeyInfo>(0)
            val hashSet4 = HashSet<IndexInfo>(2)
            hashSet4.add(IndexInfo("index_WorkSpec_schedule_requested_at", listOf("schedule_requested_at")))
            hashSet4.add(IndexInfo("index_WorkSpec_period_start_time", listOf("period_start_time")))
            val iN2 = TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4)
            val i2 = TableInfo.read(database, "WorkSpec")
            if (iN2 != i2) {
                return ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n$iN2\n Found:\n$i2")
            }
            val hashMap3 = HashMap<String, ColumnInfo>(2)
            hashMap3["tag"] = ColumnInfo(1, "tag", "TEXT", null, true, 1)
            hashMap3["work_spec_id"] = ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1)
            val hashSet5 = HashSet<ForeignKeyInfo>(1)
            hashSet5.add(ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val hashSet6 = HashSet<IndexInfo>(1)
            hashSet6.add(IndexInfo("index_WorkTag_work_spec_id", listOf("work_spec_id")))
            val iN3 = TableInfo("WorkTag", hashMap3, hashSet5, hashSet6)
            val i3 = TableInfo.read(database, "WorkTag")
            if (iN3 != i3) {
                return ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n$iN3\n Found:\n$i3")
            }
            val hashMap4 = HashMap<String, ColumnInfo>(2)
            hashMap4["work_spec_id"] = ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1)
            hashMap4["system_id"] = ColumnInfo(0, "system_id", "INTEGER", null, true, 1)
            val hashSet7 = HashSet<ForeignKeyInfo>(1)
            hashSet7.add(ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            // SystemIdInfo has no index in createSchema, so an empty index set is expected.
            val iN4 = TableInfo("SystemIdInfo", hashMap4, hashSet7, HashSet<IndexInfo>(0))
            val i4 = TableInfo.read(database, "SystemIdInfo")
            if (iN4 != i4) {
                return ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n$iN4\n Found:\n$i4")
            }
            val hashMap5 = HashMap<String, ColumnInfo>(2)
            hashMap5["name"] = ColumnInfo(1, "name", "TEXT", null, true, 1)
            hashMap5["work_spec_id"] = ColumnInfo(2, "work_spec_id", "TEXT", null, true, 1)
            val hashSet8 = HashSet<ForeignKeyInfo>(1)
            hashSet8.add(ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val hashSet9 = HashSet<IndexInfo>(1)
            hashSet9.add(IndexInfo("index_WorkName_work_spec_id", listOf("work_spec_id")))
            val iN5 = TableInfo("WorkName", hashMap5, hashSet8, hashSet9)
            val i5 = TableInfo.read(database, "WorkName")
            if (iN5 != i5) {
                return ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n$iN5\n Found:\n$i5")
            }
            val hashMap6 = HashMap<String, ColumnInfo>(2)
            hashMap6["work_spec_id"] = ColumnInfo(1, "work_spec_id", "TEXT", null, true, 1)
            hashMap6["progress"] = ColumnInfo(0, "progress", "BLOB", null, true, 1)
            val hashSet10 = HashSet<ForeignKeyInfo>(1)
            hashSet10.add(ForeignKeyInfo("WorkSpec", "CASCADE", "CASCADE", listOf("work_spec_id"), listOf("id")))
            val iN6 = TableInfo("WorkProgress", hashMap6, hashSet10, HashSet<IndexInfo>(0))
            val i6 = TableInfo.read(database, "WorkProgress")
            if (iN6 != i6) {
                return ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n$iN6\n Found:\n$i6")
            }
            val hashMap7 = HashMap<String, ColumnInfo>(2)
            hashMap7["key"] = ColumnInfo(1, "key", "TEXT", null, true, 1)
            hashMap7["long_value"] = ColumnInfo(0, "long_value", "INTEGER", null, false, 1)
            // Preference has no foreign keys and no indices. Only its two columns are compared:
            // key as the single-column primary key and long_value as nullable.
            val iN7 = TableInfo("Preference", hashMap7, HashSet<ForeignKeyInfo>(0), HashSet<IndexInfo>(0))
            val i7 = TableInfo.read(database, "Preference")
            if (iN7 != i7) {
                return ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n$iN7\n Found:\n$i7")
            }
            return ValidationResult(true, null)
        }
    }

    /**
     * Rejects an empty list, and rejects lists that mix product types, before storing the
     * converted list in syncobj. For example, [subs, subs, play_pass_subs] passes, while [inapp,
     * subs] throws.
     */
    fun setProductList(list: List<ProductInfo>) {
        if (list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val hashSet = HashSet<String>()
        for (product in list) {
            // play_pass_subs is left out of the type set, so it can sit next to any other single
            // type without tripping the same-type check.
            if ("play_pass_subs" != product.productType) {
                hashSet.add(product.productType)
            }
        }
        // A set size above one means at least two distinct types remain once play_pass_subs is
        // ignored.
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        // The converted list replaces whatever syncobj held before. Calls that expect other
        // syncobj types will fail on this instance afterwards.
        syncobj = zzai.zzj(list)
    }

    /**
     * Failure callback. It marks the download as failed and sets contentLength to -1, the same
     * state the other failure paths use.
     */
    override fun Kjv(yhp: Yhp_2, iOException: IOException) {
        (syncobj as FileDownloadTask).successful = false
        (syncobj as FileDownloadTask).contentLength = -1L
    }

    /**
     * Passes every argument through unchanged to the CharBuffer held in syncobj.
     */
    override fun set(key: CacheKey, image: CachedImage?, resources: MutableMap<*, *>?, drawable: Long) {
        (syncobj as CharBuffer).set(key, image, resources, drawable)
    }

    /**
     * Feeds the key bytes into the digest and then the 8-byte encoding of the Long. The same key
     * and value always produce the same digest input.
     */
    override fun update(bArr: ByteArray, obj: Any?, messageDigest: MessageDigest) {
        // The !! below throws if obj is null, so callers must pass a Long.
        val l = obj as Long?
        messageDigest.update(bArr)
        // The ByteBuffer is shared by every call on this instance. The lock keeps one thread's
        // reset and write from mixing with another's.
        synchronized(syncobj as ByteBuffer) {
            (syncobj as Buffer).position(0)
            // array() returns the whole backing array. For example, 1L goes in as 00 00 00 00 00
            // 00 00 01, because a ByteBuffer defaults to big-endian order.
            messageDigest.update((syncobj as ByteBuffer).putLong(l!!).array())
        }
    }

    override fun onStateChanged(i: Int) {}

    /**
     * When used as a MemoryCache, this instance keeps nothing: clear, trimToSize and remove do
     * nothing, get always misses and getSize always reports 0.
     */
    override fun clear() {}

    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    override fun onProgressChanged(i: Int, f: Float) {}

    override fun trimToSize(size: Long) {}

    override fun getSize(): Long {
        return 0L
    }

    override fun onSelected(i: Int) {}

    override fun remove(key: CacheKey): Boolean {
        return false
    }

    /**
     * Wraps the set under its own lock. The wrapper reads through to the same set, so later
     * changes to it still show up; only the wrapping itself is done while holding the lock.
     */
    fun getUnmodifiableSet(): Set<*> {
        val hashSet: HashSet<*> = syncobj as HashSet<*>
        synchronized(hashSet) {
            return Collections.unmodifiableSet(hashSet)
        }
    }

    /**
     * If no adCallback is set, the click is dropped without any report.
     */
    override fun onAdClicked() {
        (syncobj as AppOpenAdapter).adCallback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        (syncobj as AppOpenAdapter).adCallback?.onAdClosed()
    }

    /**
     * Opening is reported before the impression, and neither is reported when adCallback is null.
     */
    override fun onAdShowed() {
        val adapter = syncobj as AppOpenAdapter
        val adCallback = adapter.adCallback
        if (adCallback != null) {
            adCallback.onAdOpened()
            adapter.adCallback!!.reportAdImpression()
        }
    }

    /**
     * Returns false for every message, including null.
     */
    fun canHandle(message: Message?): Boolean {
        return false
    }

    /**
     * Returns a new ResourceUriLoader that pairs the Resources in syncobj with the shared
     * ResourceLoader.instance.
     */
    override fun build(registry: ModelLoaderRegistry): ModelLoader {
        val resourceLoader = ResourceLoader.instance
        val resources = syncobj as Resources
        return ResourceUriLoader(resources, resourceLoader)
    }

    /**
     * Runs canHandle while holding the lock on syncobj. The !! throws if syncobj is null.
     */
    fun processLocked(message: Message?) {
        synchronized(syncobj!!) {
            canHandle(message)
        }
    }

    /**
     * Has the same body as processLocked: a lock on syncobj around canHandle, run on the calling
     * thread.
     */
    fun processLockedAsync(message: Message?) {
        synchronized(syncobj!!) {
            canHandle(message)
        }
    }

    /**
     * Success callback for a download. A null response marks the task failed. Otherwise it streams
     * the body into the task's file starting at startOffset, writing in blocks of up to 8192
     * bytes. In the finally block it closes everything and completes the task only if the file
     * length equals the expected total.
     */
    override fun Kjv(yhp: Yhp_2, mq: hMq?) {
        if (mq != null) {
            var axe: AXE? = null
            var inputStream: InputStream? = null
            try {
                val task = syncobj as FileDownloadTask
                // The response's own result decides success. A response that is not successful
                // never opens a body.
                task.successful = mq.mc()
                if (task.successful) {
                    axe = mq.enB()
                } else {
                    task.successful = false
                    task.contentLength = -1L
                }
                if (task.successful && axe != null) {
                    // The total is the body length plus startOffset. For example, resuming at 1000
                    // with a 20000-byte body gives 21000, which is the length the file must reach.
                    task.contentLength = axe.Kjv() + task.startOffset
                    inputStream = axe.GNk()
                }
                if (inputStream != null) {
                    var read: Int
                    var e2 = task.startOffset
                    var j = 0L
                    var i = 0
                    val bArr = ByteArray(8192)
                    while (true) {
                        // Each read fills the buffer from offset i, so bytes from partial reads
                        // build up until a flush.
                        read = inputStream.read(bArr, i, 8192 - i)
                        if (read == -1) {
                            break
                        }
                        i += read
                        j += read.toLong()
                        // Flush when the buffer is full or the whole content has arrived
                        val shouldWrite = j % 8192 == 0L || j == task.contentLength - task.startOffset
                        // Both listener calls happen after every read, whether or not that read
                        // triggers a write.
                        task.listener.Yy()
                        task.listener.Ff()
                        if (shouldWrite) {
                            // The seek and the write must not be split by another writer on the
                            // same file, so both happen under the task's lock.
                            synchronized(task.lock!!) {
                                val randomAccessFile = task.randomAccessFile
                                task.listener.Yy()
                                randomAccessFile.seek(e2)
                                randomAccessFile.write(bArr, 0, i)
                                // e2 is the file position for the next block. It starts at
                                // startOffset and moves forward by each block's length.
                                e2 += i.toLong()
                                // Resetting i makes the next read start at the front of the buffer
                                // again.
                                i = 0
                            }
                        }
                    }
                    task.listener.Ff()
                }
            } catch (th: Throwable) {
                (syncobj as FileDownloadTask).successful = false
                (syncobj as FileDownloadTask).contentLength = -1L
            } finally {
                // Closes the body stream, the body and the response, in that order. Any error
                // here, including in the completion check, is caught and ignored.
                try {
                    inputStream?.close()
                    axe?.close()
                    mq.close()
                    // Completion requires both the success flag and a file length equal to
                    // contentLength. A body that ends early leaves the task incomplete.
                    if ((syncobj as FileDownloadTask).successful && (syncobj as FileDownloadTask).file.length() == (syncobj as FileDownloadTask).contentLength) {
                        FileDownloadTask.complete(syncobj as FileDownloadTask)
                    }
                } catch (th: Throwable) {
                }
            }
        } else {
            (syncobj as FileDownloadTask).successful = false
            (syncobj as FileDownloadTask).contentLength = -1L
        }
    }
    /**
     * Forwards the reward to the loader's callback. The reward item's details are not passed on.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (syncobj as RewardedAdLoader).callback.onUserEarnedReward()
    }

    /**
     * Looks up the context through the module held in syncobj and returns a new ContextService
     * built on it each time this is called.
     */
    override fun provide(): Any? {
        val context = ((syncobj as ModuleProvider).module as ContextHolder).context
        return ContextService(context)
    }
}
