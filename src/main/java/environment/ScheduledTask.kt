/*
 * Base for runnable tasks that carry a submission time and a TaskKind.
 */
package environment

internal abstract class ScheduledTask(@JvmField var submissionTime : Long, @JvmField var kind : TaskKind) : Runnable {

    constructor() : this(0, TaskKindDefaults.standard)

}
