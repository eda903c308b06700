/*
 * Returns the owner's store for indices 0, 2, 4 and 6; for any other index it returns the owner's
 * default creation extras, or CreationExtras.Empty when the owner provides none.
 */
package app.translate

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreLambda(private val l: Lazy<ViewModelStoreOwner>, val i: Int) : () -> Any {
    override fun invoke(): Any = when (i) {
        0, 2, 4, 6 -> l.value.viewModelStore
        else -> (l.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
