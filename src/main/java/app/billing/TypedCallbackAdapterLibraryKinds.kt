// Parts of TypedCallbackAdapter that copy library internals through names no served package has:
// Pangle ad-holder callbacks and ad cache, OMID output-device JSON, ParcelFileDescriptor channel
// opener, Crashlytics cached-settings reader and report continuation, Toolbar menu-provider callbacks,
// CoordinatorLayout window-insets listener, and the constructors that build their targets. Left out
// of the build (see README).
package app.billing

import adcache.AdCache
import adcallbacks.AdCompletionListener
import adevents.AdEventListener
import adevents.AdKey
import adloading.AdEntry
import adviews.AdValue
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Z_2
import androidx.lifecycle.lifecycleScope
import json.writer.BillingResult
import channels.FileChannelSource
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.FamousPlacesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.card.MaterialCardView
import coordinator.LayoutParamsHelper
import coreview.RootViewProvider
import coreview.ViewCompatHelper
import compat2.WindowInsetsWrapper
import crashlytics.FileUtils
import crashlytics.ReportController
import crashlytics.SettingsProvider
import device.FlowUtils
import enums.ModeTypeMapper
import app.util2.MapHolder
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import mediation.AdHolder
import menu.MenuCallback
import compat2.MenuListener
import omid.OutputDeviceInfo
import omid.OutputDeviceMapper
import org.chromium.net.c_2
import org.json.JSONException
import org.json.JSONObject
import app.handlers.DelayedFinishCoroutine
import app.handlers.FamousPlacesCloseDelay
import settings.AreaDialogBinding
import textinput.TextWatcherHelper
import threading.ThreadFactoryConfig
import uimode.UiModeHelper


/**
 * Serves as one of several callback roles chosen by kind, with target holding the object that role
 * works on. Each method casts target to its own type, so calling a method meant for another kind
 * throws ClassCastException. The constructors fix the pairs: 19 for the text watcher, 9 for
 * settings, 17 for the executor, 12 and 23 for map copies, and 13 for the settings file.
 */
