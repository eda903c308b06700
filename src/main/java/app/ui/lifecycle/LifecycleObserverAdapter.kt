/*
 * A lifecycle observer that runs one of five behaviours chosen by kind, with target and owner
 * holding the objects that behaviour casts them to. The secondary constructors set kind and the
 * argument roles for kinds 0, 2 and 4. Kinds 1 and 3 come only through the primary constructor.
 * Kinds 1 and 3 unregister themselves after acting once, and kind 0 does so on its first event.
 */
package app.ui.lifecycle

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ClassesInfoCache
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.b_2
import androidx.lifecycle.y_2
import app.startup.PendingStartAction
import compat2.ViewCompatUtil
import java.util.WeakHashMap

// Lifecycle observer whose behaviour is selected by [kind].
class LifecycleObserverAdapter(val kind: Int, val target: Any?, val owner: Any?) : LifecycleEventObserver {
    /**
     * Kind 0 stores the holder as target and the listener as owner, the reverse of the argument
     * order here.
     */
    constructor(listener: AdEventListener, holder: ContainerViewHolder) : this(0, holder, listener)
    constructor(observer: DefaultLifecycleObserver, next: LifecycleEventObserver?) : this(2, observer, next)

    // Uses the cached callback info for the observer's class, creating it when missing.
    constructor(observer: y_2) : this(4, observer, ClassesInfoCache.c.let { cache ->
        cache.a[observer.javaClass] as b_2? ?: cache.a(observer.javaClass, null)
    })

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val listener = owner as AdEventListener
                // Acts on the first event delivered while the activity is not finishing, and
                // rebinds the holder only if its container is attached to a window.
                if (!listener.activity.isFinishing) {
                    source.lifecycle.removeObserver(this)
                    val holder = target as ContainerViewHolder
                    // Throws ClassCastException if itemView is not a FrameLayout.
                    val container: View = holder.itemView as FrameLayout
                    val viewTags: WeakHashMap<*, *> = ViewCompatUtil.tagMap
                    if (container.isAttachedToWindow) {
                        listener.rebind(holder)
                    }
                }
            }
            1 -> {
                // Kind 1 expects a Handler as target and the Runnable posted to it as owner. On
                // destroy the pending callback is dropped, so it does not run after the owner is
                // gone.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    (target as Handler).removeCallbacks(owner as Runnable)
                    source.lifecycle.removeObserver(this)
                }
            }
            2 -> {
                val observer = target as DefaultLifecycleObserver
                when (event) {
                    Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
                    Lifecycle.Event.ON_START -> observer.onStart(source)
                    Lifecycle.Event.ON_RESUME -> observer.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
                    Lifecycle.Event.ON_STOP -> observer.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
                    // ON_ANY serves only for matching and is never delivered as an event, so
                    // receiving it is treated as an error.
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (owner as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            3 -> {
                // Kind 3 waits for the first ON_START, unregisters from the Lifecycle held in
                // target and then runs the pending action once.
                if (event == Lifecycle.Event.ON_START) {
                    (target as Lifecycle).removeObserver(this)
                    (owner as PendingStartAction).execute()
                }
            }
            else -> {
                val handlers = (owner as b_2).a
                val wrapped = target as y_2
                // The handlers stored under the actual event are passed first, then those stored
                // under ON_ANY, both with the same source and event.
                b_2.a(handlers[event] as List<Any?>?, source, event, wrapped)
                b_2.a(handlers[Lifecycle.Event.ON_ANY] as List<Any?>?, source, event, wrapped)
            }
        }
    }
}
