/*
 * Adapts one object to several callback interfaces, using kind to choose the branch and casting
 * target to whatever that branch expects, so the caller must pass a target of the matching type or
 * the cast throws. Currency picks go to a CurrencyViewModel. Ad events go to the onboarding,
 * country-info or splash activity. A purchases query either accepts the purchases or clears the
 * stored ad-removal flag and asks for product details. Success results are passed to a function
 * held in target.
 */
package app.billing

import ads.interstitial.AdEventListener as AdStateListener
import android.content.SharedPreferences
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingResult as Q1_d_2
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.CurrencyModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.CountryInfoActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.OnBoardingActivity
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.SplashAppActivity
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.tasks.OnSuccessListener
import currency.CurrencyUiState
import currency.CurrencyViewModel
import kotlinx.coroutines.launch

/**
 * Shared callback/holder; [kind] selects which behaviour applies to [target]. The parts that copy
 * library internals (Pangle, Glide, Coil, DataStore, kotlinx JsonObject, Crashlytics, Firebase Perf,
 * Cronet) stand in TaggedAdapterLibraryKinds.kt, left out of the build.
 */
class TaggedAdapter(var target: Any?, val kind: Int) :
    OnSuccessListener<Any?>,
    PurchasesResponseListener,
    ViewBinding, AdStateListener {
    /**
     * When primary is true, the item is selected only outside selection mode. When it is false, an
     * unselected item is selected with the given model, and a selected one in selection mode is
     * reselected using the model stored at that position in state.
     */
    fun onCurrencySelected(position: Int, item: Any?, selected: Any?, primary: Boolean) {
        // A null or non-Boolean selected, or an item that is not a CurrencyModel, fails these
        // casts.
        val isSelected = selected as Boolean
        val model = item as CurrencyModel
        val booleanValue = primary

        val viewModel = target as CurrencyViewModel

        if (booleanValue) {
            if (!(viewModel.state.value as CurrencyUiState).isSelectionMode) {
                viewModel.selectCurrency(position, model)
                return
            }
        } else {
            if (!isSelected) {
                viewModel.selectCurrency(position, model)
                return
            }
            val value = viewModel.mutableState.value as CurrencyUiState
            if (value.isSelectionMode) {
                // position must lie within currencies, since get throws outside its bounds.
                viewModel.selectCurrency(position, value.currencies.get(position) as CurrencyModel)
            }
        }
    }

    /**
     * Kinds 17 and 18 do nothing here; any other kind needs a SplashAppActivity target.
     */
    override fun onAdShow() {
        when (kind) {
            17, 18 -> {}
            else -> {
                (target as SplashAppActivity).onAdShown = true
            }
        }
    }

    override fun onAdFinished(state: Boolean) {
        when (kind) {
            17 -> {
                val activity = target as CountryInfoActivity
                // The delayed finish runs in the activity's lifecycle scope, so it is cancelled if
                // the activity is destroyed first.
                activity.lifecycleScope.launch {
                    app.handlers.finishAfterDelay(activity)
                }
            }

            18 -> {
                val activity = target as OnBoardingActivity
                // afterAdShow is stored before openMainActivity runs, so it is already set during
                // that call.
                activity.afterAdShow = state
                activity.openMainActivity(state)
            }

            else -> {
                SplashAppActivity.handleAdResult(target as SplashAppActivity, state)
            }
        }
    }

    /**
     * target must be a ShimmerFrameLayout for this binding to return its root.
     */
    override fun getRoot(): View {
        return target as ShimmerFrameLayout
    }

    override fun onQueryPurchasesResponse(result: Q1_d_2, list: List<Purchase>) {
        val responseCode = result.responseCode
        val manager = target as BillingManager
        // Response code 0 is the billing OK code; only then can handlePurchases end the call by
        // returning true.
        if (responseCode == 0) {
            if (manager.handlePurchases(list)) {
                return
            }
        }
        // Any other outcome resets ADS_REMOVED to false before product details are fetched.
        val editor: SharedPreferences.Editor = manager.settingsRepository.getPreferences().edit()
        editor.putBoolean("ADS_REMOVED", false).apply()
        editor.apply()
        // Product details are queried only when connected and billingClient is non-null; otherwise
        // nothing more happens.
        if (manager.internetController.isConnected()) {
            if (manager.billingClient == null) {
                return
            }
            try {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("com.ralrilix.gps.navigation.pro")
                    .setProductType("inapp")
                    .build()
                val listener = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                val client = manager.billingClient
                    ?: throw UninitializedPropertyAccessException("lateinit property billingClient has not been initialized")
                // The result goes to ProductQueryHandler with the same manager; any exception
                // raised while building or sending the query is swallowed.
                client.queryProductDetailsAsync(
                    listener,
                    ProductQueryHandler(manager)
                )
            } catch (e: Exception) {
            }
        }
    }

    override fun onSuccess(result: Any?) {
        // target must be a one-argument function; its return value is discarded.
        @Suppress("UNCHECKED_CAST") (target as (Any?) -> Any?).invoke(result)
    }

    private fun ignoreEvent() {}

    private fun ignoreResult() {}

}
