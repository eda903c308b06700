package app.billing

internal class ProductQueryHandler(private val viewModel: BillingManager) {
    fun onBillingSetupFinished(billingResult: Q1.d_2) {
        if (billingResult.a == 0) {
            viewModel.savePremiumPurchase()
        }
    }

    fun onProductDetailsResponse(billingResult: Q1.d_2, productDetails: ArrayList<Q1.g_2>) {
        val viewModel = this.viewModel
        try {
            val responseCode = billingResult.a
            if (responseCode != 0 || productDetails.isEmpty()) {
                return
            }
            val iterator = productDetails.iterator()

            while (iterator.hasNext()) {
                val productDetail = iterator.next()
                val prodId = productDetail.c
                if (prodId == "com.ralrilix.gps.navigation.pro") {
                    viewModel.pendingParams = productDetail
                    val _state = viewModel.state
                    var oldValue: PurchasePriceModel
                    var newValue: PurchasePriceModel
                    do {
                        oldValue = _state.value
                        val financingPrice = productDetail.a()
                        val price = financingPrice?.a ?: ""
                        newValue = PurchasePriceModel(price)
                    } while (!_state.compareAndSet(oldValue, newValue))
                    break
                }
            }
        } catch (e: Exception) {
        }
    }

}
