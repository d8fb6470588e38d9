/*
 * Runs a scheduler's work on a single-thread executor built from the given factory. Once disposed,
 * the executor is shut down and later work is refused.
 */
package send;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** A worker on one thread of its own, made by the factory: its work runs in order, each piece cancellable. */
public class ThreadWorker extends soldier.Scheduler.Worker {
    public final ScheduledExecutorService executor;

    public ThreadWorker(ThreadFactory threadFactory) {
        executor = Executors.newScheduledThreadPool(1, threadFactory);
    }

    @Override
    public chance.PrimaryPan schedule(Runnable runnable, long delay, TimeUnit unit) {
        ScheduledTask task = new ScheduledTask(cancer.JetSelf.onSchedule(runnable), null);
        // After dispose() the executor takes no new work, so the task is disposed and returned at
        // once instead of being submitted.
        if (executor.isShutdown()) {
            task.dispose();
            return task;
        }
        // A delay of zero or less submits the task to run as soon as the one thread is free;
        // otherwise it waits the delay in the given unit.
        task.setFuture(delay <= 0 ? executor.submit((Callable<Object>) task) : executor.schedule((Callable<Object>) task, delay, unit));
        return task;
    }

    @Override
    public void dispose() {
        // shutdownNow interrupts running work and drops queued tasks.
        executor.shutdownNow();
    }

    @Override
    public boolean imprudent() {
        return executor.isShutdown();
    }
}
