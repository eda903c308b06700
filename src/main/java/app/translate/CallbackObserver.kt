/*
 * Adapts a TranslateCallback into a LiveData Observer that passes each changed value to it. It
 * counts as equal to any FunctionAdapter observer that wraps an equal callback, and hashCode comes
 * from the callback to match.
 */
package app.translate

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver(private val callback: TranslateCallback) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        val otherObserver = other as? Observer<*>
        if (otherObserver != null && otherObserver is FunctionAdapter) {
            return callback == (otherObserver as FunctionAdapter).functionDelegate
        }
        return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }
}
