/*
 * Holds one product price as a string for BillingManager's state flow.
 */
package app.billing

data class PurchasePriceModel(
    val price: String
)
