/*
 * Yields start, start+step and so on, and stops after a value equals end. For start 1, end 5 and
 * step 2, it yields 1, 3, 5.
 */
package former

import java.util.NoSuchElementException

class PrimaryPan(start: Int, private val end: Int, private val step: Int) : IntIterator() {

    private var hasMore: Boolean =
        if (step > 0) start <= end else start >= end

    private var next: Int = if (hasMore) start else end

    override fun hasNext(): Boolean {
        return hasMore
    }

    override fun nextInt(): Int {
        val value = next
        // Reaching end clears hasMore, so the next call throws.
        if (value == end) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        } else {
            next += step
        }
        return value
    }
}
