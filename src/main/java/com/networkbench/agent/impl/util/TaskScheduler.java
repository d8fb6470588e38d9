package com.networkbench.agent.impl.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Runs one task at a fixed interval on its own thread, and single tasks on the same thread. */
public class TaskScheduler {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    // Runs the task every intervalSeconds, the first time after delaySeconds.
    public synchronized void schedule(Runnable task, int intervalSeconds, int delaySeconds) {
        cancel();
        future = executor.scheduleWithFixedDelay(task, delaySeconds, intervalSeconds, TimeUnit.SECONDS);
    }

    public synchronized void cancel() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    public synchronized boolean isRunning() {
        return future != null && !future.isDone();
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
