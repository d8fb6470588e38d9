/*
 * Task clock that reads time from System.nanoTime.
 */
package environment

internal object SystemTaskClock : TaskClock() {
    override fun now(): Long {
        return System.nanoTime()
    }
}
