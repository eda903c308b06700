/*
 * Forwards the purchase helper's state flow into a PremiumLabelCollector built on the binding.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity
import kotlinx.coroutines.flow.collectLatest
import databinding.PremiumBinding

class PurchaseFlowCollector(val activity: PremiumActivity, val request: PremiumBinding) {
    suspend fun collect() {
        val purchaseHelper = activity.purchaseHelper
        // collectLatest cancels handling of an older state when a newer one arrives.
        @Suppress("UNCHECKED_CAST")
        purchaseHelper.stateFlow.collectLatest(PremiumLabelCollector(request, null) as suspend (Any?) -> Unit)
    }
}
