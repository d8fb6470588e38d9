package shake;

import soldier.Scheduler;

/** Hands events on to the main thread: each call gives the scheduler of {@link JetSelf#scheduler()}. */
public final class MainSchedulers {

    public static Scheduler main() {
        return JetSelf.scheduler();
    }
}
