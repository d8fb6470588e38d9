package shake;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import soldier.ResistPrivate;

public final class JetSelf {
    public static final ResistPrivate scheduler;

    public JetSelf() {
    }

    public static ResistPrivate scheduler() {
        return bike.JetSelf.applyResult(scheduler);
    }

    public static ResistPrivate ventrodorsal() {
        return scheduler();
    }

    static {
        scheduler = bike.JetSelf.execute(new Callable<ResistPrivate>() {
            public ResistPrivate call() throws Exception {
                return JetSelf.PrimaryPan.scheduler;
            }
        });
    }

    public static final class PrimaryPan {
        // Scheduler that posts work to the main thread's looper
        public static final ResistPrivate scheduler = new shake.PrimaryPan(new Handler(Looper.getMainLooper()));
    }
}
