package app.translate

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryLambda(
    private val f: Fragment,
    private val l: Lazy<ViewModelStoreOwner>,
    private val i: Int
) : () -> ViewModelProvider.Factory {
    /**
     * Prefers the owner's default factory. Otherwise f is cast by index: 0 for
     * TextScanFragment, any other for TranslationHistoryFragment, so a mismatched index throws.
     */
    override fun invoke(): ViewModelProvider.Factory = (l.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory ?: (when (i) {
        0 -> f as TextScanFragment
        else -> f as TranslationHistoryFragment
    }.defaultViewModelProviderFactory)
}
