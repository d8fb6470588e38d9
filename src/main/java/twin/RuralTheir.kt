package twin

/** An iterator over Ints; ventrodorsal gives the next one. */
abstract class RuralTheir : Iterator<Int> {
    override fun next(): Int = ventrodorsal()

    abstract fun ventrodorsal(): Int
}
