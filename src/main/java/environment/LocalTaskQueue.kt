/*
 * Holds a worker's tasks in a one-task slot plus a 128-slot ring buffer, and lets other queues
 * steal from it. add puts the newest task in the slot and pushes the one it displaces into the
 * buffer. take empties the slot first, then the buffer in arrival order. Stealers claim buffer
 * slots by a compare-and-set on consumerIndex, or take the slot once its task is old enough.
 * producerIndex moves without a compare-and-set, so only one thread at a time may add to a given
 * queue.
 */
package environment

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class LocalTaskQueue {

    /**
     * Newest task, kept outside the buffer; stealers may only take it once it is older than
     * stealResolutionNanos.
     */
    @Volatile
    private var lastScheduledTask: Any? = null

    /**
     * Both indexes grow without wrapping: their low seven bits pick the slot, and their difference
     * is the buffer size.
     */
    @Volatile
    private var producerIndex = 0

    @Volatile
    private var consumerIndex = 0

    /**
     * Lets stealBlockingFrom skip scanning when no mode-1 task is buffered.
     */
    @Volatile
    private var blockingTasksInBuffer = 0

    // Ring buffer of 128 slots, indexed with the 0x7f mask
    val buffer = AtomicReferenceArray<ScheduledTask?>(128)

    fun moveOneTo(queue: GlobalTaskQueue): Boolean {
        val task = takeFromBuffer() ?: return false
        queue.append(task)
        return true
    }

    // Task mode 1 marks a task counted in blockingTasksInBuffer
    fun releaseBlockingCount(task: ScheduledTask?) {
        if (task != null && task.kind.mode() == 1) blockingTasksInBufferUpdater.decrementAndGet(this)
    }

    /**
     * Scans from the oldest task up to the producerIndex read on entry and takes the first mode-1
     * task, leaving a null hole that takeFromBuffer later skips. If none is found, it falls back
     * to the slot, for mode-1 tasks only.
     */
    fun stealBlockingFrom(other: LocalTaskQueue): Long {
        var consumerIndex = other.consumerIndex
        val producerIndex = other.producerIndex
        val buffer = other.buffer

        while (true) {
            if (consumerIndex == producerIndex || other.blockingTasksInBuffer == 0) {
                return stealLastScheduled(other, true)
            }
            val offset = consumerIndex and 0x7f
            val task = buffer[offset]
            if (task != null && task.kind.mode() == 1 && buffer.compareAndSet(offset, task, null)) {
                blockingTasksInBufferUpdater.decrementAndGet(other)
                add(task)
                return -1L
            }
            consumerIndex++
        }
    }

    /**
     * Slot first, then the buffer, oldest first.
     */
    fun drainTo(queue: GlobalTaskQueue) {
        val last = lastScheduledTaskUpdater.getAndSet(this, null) as ScheduledTask?
        if (last != null) {
            queue.append(last)
        }
        while (moveOneTo(queue)) {
        }
    }

    // Returns the task itself when the buffer is full, null once it is stored
    fun addToBuffer(task: ScheduledTask): ScheduledTask? {
        // The task is counted before the capacity check, so a refused task is uncounted again just
        // below.
        if (task.kind.mode() == 1) {
            blockingTasksInBufferUpdater.incrementAndGet(this)
        }
        // One slot stays spare. With producerIndex 200 and consumerIndex 73 the size is 127, so
        // the task is handed back to the caller.
        if (bufferSize() == 127) {
            releaseBlockingCount(task)
            return task
        }
        val index: Int = producerIndex and 0x7f
        // A consumer may have advanced consumerIndex but not yet cleared this slot, so the slot is
        // reused only once it is null.
        while (buffer[index] != null) {
            Thread.yield()
        }
        // The slot is written before producerIndex moves, so a consumer that sees the new index
        // finds the task.
        buffer.lazySet(index, task)
        producerIndexUpdater.incrementAndGet(this)
        return null
    }

    fun stealFrom(other: LocalTaskQueue): Long {
        val task = other.takeFromBuffer()
        if (task != null) {
            add(task)
            return -1L
        }
        return stealLastScheduled(other, false)
    }

    fun takeFromBuffer(): ScheduledTask? {
        while (true) {
            val consumerIndex = this.consumerIndex
            if (consumerIndex - this.producerIndex == 0) return null
            val offset = consumerIndex and 0x7f
            if (consumerIndexUpdater.compareAndSet(this, consumerIndex, consumerIndex + 1)) {
                // A null slot was emptied by stealBlockingFrom; the index still moves past it, and
                // the loop tries the next slot.
                val andSet = buffer.getAndSet(offset, null) ?: continue
                releaseBlockingCount(andSet)
                return andSet
            }
        }
    }

    // -1 when a task was taken, -2 when there is nothing to take,
    // otherwise the nanoseconds to wait before the task may be taken
    fun stealLastScheduled(other: LocalTaskQueue, blockingOnly: Boolean) : Long {
        while (true) {
            val last = other.lastScheduledTask as ScheduledTask? ?: return -2L
            if(blockingOnly) {
                if (last.kind.mode() != 1) return -2L
            }

            // With stealResolutionNanos at 100000 and a task submitted 40000 ns ago, this returns
            // 60000.
            val schedule = SchedulerSettings.clock.now() - last.submissionTime
            val limit = SchedulerSettings.stealResolutionNanos

            if(schedule < limit) return limit - schedule
            if(lastScheduledTaskUpdater.compareAndSet(other, last, null)) {
                add(last)
                return -1L
            }

        }
    }

    /**
     * fair queues behind the buffered tasks. A non-null result is a task that the full buffer
     * refused.
     */
    fun add(task: ScheduledTask, fair: Boolean = false): ScheduledTask? {
        if(fair) return addToBuffer(task)
        val previous = lastScheduledTaskUpdater.getAndSet(this, task) as ScheduledTask? ?: return null
        return addToBuffer(previous)
    }

    fun take(): ScheduledTask? = lastScheduledTaskUpdater.getAndSet(this, null) as ScheduledTask? ?: takeFromBuffer()

    fun size(): Int  = if (lastScheduledTask == null) {
        bufferSize()
    } else {
        bufferSize() + 1
    }

    /**
     * The two fields are read separately, so under concurrent steals the size is only an estimate.
     */
    fun bufferSize(): Int = producerIndex - consumerIndex

    companion object {
        @JvmField
        val lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(LocalTaskQueue::class.java,
                Any::class.java, "lastScheduledTask")
        @JvmField
        val producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(LocalTaskQueue::class.java,
                "producerIndex")
        @JvmField
        val consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(LocalTaskQueue::class.java,
                "consumerIndex")
        @JvmField
        val blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(LocalTaskQueue::class.java,
                "blockingTasksInBuffer")
    }

}
