package shake;

import soldier.ResistPrivate;

/** Moves a stream's events on to the main thread (EventStream.compose hands them on there): the scheduler of {@link JetSelf#scheduler()}. */
public final class ThreadTransformer {

    public static ResistPrivate create() {
        return JetSelf.scheduler();
    }
}
