package shake;

import soldier.ResistPrivate;

/** Moves a stream's events on to the main thread (EventStream.compose hands them on there): the scheduler of {@link JetSelf#scheduler()}. */
public final class SchedulerHelper {

    public static ResistPrivate applySchedulers() {
        return JetSelf.scheduler();
    }
}
