package shake;

import soldier.ResistPrivate;

/** Hands events on to the main thread: each call gives the scheduler of {@link JetSelf#scheduler()}. */
public final class UiThread {

    public static ResistPrivate get() {
        return JetSelf.scheduler();
    }

    public static ResistPrivate scheduler() {
        return JetSelf.scheduler();
    }
}
