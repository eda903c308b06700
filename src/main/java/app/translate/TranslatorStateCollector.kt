/*
 * Passes each latest result text from the view model to TranslationResultHandler while the
 * fragment's view lifecycle is started.
 */
package app.translate

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

class TranslatorStateCollector(private val f: TextScanFragment) {
    suspend fun collect() {
        val lifecycle = f.viewLifecycleOwner.lifecycle
        f.viewModel.resultState.flowWithLifecycle(lifecycle).collectLatest {
            TranslationResultHandler(f, it).run()
        }
    }
}
