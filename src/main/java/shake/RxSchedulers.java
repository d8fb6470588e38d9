package shake;

import soldier.Scheduler;

/** Hands events on to the main thread: each call gives the scheduler of {@link JetSelf#scheduler()}. */
public final class RxSchedulers {

    public static Scheduler applySchedulers() {
        return JetSelf.scheduler();
    }

    public static Scheduler ioMain() {
        return JetSelf.scheduler();
    }

    public static Scheduler ioToMain() {
        return JetSelf.scheduler();
    }

    public static Scheduler mainThread() {
        return JetSelf.scheduler();
    }
}
