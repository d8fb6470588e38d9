package former

/**
 * An arithmetic progression of ints from start towards endInclusive by step: ventrodorsal() is its first
 * element, hula() its last one that the step reaches.
 */
open class JetSelf(start: Int, endInclusive: Int, private val step: Int) {

    private val first: Int = start

    private val last: Int = when {
        step > 0 && start < endInclusive -> endInclusive - Math.floorMod(Math.floorMod(endInclusive, step) - Math.floorMod(start, step), step)
        step < 0 && start > endInclusive -> endInclusive + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(endInclusive, -step), -step)
        else -> endInclusive
    }

    fun ventrodorsal(): Int = first

    fun hula(): Int = last

    open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}
