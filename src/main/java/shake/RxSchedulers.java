package shake;

import soldier.ResistPrivate;

/** Hands events on to the main thread: each call gives the scheduler of {@link JetSelf#scheduler()}. */
public final class RxSchedulers {

    public static ResistPrivate applySchedulers() {
        return JetSelf.scheduler();
    }

    public static ResistPrivate ioMain() {
        return JetSelf.scheduler();
    }

    public static ResistPrivate ioToMain() {
        return JetSelf.scheduler();
    }

    public static ResistPrivate mainThread() {
        return JetSelf.scheduler();
    }
}
