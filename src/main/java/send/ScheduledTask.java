/*
 * Wraps a Runnable for a scheduler and coordinates three slots of the atomic array it extends
 * without locks: the parent group, the Future running the task, and the running thread. Slots move
 * from real values to the sentinel objects by compare-and-set, and a slot holding a sentinel is
 * not given a real value again, so run, dispose and setFuture may race in any order. run records
 * its thread, runs the task, reports errors to JetSelf.onError, leaves the parent, and marks the
 * future slot FINISHED. dispose cancels the Future and leaves the parent, and setFuture cancels a
 * Future that arrives after disposal.
 */
package send;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ScheduledTask extends AtomicReferenceArray<Object> implements Runnable, Callable<Object>, chance.Subscription {

    public static final Object DISPOSED = new Object();

    public static final Object CANCELLED = new Object();

    public static final Object INTERRUPTED = new Object();

    public static final Object FINISHED = new Object();

    static final int PARENT_INDEX = 0;

    static final int FUTURE_INDEX = 1;

    static final int THREAD_INDEX = 2;

    public final Runnable task;

    public ScheduledTask(Runnable task, chance.SubscriptionGroup parent) {
        super(3);
        this.task = task;
        lazySet(PARENT_INDEX, parent);
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    @Override
    public void run() {
        // The thread is recorded so that dispose can tell self-disposal apart from disposal by
        // another thread.
        lazySet(THREAD_INDEX, Thread.currentThread());
        try {
            task.run();
        } catch (Throwable ex) {
            cancer.JetSelf.onError(ex);
        } finally {
            lazySet(THREAD_INDEX, null);
            Object o = get(PARENT_INDEX);
            // Only whichever of run or dispose wins the compare-and-set calls remove, so the
            // parent removes this task at most once.
            if (o != DISPOSED) {
                if (compareAndSet(PARENT_INDEX, o, FINISHED)) {
                    if (o != null) {
                        ((chance.SubscriptionGroup)o).remove(this);
                    }
                }
            }

            // The loop retries because setFuture or dispose may change the slot between get and
            // compareAndSet; a cancelled state is left in place.
            for (;;) {
                o = get(FUTURE_INDEX);
                if (o == CANCELLED || o == INTERRUPTED) {
                    break;
                }
                if (compareAndSet(FUTURE_INDEX, o, FINISHED)) {
                    break;
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        Object o = get(PARENT_INDEX);
        return o == DISPOSED || o == FINISHED;
    }

    @Override
    public void dispose() {
        for (;;) {
            Object o = get(FUTURE_INDEX);
            if (o == FINISHED || o == CANCELLED || o == INTERRUPTED) {
                break;
            }
            // Disposing from the task's own thread stores CANCELLED and calls cancel(false), so it
            // does not interrupt itself; any other thread stores INTERRUPTED and calls
            // cancel(true).
            boolean mayInterruptIfRunning = get(THREAD_INDEX) != Thread.currentThread();
            Object u = mayInterruptIfRunning ? INTERRUPTED : CANCELLED;
            if (compareAndSet(FUTURE_INDEX, o, u)) {
                if (o != null) {
                    ((Future<?>)o).cancel(mayInterruptIfRunning);
                }
                break;
            }
        }

        for (;;) {
            Object o = get(PARENT_INDEX);
            // A null slot means no parent was given, so there is nothing to remove.
            if (o == FINISHED || o == DISPOSED || o == null) {
                return;
            }
            if (compareAndSet(PARENT_INDEX, o, DISPOSED)) {
                ((chance.SubscriptionGroup)o).remove(this);
                return;
            }
        }
    }

    public void setFuture(Future<?> future) {
        for (;;) {
            Object o = get(FUTURE_INDEX);
            if (o == FINISHED) {
                break;
            }
            // A Future set after dispose is cancelled with the interrupt choice that dispose
            // recorded.
            if (o == CANCELLED) {
                future.cancel(false);
                break;
            }
            if (o == INTERRUPTED) {
                future.cancel(true);
                break;
            }
            if (compareAndSet(FUTURE_INDEX, o, future)) {
                break;
            }
        }
    }
}
