/*
 * Applies one translation list to the history screen: it hides the progress bar, shows the empty
 * image and text only when the list is empty, and hands the list to the adapter.
 */
package app.translate

import android.view.View
import com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.domain.models.TranslatorModel

class TranslationListUpdater(
    private val f: TranslationHistoryFragment,
    private val items: List<TranslatorModel>
) {
    fun run() {
        f.binding.apply {
            progressBar.visibility = View.GONE
            emptyImage.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            emptyText.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
        f.adapter.submitList(items)
    }
}
