// Cases of SwitchedThunk left out of the build (see README): those that copy library internals through
// names no served package has (Room SharedSQLiteStatement and DatabaseDriver, framework SQLiteOpenHelper
// factory, Ktor channels and body replay, lifecycle owner observer, kotlinx-serialization descriptors,
// viewModelScope, Coil memory/disk cache and bitmap decoding with EXIF, classpath resource roots), and
// app cases whose classes or members no file in the tree has and that no caller constructs: 8
// (InterstitialAdManager.adHandle/isShowing), 14 (dialogs.AppDialog), 15 (location.LocationViewModel,
// locating.FetchLocationBlock), 23 and 27 (appcontext.AppContextOwner, storage.PrefStore), 24
// (ui.InfoDialog, databinding.InfoCardBinding), 25 (ui.ConfirmDialog), 26 (PRO.utils.FirebaseMessagesService).
package app.database

import ads.interstitial.InterstitialAdManager
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.maps.logAnalyticsEvent
import app.maps.openMapsNavigation
import appcontext.AppContextOwner
import bitmaps.BitmapConfigs
import bytes.Buffering
import channels.SourceReadChannel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.MyLocationActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NavigationScreen
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.utils.FirebaseMessagesService
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import compat.ContextHelper
import content.ChannelSource
import content.SourceInputStream
import coroutines.DetachedScope
import coroutines.DispatcherPool
import coroutines.FinishableTask
import coroutines.Launcher
import databinding.InfoCardBinding
import decoding.DecodeDefaults
import decoding.DecodeOutcome
import decoding.ExifData
import decoding.ExifStream
import decoding.StreamBitmapDecoder
import descriptors.ContextAwareDescriptor
import descriptors.Descriptor
import descriptors.DescriptorImpl
import descriptors.ObjectKind
import descriptors.OpenKind
import dialogs.AppDialog
import disk.DiskStore
import exif.ExifReader
import filters.SwitchedPredicate
import holders.ContextRef
import image.ImageSupport
import image.LoaderHolder
import locating.FetchLocationBlock
import location.LocationState
import location.LocationViewModel
import lru.LruStrongCache
import memory.WeakEntryCache
import memorycache.StrongCache
import memorycache.TieredMemoryCache
import nocache.PassThroughStrongCache
import owners.LifecycleBoundOwner
import owners.OwnerLifecycleObserver
import pairs.PairMapper
import paths.PathConversions
import refs.RefHolder
import replay.BodyReplay
import replay.BodySource
import replay.ReplayWriteBlock
import request.ExtraKeys
import request.SizeExtras
import resourcefs.ResourceTree
import resourcefs.ZipOpener
import safety.ExceptionCatchingSource
import scheduling.IoScheduler
import serialcore.DescriptorHashing
import serialcore.ObjectTypeSerializer
import serializers.BaseClassSerializer
import sizing.PrecisionMode
import sizing.TargetSize
import sqlite.DatabaseOpenHelper
import sqlite.HelperConfig
import storage.PrefStore
import stores.StoreOwner
import streams.StreamSource
import support.DescriptorFactory
import support.StoreClient
import ui.ConfirmDialog
import ui.InfoDialog
import viewbinding.StdCodeBinding
import java.io.File
import java.io.InputStream
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import kotlin.NoWhenBranchMatchedException
import kotlin.math.roundToInt


/**
 * Evaluates one deferred piece of work picked by caseId, casting payload to the type that case
 * needs and returning the result, or Unit when the case only acts. The cases share no state. They
 * compile a statement or open a database, build read channels and serial descriptors, size and
 * assemble a tiered in-memory image cache, and decode a bitmap with sampling, scaling and EXIF
 * orientation. Others inflate a view binding, open shared preferences and collect classpath
 * resource roots. Any caseId without a branch, such as 13, 16, 17, 18 or anything above 28, falls
 * to the last branch, which reads a lazily held disk store. A payload of another type throws
 * ClassCastException at its cast.
 */
