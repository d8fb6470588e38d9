/*
 * Runs runnables on a WorkerPool built from the given pool sizes, keep-alive time and name. When
 * the pool rejects a task, the task goes to FallbackExecutor instead. The secondary constructor
 * takes its defaults from SchedulerSettings.
 */
package environment

import accept.ExecutorBackedDispatcher
import accept.FallbackExecutor

import sort.ExecutionContext

import java.util.concurrent.RejectedExecutionException

open class PooledDispatcher (
    @JvmField
    val corePoolSize: Int,
    @JvmField
    val maxPoolSize: Int,
    @JvmField
    val idleKeepAliveNanos: Long,
    @JvmField
    val schedulerName: String
) : ExecutorBackedDispatcher() {

    /**
     * Built during construction from the constructor properties.
     */
    @JvmField
    var scheduler = createScheduler()

    constructor(
        corePoolSize: Int = SchedulerSettings.corePoolSize,
        maxPoolSize: Int = SchedulerSettings.maxPoolSize,
        schedulerName: String = "DefaultDispatcher"
    ) : this(corePoolSize, maxPoolSize, SchedulerSettings.idleKeepAliveNanos, schedulerName)

    fun dispatchTask(runnable: Runnable, kind: TaskKind, credit : Boolean) {
        try {
            scheduler.submit(runnable, kind, credit)
        } catch(e : RejectedExecutionException) {
            // On rejection the runnable is wrapped by createTask, so its kind is kept but the
            // credit flag is not passed on.
            FallbackExecutor.enqueue(scheduler.createTask(runnable, kind))
        }
    }

    override fun dispatch(context: ExecutionContext, runnable: Runnable) {
        try {
            scheduler.submit(runnable)
        } catch (e: RejectedExecutionException) {
            FallbackExecutor.dispatch(context, runnable)
        }
    }

    fun createScheduler() = WorkerPool(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName)

}
