/*
 * Keeps a Play Billing client for one in-app product and turns purchase results into a stored
 * ads-removed flag. startConnection builds and connects the client, and a successful setup leads
 * through TypedCallbackAdapter to queryPurchases. Live updates arrive in onPurchasesUpdated and go
 * to handlePurchases, which either grants premium through onPremiumPurchased or launches
 * acknowledgement. billingClient is the state shared by these paths.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import android.content.Context
import com.android.billingclient.api.Purchase
import app.weather.WeatherStore
import app.maps.logAnalyticsEvent
import app.maps.InternetController

class BillingManager(
    val context: Context,
    val internetController: InternetController,
    val settingsRepository: WeatherStore,
    val coroutineScope: CoroutineScope
) : PurchasesUpdatedListener {

    var pendingParams: ProductDetails? = null
    var billingClient: BillingClient? = null

    /**
     * Starts with a non-null model, so the first value collectors of stateFlow see is not null
     * even though the type allows it.
     */
    val state = MutableStateFlow<PurchasePriceModel?>(PurchasePriceModel(""))
    val stateFlow = state.asStateFlow()
    /**
     * With rendezvous capacity and SUSPEND, a send waits until a collector of eventFlow takes the
     * event, and receiveAsFlow gives each event to only one collector.
     */
    val eventChannel = Channel<Any>(
        capacity = Channel.RENDEZVOUS,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val eventFlow = eventChannel.receiveAsFlow()

    companion object {
        // Asks for owned "inapp" purchases only when online and a client exists; results go to a
        // TaggedAdapter, and an exception from the call is swallowed with no retry.
        fun queryPurchases(billingManager: BillingManager) {
            if (billingManager.internetController.isConnected()) {
                val client = billingManager.billingClient ?: return
                try {
                    val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()

                    client.queryPurchasesAsync(params, TaggedAdapter(billingManager, 0))
                } catch (_: Exception) {
                }
            }
        }

        // Builds the client only once, with this manager as purchase listener and pending one-time
        // purchases enabled, and connects only when it is not ready. Calling again after a
        // disconnect reuses the client and reconnects it.
        fun startConnection(billingManager: BillingManager) {
            try {
                if (billingManager.billingClient == null) {
                    val context = billingManager.context
                    billingManager.billingClient = BillingClient.newBuilder(context)
                        .setListener(billingManager)
                        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                        .build()
                }

                val client = billingManager.billingClient ?: throw IllegalStateException("billingClient")
                if (!client.isReady()) {
                    client.startConnection(TypedCallbackAdapter(billingManager, 0))

                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The flag is written before setReady is launched, so setReady runs after the preference
     * change is applied in memory.
     */
    fun onPremiumPurchased() {
        val sharedPreferences = settingsRepository.getPreferences()
        val editor = sharedPreferences.edit()
        editor.putBoolean("ADS_REMOVED", true).apply()
        editor.apply()
        logAnalyticsEvent(context, "Premium_buy_successful")
        coroutineScope.launch { setReady(this@BillingManager) }
    }

    /**
     * Returns true at the first purchase that is not in state 4 and lists the required product id,
     * and ignores later ones. Example: [state 4 with the id, unacknowledged with the id] skips the
     * first and launches acknowledgement for the second without granting premium. Returns false
     * for null, empty or no match.
     */
    fun handlePurchases(list: List<Purchase>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }

        for (purchase in list) {
            val purchaseJson = JSONObject(purchase.originalJson)
            if (purchaseJson.optInt("purchaseState", 1) == 4) continue
            val productIds = mutableListOf<String>()
            // With neither productIds nor productId, the list stays empty and the purchase is
            // skipped below.
            if (purchaseJson.has("productIds")) {
                val arr = purchaseJson.optJSONArray("productIds")
                if (arr != null) {
                    for (i in 0 until arr.length()) {
                        productIds.add(arr.optString(i))
                    }
                }
            } else if (purchaseJson.has("productId")) {
                productIds.add(purchaseJson.optString("productId"))
            }

            if (!productIds.contains("com.ralrilix.gps.navigation.pro")) {
                continue
            }

            // A missing acknowledged field counts as acknowledged, so premium is granted at once.
            if (purchaseJson.optBoolean("acknowledged", true)) {
                onPremiumPurchased()
                return true
            }

            try {
                if (billingClient != null) {
                    // Uses the token field, falling back to purchaseToken when token is absent.
                    val token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken")) ?: throw IllegalArgumentException("Purchase token must be set")
                    coroutineScope.launch { acknowledgePurchase(this@BillingManager, token) }
                }
            } catch (_: Exception) {
            }
            return true
        }

        return false
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (billingResult.responseCode == 0) {
            handlePurchases(list)
        }
    }
}
