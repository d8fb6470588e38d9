/*
 * Holds one process-wide scheduler that runs work on the Android main thread's looper. The static
 * initializer passes a Callable that yields the handler-backed scheduler to bike.JetSelf.execute
 * and keeps the result. Each scheduler() call then returns that value run through
 * bike.JetSelf.applyResult.
 */
package shake;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import soldier.Scheduler;

public final class JetSelf {
    public static final Scheduler scheduler;

    public JetSelf() {
    }

    public static Scheduler scheduler() {
        return bike.JetSelf.applyResult(scheduler);
    }

    /**
     * Gives the same result as scheduler().
     */
    public static Scheduler ventrodorsal() {
        return scheduler();
    }

    static {
        scheduler = bike.JetSelf.execute(new Callable<Scheduler>() {
            public Scheduler call() throws Exception {
                return JetSelf.PrimaryPan.scheduler;
            }
        });
    }

    public static final class PrimaryPan {
        // Scheduler that posts work to the main thread's looper
        public static final Scheduler scheduler = new shake.PrimaryPan(new Handler(Looper.getMainLooper()));
    }
}
