package app.handlers

import android.view.View
import android.widget.Toast
import app.billing.BillingManager
import com.android.billingclient.api.BillingFlowParams
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.R
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.base.AppClass
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity

/**
 * action selects the behaviour: 0 finishes the activity, 1 restores an earlier purchase, and any other
 * value starts the purchase flow.
 */
class PremiumClickListener(val activity: PremiumActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                BillingManager.queryPurchases(activity.purchaseHelper)
            }

            else -> {
                val bm = activity.purchaseHelper
                val hostActivity = activity.activityContext
                // The connectivity check comes first, so no billing call is made while offline.
                if (!bm.internetController.isConnected()) {
                    val errorMsg = hostActivity.getString(R.string.no_internet)
                    val appContext = AppClass.appContext
                    if (appContext != null) {
                        Toast.makeText(appContext, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                } else if (bm.billingClient != null && bm.billingClient!!.isReady && bm.pendingParams != null) {
                    val params = bm.pendingParams
                    // Copying pendingParams into a local lets the null check hold for the rest of
                    // the block.
                    if (bm.billingClient != null && params != null) {

                        // Builds the purchase parameters and launches the Play Billing purchase flow
                        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(params)
                        // The offer token is copied only when the one-time offer has one.
                        val oToken = params.oneTimePurchaseOfferDetails?.offerToken
                        if (oToken != null) {
                            productParams.setOfferToken(oToken)
                        }
                        val flowParams = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(productParams.build()))
                            .build()
                        bm.billingClient?.launchBillingFlow(hostActivity, flowParams)

                    } else {
                        return
                    }
                } else {
                    val errorMsg = hostActivity.getString(R.string.empty_price)
                    val appContext = AppClass.appContext
                    if (appContext != null) {
                        Toast.makeText(appContext, errorMsg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
