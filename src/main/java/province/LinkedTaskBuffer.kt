package province

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * A first-in first-out buffer that any thread may append to and take from.
 */
open class LinkedTaskBuffer<E : Any>(@Suppress("UNUSED_PARAMETER") singleConsumer: Boolean) {
    private val items = ConcurrentLinkedQueue<E>()

    fun append(element: E): Boolean = items.add(element)
}
