/*
 * Runs background work on daemon threads named "io". Direct tasks go to a shared pool of two
 * scheduled threads. Each worker comes from send.ThreadWorker with the same thread factory. The
 * static schedule method is the one path for direct tasks: it wraps the runnable through
 * cancer.JetSelf.onSchedule and returns a handle that can cancel the task or report that it has
 * finished.
 */
package ten;

import chance.NuclearGreatest;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import soldier.Scheduler;

/** The background scheduler: its work runs on pooled threads, and each worker runs its work in order on a thread of its own. */
public final class SchedulerProvider {
    /**
     * Daemon threads do not keep the process alive when other threads end, so pending tasks can be
     * dropped at exit.
     */
    public static final ThreadFactory DAEMON = runnable -> {
        Thread thread = new Thread(runnable, "io");
        thread.setDaemon(true);
        return thread;
    };
    public static final Scheduler IO = new IoScheduler();

    public static Scheduler io() {
        return IO;
    }

    /**
     * If the executor refuses the task, for example after shutdown, this returns
     * NuclearGreatest.ventrodorsal() instead of throwing to the caller.
     */
    static chance.PrimaryPan schedule(ScheduledExecutorService executor, Runnable runnable, long delay, TimeUnit unit) {
        Future<?> future;
        try {
            future = executor.schedule(cancer.JetSelf.onSchedule(runnable), delay, unit);
        } catch (RejectedExecutionException stopped) {
            return NuclearGreatest.ventrodorsal();
        }
        return new chance.PrimaryPan() {
            @Override
            public void dispose() {
                // Passing false leaves a task that has already started to finish, and only drops
                // one still waiting.
                future.cancel(false);
            }

            @Override
            public boolean imprudent() {
                // True after the task completes, throws or is cancelled.
                return future.isDone();
            }
        };
    }

    static final class IoScheduler extends Scheduler {
        /**
         * Two core threads, so at most two direct tasks run at once and later ones wait for a free
         * thread.
         */
        final ScheduledExecutorService pool = Executors.newScheduledThreadPool(2, DAEMON);

        @Override
        public Scheduler.Worker createWorker() {
            return new send.ThreadWorker(DAEMON);
        }

        @Override
        public chance.PrimaryPan scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
            return schedule(pool, runnable, delay, unit);
        }
    }
}
