package twin

/** Takes the top (last) entry off a list used as a stack. */
object StackUtils {
    fun <T> pop(stack: MutableList<T>): T = stack.removeAt(stack.size - 1)
}

/** Reads the top (last) entry of a list used as a stack. */
object StackReader {
    fun <T> peek(stack: List<T>): T = stack[stack.size - 1]
}
