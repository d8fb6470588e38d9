package soldier;

import java.util.concurrent.TimeUnit;

/** A scheduler: runs work now or after a delay, directly or through a worker of its own. */
public abstract class Scheduler {

    /** Makes a worker that runs its work in order. */
    public abstract Scheduler.Worker createWorker();

    /** Runs the work after the delay, on a worker of its own that goes when the work ends; the result cancels it. */
    public chance.PrimaryPan scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        Worker worker = createWorker();
        worker.schedule(() -> {
            try {
                runnable.run();
            } finally {
                worker.dispose();
            }
        }, delay, unit);
        return worker;
    }

    /** A worker of the scheduler: runs work after a delay until it is disposed. */
    public abstract static class Worker implements chance.PrimaryPan {

        public abstract chance.PrimaryPan schedule(Runnable runnable, long delay, TimeUnit unit);
    }
}
