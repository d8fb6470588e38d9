package shake;

import soldier.Scheduler;

/** Hands events on to the main thread, where the screens that ask for the current thread take them: the scheduler of {@link JetSelf#scheduler()}. */
public final class Threads {

    public static Scheduler current() {
        return JetSelf.scheduler();
    }
}
