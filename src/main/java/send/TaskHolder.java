/*
 * Keeps a task's Future in a single atomic slot, where the sentinel FutureTasks FINISHED and
 * DISPOSED end its life. dispose swaps in DISPOSED and cancels any real Future it replaced,
 * interrupting only when the caller is not runner. setFuture stores a Future unless the slot has
 * already ended, and cancels a Future that arrives after disposal.
 */
package send;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TaskHolder extends AtomicReference<Future<?>> implements chance.Subscription {

    public final Runnable task;

    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(trace.JetSelf.EMPTY_RUNNABLE, null);

    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(trace.JetSelf.EMPTY_RUNNABLE, null);

    /**
     * Compared with the current thread to decide whether cancel may interrupt; this class never
     * assigns it, and while it is null every caller interrupts.
     */
    public Thread runner;

    public TaskHolder(Runnable task) {
        this.task = task;
    }

    @Override
    public final void dispose() {
        Future<?> f = get();
        if (f != FINISHED && f != DISPOSED) {
            if (compareAndSet(f, DISPOSED)) {
                if (f != null) {
                    f.cancel(runner != Thread.currentThread());
                }
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        Future<?> f = get();
        return f == FINISHED || f == DISPOSED;
    }

    public final void setFuture(Future<?> future) {
        // The loop retries when the slot changes between get and compareAndSet.
        for (;;) {
            Future<?> f = get();
            if (f == FINISHED) {
                return;
            }
            if (f == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(f, future)) {
                return;
            }
        }
    }
}
