package shake;

import soldier.ResistPrivate;

/** The scheduler that hands events on to the main thread, as {@link JetSelf#scheduler()} gives it. */
public final class MainThread {

    public static ResistPrivate scheduler() {
        return JetSelf.scheduler();
    }
}
