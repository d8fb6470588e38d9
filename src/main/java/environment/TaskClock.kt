/*
 * Abstract time source; subclasses such as SystemTaskClock supply now.
 */
package environment

internal abstract class TaskClock  {
    abstract fun now() : Long
}
