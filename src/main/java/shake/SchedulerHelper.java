package shake;

import soldier.Scheduler;

/** Moves a stream's events on to the main thread (EventStream.compose hands them on there): the scheduler of {@link JetSelf#scheduler()}. */
public final class SchedulerHelper {

    public static Scheduler applySchedulers() {
        return JetSelf.scheduler();
    }
}
