package immediate

/**
 * Told the position of the item picked in a spinner.
 */
abstract class SpinnerSelectListener {
    abstract fun onSelected(position: Int)
}
