/*
 * Collects the view model's translations while the history fragment's view lifecycle is started
 * and passes each newest list to TranslationListUpdater; a new list cancels handling of the
 * previous one.
 */
package app.translate

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

class TranslationCollector(private val f: TranslationHistoryFragment) {
    suspend fun collect() {
        TranslationHistoryFragment.selectedTranslation

        f.viewLifecycleOwner.lifecycle.let { lifecycle ->
            f.viewModel.translations.flowWithLifecycle(lifecycle).collectLatest { items ->
                TranslationListUpdater(f, items).run()
            }
        }
    }
}
