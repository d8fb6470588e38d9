package shake;

import soldier.ResistPrivate;

/** Hands events on to the main thread, where the screens that ask for the current thread take them: the scheduler of {@link JetSelf#scheduler()}. */
public final class Threads {

    public static ResistPrivate current() {
        return JetSelf.scheduler();
    }
}
