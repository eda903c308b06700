package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity
import kotlinx.coroutines.flow.collectLatest
import ui.PremiumBinding

class PurchaseFlowCollector(val activity: PremiumActivity, val request: PremiumBinding) {
    suspend fun collect() {
        val purchaseHelper = activity.purchaseHelper
        // collectLatest cancels the handling of a state when a newer one arrives, so only the
        // latest state is fully handled.
        purchaseHelper.stateFlow.collectLatest(PurchaseStateCollector(request))
    }
}
