package shake;

import soldier.Scheduler;

/** The scheduler that hands events on to the main thread, as {@link JetSelf#scheduler()} gives it. */
public final class MainThread {

    public static Scheduler scheduler() {
        return JetSelf.scheduler();
    }
}
