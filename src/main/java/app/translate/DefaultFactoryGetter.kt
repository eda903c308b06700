/*
 * Zero-argument function that supplies a ViewModelProvider.Factory for the fragment. Reading
 * viewModelLazy's value forces the lazy store owner to initialize. If that owner provides a
 * default factory, it is used; otherwise the fragment's own default factory is. Both kind values
 * follow the same path, so the result does not depend on kind.
 */
package app.translate

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultFactoryGetter(
    private val owner: TranslatorFragment,
    private val viewModelLazy: Lazy<*>,
    private val kind: Int
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return when (kind) {
            0 -> {
                val lazy = viewModelLazy.value as ViewModelStoreOwner
                (lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
            }
            else -> {
                val lazy = viewModelLazy.value as ViewModelStoreOwner
                (lazy as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: owner.defaultViewModelProviderFactory
            }
        }
    }
}
