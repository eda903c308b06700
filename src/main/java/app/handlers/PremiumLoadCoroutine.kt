/*
 * Passes each purchase event to a PremiumResultCollector; collectLatest cancels any unfinished
 * handling when a newer event arrives.
 */
package app.handlers

import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.PremiumActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun loadPremium(activity: PremiumActivity) {
    val collector = PremiumResultCollector(activity, null)
    @Suppress("UNCHECKED_CAST")
    activity.purchaseHelper.eventFlow.collectLatest(collector as suspend (Any) -> Unit)
}
