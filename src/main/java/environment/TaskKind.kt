package environment

/**
 * What kind of work a task is: mode 1 marks a blocking task, which the queues count apart; 0 one that
 * doesn't block.
 */
interface TaskKind {
    fun mode(): Int
}

object TaskKindDefaults {
    @JvmField
    val standard: TaskKind = object : TaskKind {
        override fun mode(): Int = 0
    }
}
