/*
 * Handles two Play Billing callbacks for the billing manager. An acknowledgement with response
 * code 0 (OK) marks premium as purchased. A product details response is scanned for the pro
 * product id; those details are stored on the manager, and their formatted one-time price is
 * published into its state.
 */
package app.billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

internal class ProductQueryHandler(private val viewModel: BillingManager) :
    AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            viewModel.onPremiumPurchased()
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, productDetails: List<ProductDetails>) {
        val viewModel = this.viewModel
        try {
            val responseCode = billingResult.responseCode
            // Non-OK results and empty lists leave the stored details and the price unchanged.
            if (responseCode != 0 || productDetails.isEmpty()) {
                return
            }
            val iterator = productDetails.iterator()

            while (iterator.hasNext()) {
                val productDetail = iterator.next()
                val prodId = productDetail.productId
                if (prodId == "com.ralrilix.gps.navigation.pro") {
                    viewModel.pendingParams = productDetail
                    val _state = viewModel.state
                    var oldValue: PurchasePriceModel?
                    var newValue: PurchasePriceModel
                    // Retries until compareAndSet succeeds: if another writer changes the value
                    // between the read and the set, the model is rebuilt and the swap is tried
                    // again.
                    do {
                        oldValue = _state.value
                        val financingPrice = productDetail.oneTimePurchaseOfferDetails
                        // When there are no one-time offer details, the price becomes an empty
                        // string.
                        val price = financingPrice?.formattedPrice ?: ""
                        newValue = PurchasePriceModel(price)
                    } while (!_state.compareAndSet(oldValue, newValue))
                    // Only the first product with a matching id is used.
                    break
                }
            }
        } catch (e: Exception) {
        }
    }

}
