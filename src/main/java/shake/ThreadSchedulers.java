package shake;

import soldier.ResistPrivate;

/** Hands events on to the main thread: each call gives the scheduler of {@link JetSelf#scheduler()}. */
public final class ThreadSchedulers {

    public static ResistPrivate main() {
        return JetSelf.scheduler();
    }
}
