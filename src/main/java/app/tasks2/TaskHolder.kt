/*
 * Routes Play Services task callbacks, ad events, keyboard hiding and a settings switch through
 * one object, reading syncobj as whatever type the called method needs. Task listeners release a
 * CountDownLatch or resume a coroutine continuation. Ad callbacks clear an AdManager's loading
 * flag and then either reload or show a native ad. onAdFinished starts a finishing routine in an
 * activity's lifecycle scope, picked by kind. Every method casts syncobj without checking, so
 * pairing a method with the wrong object throws ClassCastException.
 */
package app.tasks2

import ads.interstitial.AdEventListener as ResultListener
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.handlers.CountryDetailsFinisher
import app.handlers.NearByAutoFinish
import app.nativead.AdManager
import app.weather.FinishAfterDelay
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryDetailsActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.NearByActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.currency.CurrencyLanguagesActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.weather.WeatherActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.billing.AdManager as AdsConfig
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

// Shared callback holder; [kind] selects which role [syncobj] plays. The parts that copy library
// internals (WorkManager schema, Play Billing product-list checks, Pangle callbacks, Coil memory
// cache, Glide loaders, downloads, latches built by kind) stand in TaskHolderLibraryKinds.kt, left
// out of the build.
class TaskHolder(syncobj: Any?, val kind: Int) : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, ViewBinding, ResultListener {

    /**
     * Mutable, and each method reads it at call time, so replacing it redirects all later
     * callbacks.
     */
    var syncobj: Any? = syncobj

    private fun setFlag(enabled: Boolean) {}

    private fun clearState() {}

    private fun onCleanup() {}

    private fun onRelease() {}

    private fun onDestroy() {}

    /**
     * Only clears the loading flag; unlike onAdClosed and onAdLoaded, it neither reloads nor shows
     * an ad.
     */
    fun onAdFailed() {
        (syncobj as AdManager).isLoading = false
    }

    /**
     * Only kind 9 yields a LinearLayout root; every other kind must hold a RelativeLayout, so kind
     * 4 with a LinearLayout would throw here.
     */
    override fun getRoot(): View {
        return when {
            kind == 9 -> {
                syncobj as LinearLayout
            }
            else -> {
                syncobj as RelativeLayout
            }
        }
    }

    fun onAdClosed() {
        val adManager = syncobj as AdManager
        adManager.isLoading = false
        // The empty branch is the skip case: no reload while the host activity is finishing,
        // destroyed or changing configuration, or while an ad is still held.
        if (adManager.hostActivity().isFinishing ||
            adManager.hostActivity().isDestroyed ||
            adManager.hostActivity().isChangingConfigurations ||
            adManager.loadedAd != null) {
        } else {
            adManager.loadAd()
        }
    }

    /**
     * The result argument is ignored. Kind 18 goes to CountryDetailsActivity, 19 to
     * NearByActivity, 22 does nothing, and any other kind must be a WeatherActivity. Work runs in
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    override fun onAdFinished(result: Boolean) {
        when {
            kind == 18 -> {
                val v = syncobj as CountryDetailsActivity
                v.lifecycleScope.launch { with(CountryDetailsFinisher(v)) { invoke() } }
                return
            }
            kind == 19 -> {
                val nearByActivity = syncobj as NearByActivity
                nearByActivity.lifecycleScope.launch { NearByAutoFinish(nearByActivity) }
                return
            }
            kind == 22 -> {}
            else -> {
                val weatherActivity = syncobj as WeatherActivity
                weatherActivity.lifecycleScope.launch { FinishAfterDelay(weatherActivity)() }
            }
        }
    }

    /**
     * A null syncobj makes this a no-op. Otherwise the keyboard is hidden for the window that owns
     * the view.
     */
    fun hideKeyboard() {
        (syncobj as View?)?.let {
            val v = it
            val inputMethodManager = v.context.getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    fun onAdLoaded() {
        val adManager = syncobj as AdManager
        adManager.isLoading = false
        // Shows the ad only while the activity is usable, and either when no ad is loaded yet or
        // when requestKey equals "REFRESH_NATIVE_KEY", which lets a refresh replace a held ad.
        if (!adManager.hostActivity().isFinishing &&
            !adManager.hostActivity().isDestroyed &&
            !adManager.hostActivity().isChangingConfigurations &&
            (adManager.loadedAd == null || adManager.requestKey == "REFRESH_NATIVE_KEY")) {
            adManager.showNativeAd()
        }
    }

    override fun onAdShow() {}

    /**
     * Cancel and success both count down, so a thread waiting on the latch is released however the
     * task ends.
     */
    override fun onCanceled() {
        (syncobj as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        when {
            kind == 4 -> {
                (syncobj as CountDownLatch).countDown()
            }
            else -> {
                Log.e("AppLog", "getLastLocation ${e.message}")
                val continuation = syncobj as CancellableContinuation<Any?>
                // The isActive check stops a second resume, which would throw
                // IllegalStateException. Resuming with null makes the suspended caller see a
                // missing result, not an exception.
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(null))
                    continuation.cancel(null)
                }
            }
        }
    }

    override fun onSuccess(obj: Any?) {
        (syncobj as CountDownLatch).countDown()
    }

    fun onSettingToggled(isChecked: Boolean) {
        // The flag is written for both states, but the toast appears only when the switch is
        // turned off.
        AdsConfig.rewardGranted = isChecked
        if (!isChecked) {
            val currencyLanguagesActivity = syncobj as CurrencyLanguagesActivity
            val string = currencyLanguagesActivity.getString(R.string.allAdsDisabled)
            Toast.makeText(currencyLanguagesActivity, string, 0).show()
        }
    }


}
