/*
 * Zero-argument function that returns the fragment itself as the ViewModelStoreOwner for every
 * kind value.
 */
package app.translate

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerGetter(
    private val owner: TranslatorFragment,
    private val kind: Int
) : Lambda<ViewModelStoreOwner>(0), Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return when (kind) {
            0 -> owner
            else -> owner
        }
    }
}