internal class TypedCallbackAdapterLibraryKinds private constructor(val kind: Int, var target: Any?) :
    PAGNativeAdInteractionListener, FileChannelSource,
    SuccessContinuation<Any?, Void?>, MenuCallback, c_2 {

    constructor(target: EditText) : this(19, TextWatcherHelper(target))
    /**
     * The SettingsProvider becomes the target that then() reads its controller from; postfix is
     * accepted but ignored.
     */
    constructor(trigger: SettingsProvider, @Suppress("UNUSED_PARAMETER") postfix: String?) : this(9, trigger)
    /**
     * Core size 0, an unbounded maximum and a SynchronousQueue mean each task is handed straight
     * to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(delegate: ThreadFactoryConfig) : this(17, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), delegate))
    /**
     * Copies the source HashMap before wrapping it, so later changes to the source map do not show
     * through; the lists inside are the same objects.
     */
    constructor(delegates: MultiCallbackAdapter) : this(12, Collections.unmodifiableMap(HashMap<String?, List<String>>(delegates.target as HashMap<String?, List<String>>)))
    /**
     * Each value is copied into its own mutable list while keeping key order; a value that is not
     * a Collection throws ClassCastException.
     */
    constructor(source: MapHolder) : this(23, LinkedHashMap<Any?, Any?>().apply {
        for ((key, value) in source.headers as Map<*, *>) {
            put(key, (value as Collection<*>).toMutableList())
        }
    })
    /**
     * readCachedSettings() reads this file from delegate.directory.
     */
    constructor(delegate: AreaDialogBinding) : this(13, File(delegate.directory as File, "com.crashlytics.settings.json"))
    /**
     * Does nothing while the overflow menu reports it is showing; otherwise z goes to each menu
     * provider. The CopyOnWriteArrayList iterator walks a snapshot, so providers added or removed
     * during the loop do not disturb it.
     */
    override fun onMenuModeChange(z: MenuListener) {
        val presenter = (target as Toolbar).a.t
        if (presenter != null && presenter.isOverflowMenuShowing()) {
            return
        }

        val it = ((target as Toolbar).G.menuProviders as CopyOnWriteArrayList<*>).iterator()
        while (it.hasNext()) {
            (it.next() as Z_2).a.t(z)
        }
    }

    fun buildOutputDeviceJson(view: View?): JSONObject {
        var noOutputDevice = false
        // The four zeros go to createJson; only the noOutputDevice key is added afterward.
        val json = OutputDeviceInfo.createJson(0, 0, 0, 0)
        val uiModeManager = UiModeHelper.uiModeManager
        // 4 is UI_MODE_TYPE_TELEVISION
        val deviceCategory = if (uiModeManager != null && uiModeManager.currentModeType == 4) {
            FlowUtils.televisionCategory
        } else {
            2
        }

        // Only a mapped value of 1 sets the flag; any other value, or a missing key giving null,
        // leaves it false. A device outside TV mode is looked up with category 2.
        when (OutputDeviceMapper.categoryMap[ModeTypeMapper.ordinal(deviceCategory)]) {
            1 -> noOutputDevice = true
        }
        // If put throws, the error is logged and the JSON is returned without the noOutputDevice
        // key.
        return try {
            json.put("noOutputDevice", noOutputDevice)
            json
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
            json
        }
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val descriptor = target as ParcelFileDescriptor
        // A statSize of -1 means the descriptor is not a regular file; it is closed before
        // throwing so it is not left open.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: ".plus(descriptor))
        }
        // On success the AutoCloseInputStream takes ownership of the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    /**
     * Returns the parsed settings, or null when the file is missing or reading or parsing throws.
     * Level 3 is DEBUG.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        // Declared outside try so finally can close it on both the success and the exception path;
        // it stays null when the file does not exist.
        var fileInputStream: FileInputStream? = null
        return try {
            val file = target as File
            if (file.exists()) {
                fileInputStream = FileInputStream(file)
                JSONObject(FileUtils.streamToString(fileInputStream))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            null
        } finally {
            FileUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

    override fun onMenuItemSelected(z: MenuListener?, menuItem: MenuItem): Boolean {
        // The cast makes a wrong kind fail; the item is never reported as handled.
        target as Toolbar
        return false
    }

    /**
     * Reports the click only when a mediation callback is set; otherwise nothing happens.
     */
    override fun onAdClicked() {
        val adCallback = (target as AdHolder).mediationCallback
        if (adCallback != null) {
            adCallback.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        // No-op
    }

    override fun onAdLoaded() {
        val entry = target as AdEntry
        val cache = entry.store as AdCache
        val adValue = entry.ad as AdValue
        // The ad is stored in the cache under the id of its key.
        cache.ads.put((entry.key as AdKey).id, adValue)
    }

    /**
     * Reports the impression only when a mediation callback is set.
     */
    override fun onAdShowed() {
        val adCallback = (target as AdHolder).mediationCallback
        if (adCallback != null) {
            adCallback.reportAdImpression()
        }
    }

    /**
     * Works only when the insets differ from those stored in n. With a top inset of 24, o becomes
     * true and drawing stays on. With 0 and no background, setWillNotDraw(true) skips drawing. The
     * same insets are returned in every case.
     */
    override fun q(view: View, windowInsetsCompat: WindowInsetsWrapper): WindowInsetsWrapper {
        val coordinatorLayout = target as CoordinatorLayout
        if (!java.util.Objects.equals(coordinatorLayout.n, windowInsetsCompat)) {
            coordinatorLayout.n = windowInsetsCompat
            val d = windowInsetsCompat.systemWindowInsetTop()
            val z = d > 0
            coordinatorLayout.o = z
            if (!z && coordinatorLayout.getBackground() == null) {
                coordinatorLayout.setWillNotDraw(true)
            } else {
                coordinatorLayout.setWillNotDraw(false)
            }
            if (!windowInsetsCompat.impl.isConsumed()) {
                val childCount = coordinatorLayout.getChildCount()
                for (i2 in 0 until childCount) {
                    val childAt = coordinatorLayout.getChildAt(i2)
                    val viewMap = ViewCompatHelper.weakViews
                    if (childAt.fitsSystemWindows) {
                        var layoutParams = childAt.layoutParams as LayoutParamsHelper
                        if (layoutParams.behavior != null && windowInsetsCompat.impl.isConsumed()) {
                            break
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout()
        }
        return windowInsetsCompat
    }

    /**
     * Null settings give a task already complete with null. Otherwise the returned task completes
     * once both the pending flush and the report send on the background executor finish, and it
     * fails if either one fails.
     */
    override fun then(p0: Any?): Task<Void?> {
        if (p0 == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            return Tasks.forResult(null)
        }
        val controller = (target as SettingsProvider).controller
        return Tasks.whenAll(
            ReportController.flushPending(controller),
            controller.reportManager.sendReports(controller.backgroundWorker.executor, null)
        )
    }
}
