/*
 * Drops parking entries from the incoming list, hands the rest to the adapter, and shows either
 * the empty-state image and text or the results label.
 */
package app.area.history

import bindings.PremiumBinding
import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.AreaModel
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.ui.activities.area.HistoryActivity

/** Renders the filtered area list — shows/hides empty state. */
internal fun HistoryActivity.renderHistoryList(
    binding: PremiumBinding,
    items: List<AreaModel>
) {
    val filtered = items.filter { !it.isParking }
    historyAdapter.submitList(filtered)

    // Emptiness is judged after filtering, so a list holding only parking entries still shows the
    // empty state.
    val isEmpty = filtered.isEmpty()
    binding.emptyImage.visibility = if (isEmpty) View.VISIBLE else View.GONE
    binding.emptyText.visibility  = if (isEmpty) View.VISIBLE else View.GONE
    binding.resultsText.visibility = if (!isEmpty) View.VISIBLE else View.GONE
}
