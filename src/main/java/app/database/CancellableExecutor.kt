/*
 * Queues Runnables and passes them to a wrapped Executor in one of three modes fixed by the
 * constructor. In modes 0 and 2, execute adds a wrapped task to the deque, and when nothing is
 * active it polls one task and hands it to the delegate under the lock. Mode 1 keeps no queue and
 * forwards each task directly. If the delegate throws a RuntimeException, mode 1 first routes it
 * to the cancellation source or the completion source, then rethrows it.
 */
package app.database

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import executors.DelegateExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor

// Mode 0 and 2 run queued tasks one after another, mode 1 reports delegate failures to the task
class CancellableExecutor : Executor {
    /**
     * Fixed per constructor: 0 for a plain Executor, 1 with cancellation objects, 2 for a
     * DelegateExecutor.
     */
    private val mode: Int

    private var lock: Any = Any()
    private var tasks: ArrayDeque<Runnable> = ArrayDeque()
    private val delegate: Executor

    /**
     * Non-null while a polled task is in flight; execute only starts a task when this is null.
     */
    private var active: Runnable? = null
    private var cancellationToken: CancellationToken? = null
    private var cancellationSource: CancellationTokenSource? = null
    private var taskSource: TaskCompletionSource<*>? = null

    constructor(executor: Executor) {
        mode = 0
        delegate = executor
    }

    constructor(executor: Executor, token: CancellationToken, cts: CancellationTokenSource, tcs: TaskCompletionSource<*>) {
        mode = 1
        delegate = executor
        cancellationToken = token
        cancellationSource = cts
        taskSource = tcs
    }

    constructor(executor: DelegateExecutor) {
        mode = 2
        delegate = executor
    }

    fun runNext() {
        when (mode) {
            0 -> scheduleNext()
            else -> synchronized(lock) {
                active = tasks.poll()
                val nextTask = active
                if (nextTask != null) {
                    (delegate as DelegateExecutor).execute(nextTask)
                }
            }
        }
    }

    override fun execute(task: Runnable) {
        when (mode) {
            0 -> synchronized(lock) {
                tasks.offer(QueuedRunnable(0, task, this))
                if (active == null) {
                    runNext()
                }
            }
            1 -> try {
                delegate.execute(task)
            } catch (exception: RuntimeException) {
                val token = cancellationToken
                // A failure after the caller's token was cancelled cancels the source instead of
                // failing the task.
                if (token != null && token.isCancellationRequested) {
                    cancellationSource?.cancel()
                } else {
                    taskSource?.setException(exception)
                }
                // The exception still reaches the caller of execute after the source or completion
                // source is updated.
                throw exception
            }
            else -> synchronized(lock) {
                tasks.add(com.unity3d.services.ads.operation.show.b_2(8, this, task))
                if (active == null) {
                    runNext()
                }
            }
        }
    }

    private fun scheduleNext() {
        synchronized(lock) {
            // An empty deque sets active back to null, so the next execute call starts its task at
            // once.
            active = tasks.poll()
            val nextTask = active
            if (nextTask != null) {
                delegate.execute(nextTask)
            }
        }
    }
}
