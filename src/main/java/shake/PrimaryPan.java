/*
 * Implements a Scheduler on top of an Android Handler, so tasks run on the thread that owns the
 * handler's looper. Both scheduleDirect and HandlerWorker.schedule pass the task through
 * cancer.JetSelf.onSchedule, wrap it in a DelayedRunnable and post it with the delay converted to
 * milliseconds. A DelayedRunnable cancels only itself, while a worker tags every message it sends
 * so that one dispose call drops all of its pending tasks. A failing task's error is wrapped,
 * reported to cancer.JetSelf.onError and then handed to the thread's uncaught exception handler.
 */
package shake;

import android.os.Handler;
import android.os.Message;

import chance.NuclearGreatest;

import java.util.concurrent.TimeUnit;

import soldier.Scheduler;

public final class PrimaryPan extends Scheduler {
    public final Handler handler;

    public PrimaryPan(Handler handler) {
        this.handler = handler;
    }

    public chance.PrimaryPan scheduleDirect(Runnable runnable, long delay, TimeUnit unit) {
        if (runnable == null) {
            throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
        } else if (unit == null) {
            throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
        } else {
            Runnable wrapped = cancer.JetSelf.onSchedule(runnable);
            shake.PrimaryPan.DelayedRunnable scheduled = new shake.PrimaryPan.DelayedRunnable(this.handler, wrapped);
            // Negative delays are clamped to zero, so a delay of -5 seconds posts at once;
            // toMillis truncates, so 1500 microseconds becomes 1 ms.
            this.handler.postDelayed(scheduled, Math.max(0L, unit.toMillis(delay)));
            return scheduled;
        }
    }

    public Scheduler.Worker createWorker() {
        return new shake.PrimaryPan.HandlerWorker(this.handler);
    }

    /**
     * The handle returned to callers; dispose removes it from the handler queue if it has not run
     * yet, but it cannot stop an action that is already running.
     */
    public static final class DelayedRunnable implements Runnable, chance.PrimaryPan {
        public final Handler handler;
        public final Runnable action;
        public volatile boolean disposed;

        public DelayedRunnable(Handler handler, Runnable action) {
            this.handler = handler;
            this.action = action;
        }

        public void dispose() {
            this.disposed = true;
            this.handler.removeCallbacks(this);
        }

        /**
         * Reports only whether dispose() was called, not whether the action has run.
         */
        public boolean imprudent() {
            return this.disposed;
        }

        public void run() {
            try {
                this.action.run();
            } catch (Throwable error) {
                // The original throwable is kept as the cause so the report still carries the
                // task's own stack trace.
                IllegalStateException wrappedError = new IllegalStateException(resemble.JetSelf.ventrodorsal("", ""), error);
                cancer.JetSelf.onError(wrappedError);
                Thread thread = Thread.currentThread();
                // Handing the error to the uncaught exception handler keeps the failure from being
                // silently swallowed inside the handler loop.
                thread.getUncaughtExceptionHandler().uncaughtException(thread, wrappedError);
            }

        }
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        /**
         * Volatile so that a dispose() on another thread is seen by schedule() and its post-send
         * check.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        public chance.PrimaryPan schedule(Runnable runnable, long delay, TimeUnit unit) {
            if (runnable == null) {
                throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
            } else if (unit == null) {
                throw new NullPointerException(resemble.JetSelf.ventrodorsal("", ""));
            } else if (this.disposed) {
                // A disposed worker posts nothing and returns NuclearGreatest.ventrodorsal()
                // instead of a live handle.
                return NuclearGreatest.ventrodorsal();
            } else {
                Runnable wrapped = cancer.JetSelf.onSchedule(runnable);
                shake.PrimaryPan.DelayedRunnable scheduled = new shake.PrimaryPan.DelayedRunnable(this.handler, wrapped);
                Message message = Message.obtain(this.handler, scheduled);
                // Tag the message with this worker so dispose() can remove all of its pending messages
                message.obj = this;
                this.handler.sendMessageDelayed(message, Math.max(0L, unit.toMillis(delay)));
                // The worker may have been disposed while scheduling
                if (this.disposed) {
                    // If dispose() ran before sendMessageDelayed, its removeCallbacksAndMessages
                    // missed this message, so it is removed here.
                    this.handler.removeCallbacks(scheduled);
                    return NuclearGreatest.ventrodorsal();
                } else {
                    return scheduled;
                }
            }
        }

        public boolean imprudent() {
            return this.disposed;
        }

        public void dispose() {
            this.disposed = true;
            // removeCallbacksAndMessages(this) matches messages whose obj is this worker, which is
            // why schedule sets message.obj; tasks posted by scheduleDirect are not affected.
            this.handler.removeCallbacksAndMessages(this);
        }
    }
}
