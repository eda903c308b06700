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

class TypedCallbackAdapter private constructor(val kind: Int, var target: Any?) :
    PAGNativeAdInteractionListener, RootViewProvider, OnCompleteListener<Any?>, AdEventListener, FileChannelSource,
    SuccessContinuation<Any?, Void?>, AdCompletionListener, MenuCallback, c_2 {

    constructor(target: Any?, second: Int) : this(second, target)
    constructor(kind: Int) : this(kind, if (kind == 11) AtomicBoolean(false) else null)
    constructor(target: EditText) : this(19, TextWatcherHelper(target))
    constructor(trigger: SettingsProvider, @Suppress("UNUSED_PARAMETER") postfix: String?) : this(9, trigger)
    constructor(delegate: ThreadFactoryConfig) : this(17, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), delegate))
    constructor(delegates: MultiCallbackAdapter) : this(12, Collections.unmodifiableMap(HashMap<String?, List<String>>(delegates.target as HashMap<String?, List<String>>)))
    constructor(source: MapHolder) : this(23, LinkedHashMap<Any?, Any?>().apply {
        for ((key, value) in source.headers as Map<*, *>) {
            put(key, (value as Collection<*>).toMutableList())
        }
    })
    constructor(delegate: AreaDialogBinding) : this(13, File(delegate.directory as File, "com.crashlytics.settings.json"))

    private fun emptyHook() {
    }
    private fun emptyCallback() {
    }
    private fun emptyHandler() {
    }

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
        val json = OutputDeviceInfo.createJson(0, 0, 0, 0)
        val uiModeManager = UiModeHelper.uiModeManager
        // 4 is UI_MODE_TYPE_TELEVISION
        val deviceCategory = if (uiModeManager != null && uiModeManager.currentModeType == 4) {
            FlowUtils.televisionCategory
        } else {
            2
        }

        when (OutputDeviceMapper.categoryMap[ModeTypeMapper.ordinal(deviceCategory)]) {
            1 -> noOutputDevice = true
        }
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
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: ".plus(descriptor))
        }
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    fun onBillingSetupFinished(p0: BillingResult) {
        if (p0.responseCode == 0) {
            BillingManager.queryPurchases(target as BillingManager)
        }
    }

    override fun getRoot(): View {
        return target as MaterialCardView
    }

    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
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
        target as Toolbar
        return false
    }

    fun setCacheControl(str: String) {
        val encode = "Cache-Control".lowercase(Locale.ROOT)
        val values = arrayListOf(str)
        (target as LinkedHashMap<String, MutableList<String>>)[encode] = values
    }

    override fun onAdCompleted(z: Boolean) {
        val i = kind
        if (i == 14) {
            val activity = target as FamousPlacesActivity
            activity.lifecycleScope.launch(block = FamousPlacesCloseDelay(activity, null))
        } else if (i != 15) {
            val activity = target as StdCodeActivity
            activity.lifecycleScope.launch(block = DelayedFinishCoroutine(activity, null))
        } else {
            val activity = target as OnBoardingActivity
            activity.afterAdShow = z
            activity.openMainActivity(z)
        }
    }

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
        cache.ads.put((entry.key as AdKey).id, adValue)
    }

    override fun onAdShow() {
        // No-op
    }

    override fun onAdShowed() {
        val adCallback = (target as AdHolder).mediationCallback
        if (adCallback != null) {
            adCallback.reportAdImpression()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = target as CancellableContinuation<Any?>
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else if (task.isCanceled) {
            continuation.cancel(null)
        } else {
            continuation.resume(task.result)
        }
    }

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
