/*
 * Runs background tasks one at a time on a single-thread executor reached through one shared
 * instance. stop sets the stopped flag and shuts the executor down. The next execute then replaces
 * the executor and clears the flag. The static flags are volatile so tasks on the executor thread
 * see changes made elsewhere.
 */
package com.networkbench.agent.impl.floatbtnmanager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the agent's plugin tasks in the background, and tells them whether the diagnosis window is showing
 * (its results then stay open to be shown) and whether the tasks have been stopped.
 */
public class FloatButtonManager {
    private static final FloatButtonManager INSTANCE = new FloatButtonManager();
    private static volatile boolean floatWindowShowing = false;
    private static volatile boolean stopped = false;
    /**
     * Not final because execute swaps in a new executor after stop.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public static FloatButtonManager getInstance() {
        return INSTANCE;
    }

    public synchronized void execute(Runnable task) {
        // After shutdownNow the old executor rejects tasks, so a fresh one is made here and tasks
        // submitted after stop still run.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Cleared before the task is queued so the new task does not see the earlier stop.
        stopped = false;
        executor.execute(task);
    }

    public void post(Runnable task) {
        execute(task);
    }

    public void submit(Runnable task) {
        execute(task);
    }

    public synchronized void stop() {
        stopped = true;
        // shutdownNow interrupts the running task and drops any that are queued.
        executor.shutdownNow();
    }

    public static void setFloatWindowShowing(boolean showing) {
        floatWindowShowing = showing;
    }

    public static boolean isFloatWindowShowing() {
        return floatWindowShowing;
    }

    public static boolean isActive() {
        return floatWindowShowing;
    }

    public static boolean shouldResetFinished() {
        return floatWindowShowing;
    }

    public static boolean isStopped() {
        return stopped;
    }

    public static boolean isCancelled() {
        return stopped;
    }

    public static boolean isSuppressed() {
        return stopped;
    }

    public static boolean isDisabled() {
        return stopped;
    }
}
