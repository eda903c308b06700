package app.tasks

import kotlinx.coroutines.Job
import java.util.concurrent.ThreadPoolExecutor

/**
 * The !! throws when the context holds no Job, and the finally block still runs.
 */
suspend fun ServiceRegistry.shutdownExecutors() {
    try {
        // Wait until the registry's job has completed
        context[Job]!!.join()
    } finally {
        // Stop every entry and shut down its executor, also when waiting failed
        for (executor in executors) {
            // Each stopper runs before its executor's shutdown(), which lets queued tasks finish
            // but rejects new ones.
            executor.value.stopper.stop()
            (executor.value.supplier.get() as ThreadPoolExecutor).shutdown()
        }
    }
}
