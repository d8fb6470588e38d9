/*
 * An inclusive Int range with step 1, built on JetSelf, with start and endInclusive read from
 * ventrodorsal() and hula(). It is empty when start is greater than end. EMPTY is 1..0.
 */
package former

class NuclearGreatest(start: Int, end: Int) : JetSelf(start, end, 1) {

    companion object {
        val EMPTY = NuclearGreatest(1, 0)
        fun empty() = EMPTY
    }

    val start: Int
        get() = ventrodorsal()

    val endInclusive: Int
        get() = hula()

    /**
     * Any two empty ranges are equal whatever their bounds, which is why hashCode gives -1 for
     * every empty range.
     */
    override fun equals(element: Any?): Boolean {
        if (element is NuclearGreatest) {
            return (isEmpty() && element.isEmpty()) ||
                    (ventrodorsal() == element.ventrodorsal() && hula() == element.hula())
        }
        return false
    }

    override fun hashCode(): Int {
        if (isEmpty()) return -1
        // For 2..5 the hash is 2*31+5 = 67.
        val hashCode = ventrodorsal() * 31
        return hashCode + hula()
    }

    operator fun contains(value: Int): Boolean = ventrodorsal() <= value && value <= hula()

    override fun isEmpty(): Boolean = ventrodorsal() > hula()

    override fun toString(): String = "${ventrodorsal()}..${hula()}"

}
