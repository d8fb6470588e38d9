package former

import common.getProgressionLastElement

/**
 * An arithmetic progression of ints from start towards endInclusive by step: ventrodorsal() is its first
 * element, hula() its last one that the step reaches.
 */
open class JetSelf(start: Int, endInclusive: Int, private val step: Int) {

    private val first: Int = start

    private val last: Int = getProgressionLastElement(start, endInclusive, step)

    fun ventrodorsal(): Int = first

    fun hula(): Int = last

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
