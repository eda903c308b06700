package app.billing

import acknowledge.PurchaseTokenHolder
import json.writer.BillingClient
import json.writer.BillingQueryParams
import json.writer.BillingResult
import billingclient.PurchaseQuery
import billingconfig.ClientOptions
import billingparams.QueryParams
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
import app.maps.AndroidUtilsKt
import app.maps.InternetController

class BillingManager(
    val context: Context,
    val internetController: InternetController,
    val settingsRepository: WeatherStore,
    val coroutineScope: CoroutineScope
) {

    var pendingParams: BillingQueryParams? = null
    var billingClient: BillingClient? = null

    val state = MutableStateFlow<PurchasePriceModel?>(PurchasePriceModel(""))
    val stateFlow = state.asStateFlow()
    val eventChannel = Channel<Any>(
        capacity = Channel.RENDEZVOUS,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val eventFlow = eventChannel.receiveAsFlow()

    companion object {
        fun queryPurchases(billingManager: BillingManager) {
            if (billingManager.internetController.isConnected()) {
                val client = billingManager.billingClient ?: return
                try {
                    val params = QueryParams().apply { productType = "inapp" }

                    client.queryPurchases(PurchaseQuery(params), MultiCallbackAdapter(billingManager, 0))
                } catch (_: Exception) {
                }
            }
        }

        fun startConnection(billingManager: BillingManager) {
            try {
                if (billingManager.billingClient == null) {
                    val context = billingManager.context
                    val options = ClientOptions(6)
                    if (context == null) {
                        throw IllegalArgumentException("Please provide a valid Context.")
                    }
                    billingManager.billingClient = BillingClient(options, context, billingManager)
                }

                val client = billingManager.billingClient ?: throw IllegalStateException("billingClient")
                if (!client.isReady()) {
                    client.startConnection(TypedCallbackAdapter(billingManager, 0))

                }
            } catch (_: Exception) {
            }
        }
    }

    fun onPremiumPurchased() {
        val sharedPreferences = settingsRepository.getPreferences()
        val editor = sharedPreferences.edit()
        editor.putBoolean("ADS_REMOVED", true).apply()
        editor.apply()
        AndroidUtilsKt.logEvent(context, "Premium_buy_successful")
        coroutineScope.launch(block = SetReadyCoroutine(this, null))
    }

    fun handlePurchases(list: List<Purchase>?): Boolean {
        if (list == null || list.isEmpty()) {
            return false
        }

        for (purchase in list) {
            if (purchase.c.optInt("purchaseState", 1) == 4) continue
            val productIds = mutableListOf<String>()
            val purchaseJson = purchase.c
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

            if (purchaseJson.optBoolean("acknowledged", true)) {
                onPremiumPurchased()
                return true
            }

            try {
                if (billingClient != null) {
                    val token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken")) ?: throw IllegalArgumentException("Purchase token must be set")
                    val holder = PurchaseTokenHolder().apply { this.token = token }
                    coroutineScope.launch(block = AcknowledgePurchaseCoroutine(this, holder, null))
                }
            } catch (_: Exception) {
            }
            return true
        }

        return false
    }

    fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (billingResult.responseCode == 0) {
            handlePurchases(list)
        }
    }
}
