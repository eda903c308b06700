/*
 * Holds either a reusable database statement or a counter for tasks submitted to a serial queue,
 * depending on the constructor. With an AppDatabase, acquireStatement gives the cached statement
 * to one caller at a time and a freshly built one to others, and release frees the cached one.
 * With a SerialTaskQueue, submit wraps a Callable in a cancellable task and enqueues it.
 */
package app.database

import L0.j_2
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import tasks.CallableTaskRunnable
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class SharedSqliteStatement {
    // The database or the task queue, depending on the constructor
    @JvmField
    val owner: Any

    /**
     * True while the cached statement is handed out; release sets it back to false.
     */
    @JvmField
    val statementInUse: AtomicBoolean

    // The lazily compiled statement or the pending task counter, depending on the constructor
    @JvmField
    val lazyStatement: Any

    constructor(taskQueue: SerialTaskQueue) {
        lazyStatement = AtomicInteger(0)
        statementInUse = AtomicBoolean(false)
        owner = taskQueue
    }

    constructor(database: AppDatabase) {
        owner = database
        statementInUse = AtomicBoolean(false)
        lazyStatement = lazy {
            val sql = createSql()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.getOpenHelper().writableDatabase.J(sql)
        }
    }

    abstract fun createSql(): String

    fun acquireStatement(): j_2 {
        val database = owner as AppDatabase
        database.assertNotMainThread()
        // Only the caller that flips the flag from false to true gets the cached statement; a
        // concurrent caller falls through to a new one.
        return if (statementInUse.compareAndSet(false, true)) {
            (lazyStatement as Lazy<*>).value as j_2
        } else {
            val sql = createSql()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.getOpenHelper().writableDatabase.J(sql)
        }
    }

    fun release(statement: j_2) {
        // Identity check, so releasing a fallback statement leaves the flag untouched.
        if (statement === (lazyStatement as Lazy<*>).value) {
            statementInUse.set(false)
        }
    }

    fun submit(executor: Executor, callable: Callable<*>, token: CancellationToken): Task<*> {
        // Throws IllegalStateException unless the counter is above zero.
        Preconditions.checkState((lazyStatement as AtomicInteger).get() > 0)
        if (token.isCancellationRequested) {
            return Tasks.forCanceled<Any>()
        }
        val cancellationTokenSource = CancellationTokenSource()
        // Tying the completion source to this token lets CancellableExecutor cancel the returned
        // task through the source.
        val taskCompletionSource = TaskCompletionSource<Any>(cancellationTokenSource.token)
        val cancellableExecutor =
            CancellableExecutor(executor, token, cancellationTokenSource, taskCompletionSource)
        val executorWrapper = CallableTaskRunnable(this, token, cancellationTokenSource, callable, taskCompletionSource)
        (owner as SerialTaskQueue).enqueue(executorWrapper, cancellableExecutor)
        return taskCompletionSource.task
    }
}