internal fun SwitchedThunk.libraryKind(): Any? = when (caseId) {
        // Both assert calls run before compileStatement, so a failing check stops the SQL returned
        // by createQuery from being compiled against the writable database.
        0 -> { val s = payload as SharedSQLiteStatement; val sql = s.createQuery(); val db = s.database as RoomDatabase; db.assertNotMainThread(); db.assertNotSuspendingTransaction(); db.openHelper.writableDatabase.compileStatement(sql) }
        // ":memory:" is the SQLite name for a database that lives only in memory rather than in a
        // file.
        1 -> (payload as DatabaseDriver).open(":memory:")
        2 -> {
            val channelSource = payload as ChannelSource
            // Kind 0 means the source already is a channel and is returned as is; any other kind
            // must hold an InputStream, which is wrapped in a StreamSource and read through
            // IoScheduler.
            when (channelSource.kind) {
                0 -> channelSource.source as io.ktor.utils.io.p_2
                else -> {
                    val stream = channelSource.source as InputStream
                    SourceReadChannel(StreamSource(stream), IoScheduler)
                }
            }
        }
        3 -> { (payload as FinishableTask).finish(); Unit }
        4 -> (payload as BodySource).read()
        5 -> {
            val owner = payload as LifecycleBoundOwner
            owner.lifecycle.a(OwnerLifecycleObserver(owner, 0))
            Unit
        }
        6 -> {
            val replay = payload as BodyReplay
            // The write block gets both the replay's source and the replay itself, and the branch
            // returns whatever the launch call returns.
            io.ktor.utils.io.G_2.v(DetachedScope, DispatcherPool.launchDispatcher, ReplayWriteBlock(replay.source, replay, null), 2)
        }
        7 -> {
            val config = payload as HelperConfig
            val name = config.name
            val callback = config.callback
            val context = config.context
            val helper: SQLiteOpenHelper
            // Only a non-null name with useNoBackupDirectory set is moved under noBackupFilesDir,
            // so "app.db" becomes the absolute path of noBackupFilesDir/app.db; otherwise the name
            // is passed on unchanged.
            if (name != null && config.useNoBackupDirectory) {
                val noBackupFilesDir = context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, name).absolutePath
                helper = DatabaseOpenHelper(context, absolutePath, RefHolder(4), callback)
            } else {
                helper = DatabaseOpenHelper(context, name, RefHolder(4), callback)
            }
            // The write-ahead logging setting is applied to the helper before it is returned, so
            // callers get it already configured.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }
        8 -> {
            val manager = payload as InterstitialAdManager
            val handle = manager.adHandle
            // The flag is cleared before the handle is hidden, and a second call does nothing
            // because isShowing is already false.
            if (handle != null && manager.isShowing) {
                manager.isShowing = false
                handle.setVisible(false)
            }
            Unit
        }
        9 -> {
            val serializer = payload as BaseClassSerializer
            // The descriptor has no element descriptors and uses SwitchedAction case 10 as its
            // builder callback. It is then wrapped together with the serializer's base class.
            val descriptor = DescriptorFactory.build("kotlinx.serialization.Polymorphic", OpenKind, arrayOf<Descriptor>(), SwitchedAction(serializer, 10))
            ContextAwareDescriptor(descriptor, serializer.baseClass)
        }
        // The hash combines the descriptor with its type parameter descriptors, so descriptors
        // that differ only in type parameters hash differently.
        10 -> (payload as DescriptorImpl).let { DescriptorHashing.hashCodeOf(it, it.typeParameterDescriptors) }
        // Builds an object-kind descriptor named "kotlin.Unit" with no elements, using
        // SwitchedAction case 12 as its builder callback.
        11 -> DescriptorFactory.build("kotlin.Unit", ObjectKind, arrayOf<Descriptor>(), SwitchedAction(payload as ObjectTypeSerializer, 12))
        12 -> androidx.lifecycle.a0.g(payload as androidx.lifecycle.l0_2)
        14 -> { (payload as AppDialog).dismiss(); Unit }
        15 -> {
            val activity = payload as MyLocationActivity
            (activity.viewModelLazy.value as LocationViewModel).setState(LocationState.REQUESTED)
            // The state is set to REQUESTED synchronously, so it is already in place before
            // FetchLocationBlock starts.
            Launcher.launch(androidx.lifecycle.a0.f(activity), block = FetchLocationBlock(activity, null))
            Unit
        }
        19 -> PairMapper.map(payload as Pair<*, *>)
        20 -> {
            val context = (payload as ContextRef).value as Context
            // Twenty percent of the app's memory class goes to the strong cache, and fifteen
            // percent on a low-RAM device. Any exception while asking the ActivityManager keeps
            // 0.2.
            var percent = 0.2
            try {
                val activityManager = ContextHelper.getSystemService(context, ActivityManager::class.java)!!
                if (activityManager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
                // keep the default share
            }
            // The check is written negated so that a NaN share also fails it, since both
            // comparisons are false for NaN.
            if (!(0.0 <= percent) || !(percent <= 1.0)) {
                throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
            }
            val weakCache = WeakEntryCache(13)
            // A default of 256 MB stands in when the memory class cannot be read.
            var memoryClassMb = 256
            try {
                val activityManager = ContextHelper.getSystemService(context, ActivityManager::class.java)!!
                // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                memoryClassMb = if ((context.applicationInfo.flags and 0x100000) != 0) activityManager.largeMemoryClass
                else activityManager.memoryClass
            } catch (e: Exception) {
                // keep the default memory class
            }
            // The share is applied in bytes, so 0.2 of 256 MB gives 0.2 × 268435456 = 53687091.2,
            // cut to 53687091. On a low-RAM device with 128 MB, 0.15 gives 20132659.
            val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
            // A positive size gets an LRU strong cache. A zero size gets a pass-through cache
            // instead. In both cases the strong cache shares the same weak cache that the tiered
            // cache also receives.
            val strongCache: StrongCache = if (maxSize > 0L) LruStrongCache(maxSize, weakCache) else PassThroughStrongCache(weakCache, 26)
            TieredMemoryCache(strongCache, weakCache)
        }
        21 -> {
            // Reads the bounds first, then decodes with sampling and applies the EXIF orientation.
            val options = BitmapFactory.Options()
            val decoder = payload as StreamBitmapDecoder
            val source = decoder.imageSource.source()
            // The code reads safeSource.exception back after each BitmapFactory pass and throws it
            // when set, so a failed read is not hidden behind a null or partial decode.
            val safeSource = ExceptionCatchingSource(source)
            val bufferedSource = Buffering.buffer(safeSource)
            options.inJustDecodeBounds = true
            // The bounds pass and the EXIF pass read through peek(). Only the final decode reads
            // bufferedSource itself and closes it with use.
            BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 3), null, options)
            (safeSource.exception as Exception?)?.let { throw it }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType
            // EXIF orientation is read only for JPEG, WebP, HEIC and HEIF; every other or unknown
            // type gets ExifData.NONE.
            val exifData = if (outMimeType != null && (outMimeType == "image/jpeg"
                        || outMimeType == "image/webp" || outMimeType == "image/heic"
                        || outMimeType == "image/heif")) {
                val exif = ExifReader(ExifStream(SourceInputStream(bufferedSource.peek(), 3)))
                val orientation = exif.orientation()
                // Orientations 2, 4, 5 and 7 are mirrored, and 3/4, 5/8 and 6/7 rotate by 180, 270
                // and 90. For example, 7 gives a flipped image turned 90 degrees.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exif.orientation()) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifData(flipped, degrees)
            } else {
                ExifData.NONE
            }
            (safeSource.exception as Exception?)?.let { throw it }
            options.inMutable = false
            val sdk = Build.VERSION.SDK_INT
            val decodeOptions = decoder.options
            // A color space from the options is applied only on API 26 and above, and only when
            // one is present.
            if (sdk >= 26) {
                val colorSpaceKey = ExtraKeys.colorSpace
                if (ImageSupport.extra(decodeOptions, colorSpaceKey) as ColorSpace? != null) {
                    com.google.android.gms.internal.ads.a_2.t(options, ImageSupport.extra(decodeOptions, colorSpaceKey) as ColorSpace)
                }
            }
            options.inPremultiplied = ImageSupport.extra(decodeOptions, ExtraKeys.premultipliedAlpha) as Boolean
            var config = ImageSupport.extra(decodeOptions, ExtraKeys.bitmapConfig) as Bitmap.Config?
            val rotationDegrees = exifData.rotationDegrees
            val isFlipped = exifData.isFlipped
            // A flip or rotation is drawn below into a new bitmap made with the decoded config, so
            // a null or hardware config is replaced by ARGB_8888. Bitmap.createBitmap does not
            // accept a hardware config.
            if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 replaces ARGB_8888 only for JPEG input and only when the options allow it;
            // JPEG carries no alpha channel.
            if (ImageSupport.extra(decodeOptions, ExtraKeys.allowRgb565) as Boolean && config == Bitmap.Config.ARGB_8888
                && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // A half-float source keeps RGBA_F16 on API 26 and above unless a hardware config was
            // asked for.
            options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
            val outWidth = options.outWidth
            val outHeight = options.outHeight
            if (outWidth > 0 && outHeight > 0) {
                // Width and height swap for 90 and 270 degrees so sizing uses the displayed
                // orientation: a 4000×3000 image rotated 90 degrees is sized as 3000×4000.
                val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                val maxSize = ImageSupport.extra(decodeOptions, SizeExtras.maxSize) as TargetSize
                val scale = decodeOptions.scale
                val dstSize = com.bumptech.glide.c_2.h(srcWidth, srcHeight, decodeOptions.size, scale, maxSize)
                // The packed result carries the width in its high 32 bits and the height in its
                // low 32 bits.
                val dstWidth = (dstSize shr 32).toInt()
                val dstHeight = (dstSize and 0xffffffffL).toInt()
                // Each sample size is the largest power of two not above the ratio. For 4000×3000
                // into 1000×1000, the ratios 4 and 3 give 4 and 2, so ordinal 0 takes 2 and
                // ordinal 1 takes 4.
                val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                var sampleSize = when (scale.ordinal) {
                    0 -> Math.min(widthSampleSize, heightSampleSize)
                    1 -> Math.max(widthSampleSize, heightSampleSize)
                    else -> throw NoWhenBranchMatchedException()
                }
                // A ratio below 1 makes highestOneBit return 0, so the size is raised to 1 and no
                // sampling happens.
                if (sampleSize < 1) {
                    sampleSize = 1
                }
                options.inSampleSize = sampleSize
                val sample = sampleSize.toDouble()
                // The remaining scale is measured against the sampled size. With sample 2,
                // 1000/2000 = 0.5 and 1000/1500 ≈ 0.667, and ordinal 0 keeps the larger, 0.667.
                // With sample 4, ordinal 1 keeps the smaller of 1.0 and 1.333.
                val widthPercent = dstWidth / (srcWidth / sample)
                val heightPercent = dstHeight / (srcHeight / sample)
                var scaleFactor = when (scale.ordinal) {
                    0 -> Math.max(widthPercent, heightPercent)
                    1 -> Math.min(widthPercent, heightPercent)
                    else -> throw NoWhenBranchMatchedException()
                }
                // INEXACT precision never upscales, so any factor above 1.0 is capped at 1.0.
                if (decodeOptions.precision == PrecisionMode.INEXACT && scaleFactor > 1.0) {
                    scaleFactor = 1.0
                }
                val unscaled = scaleFactor == 1.0
                options.inScaled = !unscaled
                // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side to
                // Int.MAX_VALUE keeps the ratio as precise as an Int allows, so a factor of 2/3
                // sets the target to 1431655765.
                if (!unscaled) {
                    if (scaleFactor > 1.0) {
                        options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                    }
                }
            } else {
                // Unknown or zero bounds skip sampling and scaling and decode at full size.
                options.inSampleSize = 1
                options.inScaled = false
            }
            val decoded: Bitmap? = bufferedSource.use { BitmapFactory.decodeStream(SourceInputStream(it, 3), null, options) }
            (safeSource.exception as Exception?)?.let { throw it }
            // A null result from BitmapFactory becomes an IllegalStateException, because the later
            // steps need a bitmap.
            if (decoded == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            var bitmap: Bitmap = decoded
            val context = decodeOptions.context
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                // The mirror is posted before the rotation, and both act around the bitmap's
                // center.
                if (isFlipped) {
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                // The mapped bounds are shifted back to the origin. Rotating 400×300 by 90 degrees
                // about (200,150) maps it to left 50 and top -50, so the matrix is translated by
                // (-50, 50).
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // The output swaps width and height for 90 and 270 degrees, so the rotated image
                // fits.
                val output = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(output).drawBitmap(bitmap, matrix, DecodeDefaults.paint)
                // The source bitmap is recycled once it has been drawn into the output, and only
                // the output is kept.
                bitmap.recycle()
                bitmap = output
            }
            val resources = context.resources
            val image = ImageSupport.asImage(BitmapDrawable(resources, bitmap))
            // The second value is true when the image was sampled or density-scaled, that is, when
            // it is not at its full source size.
            DecodeOutcome(image, options.inSampleSize > 1 || options.inScaled)
        }
        22 -> { ((payload as StoreOwner).storeLazy.value as StoreClient).close(); Unit }
        23 -> (payload as AppContextOwner).context.getString(2131952503)
        24 -> {
            // missingId is updated before each of the three lookups, so when any result is null
            // the exception names the id of the first view that came back null.
            val view = (payload as InfoDialog).layoutInflater.inflate(2131558487, null, false)
            var missingId = 2131362265
            var binding: InfoCardBinding? = null
            val icon = com.bumptech.glide.c_2.n(2131362265, view) as ShapeableImageView?
            if (icon != null) {
                missingId = 2131362864
                val title = com.bumptech.glide.c_2.n(2131362864, view) as MaterialTextView?
                if (title != null) {
                    missingId = 2131362933
                    val subtitle = com.bumptech.glide.c_2.n(2131362933, view) as MaterialTextView?
                    if (subtitle != null) {
                        binding = InfoCardBinding(view as ConstraintLayout, icon, title, subtitle)
                    }
                }
            }
            binding ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        25 -> { (payload as ConfirmDialog).complete(true); Unit }
        // "notification" is the Context.NOTIFICATION_SERVICE name, so the cast to
        // NotificationManager matches what that service returns.
        26 -> (payload as FirebaseMessagesService).getSystemService("notification") as NotificationManager
        27 -> {
            val context = (payload as AppContextOwner).context
            // Preferences are opened once in mode 0, the private mode, and every later call reuses
            // the stored instance.
            if (PrefStore.sharedPreferences == null) {
                PrefStore.sharedPreferences = context.getSharedPreferences("GPS Navigation & Map Direction - Route Finder", 0)
            }
            PrefStore.sharedPreferences
                ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")
        }
        28 -> {
            val resourceTree = payload as ResourceTree
            val classLoader = resourceTree.classLoader
            val fileRoots = ArrayList<Pair<Any?, Any?>>()
            // Classpath directory roots come from getResources(""), and only URLs with the "file"
            // protocol are kept, each paired with systemTree.
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(resourceTree.systemTree, PathConversions.fromFile(File(url.toURI())))
                }
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            val jarRoots = ArrayList<Pair<Any?, Any?>>()
            // Each jar is found through its manifest, and only "jar:file:" URLs are kept. For
            // example, "jar:file:/x/lib.jar!/META-INF/MANIFEST.MF" is cut to "file:/x/lib.jar"
            // before being turned into a path.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val urlString = url.toString()
                val suffixStart = if (urlString.startsWith("jar:file:")) urlString.lastIndexOf("!") else -1
                val root = if (suffixStart != -1) {
                    // strip the "jar:" prefix and the entry suffix
                    val zipPath = PathConversions.fromFile(File(URI.create(urlString.substring(4, suffixStart))))
                    // Each jar is opened with predicate case 14 and paired with the shared
                    // ResourceTree.rootPath.
                    Pair(ZipOpener.open(zipPath, resourceTree.systemTree, SwitchedPredicate(14)), ResourceTree.rootPath)
                } else {
                    null
                }
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // The jar roots come first in the returned list, followed by the directory roots.
            jarRoots + fileRoots
        }
        else -> (payload as LoaderHolder).components.diskCacheLazy.value as DiskStore
}
