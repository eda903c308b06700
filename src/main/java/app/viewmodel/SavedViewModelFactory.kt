/*
 * Routes ViewModel creation: classes that appear as keys in customFactories are built by
 * creationExtrasFactory, which needs CreationExtras, and all other classes go to the delegate
 * factory.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.StringBuilderExtensions
import app.ocr.CompositeCallbacks
import binding.DialogInputBinding
import keys.KeyMap
import kotlin.reflect.KClass

class SavedViewModelFactory(
    val customFactories: KeyMap<Class<*>, *>,
    val delegate: ViewModelProvider.Factory,
    dialogInputBinding: DialogInputBinding
) : ViewModelProvider.Factory {

    val creationExtrasFactory = ClickListenerWrapper(dialogInputBinding, 0)

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // The KClass overload is passed to StringBuilderExtensions.create together with this
        // factory, so custom routing can still apply there.
        return StringBuilderExtensions.create(this, modelClass, extras)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Custom classes can only be built with extras, so the overload without extras refuses
        // them and forwards only the others.
        if (customFactories.containsKey(modelClass)) {
            throw UnsupportedOperationException(
                "`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error."
            )
        }
        return delegate.create(modelClass)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Only membership in customFactories is checked; its mapped value is not used to pick the
        // factory.
        return if (customFactories.containsKey(modelClass)) {
            creationExtrasFactory.create(modelClass, extras)
        } else {
            delegate.create(modelClass, extras)
        }
    }

    companion object {
        /**
         * Type 29 is not 23, so this instance's zza converts zzr elements into TextElement values.
         */
        @JvmField
        val PASSTHROUGH_CONVERTER = CompositeCallbacks(29)
    }
}
