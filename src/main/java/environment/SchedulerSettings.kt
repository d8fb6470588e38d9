package environment

import java.util.concurrent.TimeUnit

/**
 * The scheduler's clock and how long a worker's newest task waits before another worker may take it.
 */
internal object SchedulerSettings {
    var clock: TaskClock = SystemTaskClock

    val stealResolutionNanos: Long = TimeUnit.MICROSECONDS.toNanos(100)
}
