/*
 * Acts as one of several unrelated callbacks, chosen by kind and by what target holds. It can be a
 * billing connection listener, an ad completion listener that closes or advances an activity, a
 * binding over a card, a header setter on a map, or a bridge from a Play Services Task to a
 * coroutine. Each method casts target to the type it needs, so a mismatched target throws
 * ClassCastException.
 */
package app.billing

import ads.interstitial.AdEventListener as AdCompletionListener
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.FamousPlacesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.StdCodeActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.card.MaterialCardView
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import app.handlers.FamousPlacesCloseDelay
import app.handlers.delayedFinish

// Kinds: 0 billing setup, 14/15/else ad completion (FamousPlaces / OnBoarding / StdCode), getRoot a
// card binding, onComplete the Tasks await continuation. The parts that copy library internals
// (Pangle, OMID, Crashlytics, Toolbar menu, CoordinatorLayout insets, executors) stand in
// TypedCallbackAdapterLibraryKinds.kt, left out of the build.
class TypedCallbackAdapter private constructor(val kind: Int, var target: Any?) :
    ViewBinding, OnCompleteListener<Any?>,
    AdCompletionListener, BillingClientStateListener {

    /**
     * Takes target first and kind second, the reverse of the primary constructor.
     */
    constructor(target: Any?, second: Int) : this(second, target)
    /**
     * Kind 11 gets a fresh false AtomicBoolean as target; any other kind starts with null.
     */
    constructor(kind: Int) : this(kind, if (kind == 11) AtomicBoolean(false) else null)

    private fun emptyHook() {
    }
    override fun onBillingServiceDisconnected() {
    }
    private fun emptyHandler() {
    }

    /**
     * Any code other than 0 (OK) leaves purchases unqueried, and a disconnect does nothing here,
     * so reconnecting needs another startConnection call.
     */
    override fun onBillingSetupFinished(p0: BillingResult) {
        if (p0.responseCode == 0) {
            BillingManager.queryPurchases(target as BillingManager)
        }
    }

    override fun getRoot(): View {
        return target as MaterialCardView
    }

    /**
     * Locale.ROOT keeps the lowercased key the same in every locale; earlier values under it are
     * replaced by a one-element list.
     */
    fun setCacheControl(str: String) {
        val encode = "Cache-Control".lowercase(Locale.ROOT)
        val values = arrayListOf(str)
        (target as LinkedHashMap<String, MutableList<String>>)[encode] = values
    }

    /**
     * For example kind 3 takes the StdCodeActivity branch; only the OnBoarding branch uses z,
     * storing it before opening the main activity.
     */
    override fun onAdFinished(z: Boolean) {
        val i = kind
        if (i == 14) {
            val activity = target as FamousPlacesActivity
            activity.lifecycleScope.launch { FamousPlacesCloseDelay(activity).close() }
        } else if (i != 15) {
            val activity = target as StdCodeActivity
            activity.lifecycleScope.launch { delayedFinish(activity) }
        } else {
            val activity = target as OnBoardingActivity
            activity.afterAdShow = z
            activity.openMainActivity(z)
        }
    }

    override fun onAdShow() {
        // No-op
    }

    /**
     * The exception is checked before cancellation, so a failed task always resumes with its
     * exception and only a successful one resumes with its result.
     */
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

}
