package app.billing

import com.android.billingclient.api.AcknowledgePurchaseParams

// Acknowledges the purchase token; the result goes to the handler, which grants premium on success.
internal suspend fun acknowledgePurchase(viewModel: BillingManager, purchaseToken: String) {
    val billingClient = viewModel.billingClient ?: return
    val handler = ProductQueryHandler(viewModel)
    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
    billingClient.acknowledgePurchase(params, handler)
}
