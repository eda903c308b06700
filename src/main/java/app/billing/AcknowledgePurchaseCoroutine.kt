package app.billing

import android.text.TextUtils
import com.google.android.gms.internal.play_billing.zzb

// Acknowledges the purchase token; every failure is reported to the handler.
internal suspend fun acknowledgePurchase(viewModel: BillingManager, purchase: M8.s_2) {
    val billingClient = viewModel.billingClient
    val handler = ProductQueryHandler(viewModel)
    if (!billingClient.a()) {
        val errorResult = Q1.t_2.j
        billingClient.i(
            Q1.r_2.a(
                2, 3, errorResult
            )
        )
        handler.onBillingSetupFinished(errorResult)
    } else if (TextUtils.isEmpty(purchase.b)) {
        zzb.zzk("BillingClient", "Please provide a valid purchase token.")
        val developerError = Q1.t_2.g
        billingClient.i(
            Q1.r_2.a(
                26, 3, developerError
            )
        )
        handler.onBillingSetupFinished(developerError)
    } else if (!billingClient.l) {
        val featureNotSupported = Q1.t_2.b
        billingClient.i(
            Q1.r_2.a(
                27, 3, featureNotSupported
            )
        )
        handler.onBillingSetupFinished(featureNotSupported)
    } else {
        if (billingClient.h(
                Q1.m_2(billingClient, purchase, handler, 3),
                30000L,
                H4.d_2(14, billingClient, handler),
                billingClient.e()
            ) == null
        ) {
            val error = billingClient.g()
            billingClient.i(
                Q1.r_2.a(
                    25, 3, error
                )
            )
            handler.onBillingSetupFinished(error)
        }
    }
}
