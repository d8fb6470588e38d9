package com.networkbench.agent.impl.plugin.dispatch;

/** Lets a plugin run at most once in a minimum interval (60 seconds, as for plugins with no interval set). */
public class RateLimiter {
    private static final long MIN_INTERVAL_MILLIS = 60 * 1000L;
    private long lastRun = 0;

    public synchronized boolean isAllowed(long now) {
        return lastRun == 0 || now - lastRun >= MIN_INTERVAL_MILLIS;
    }

    public synchronized void record(long now) {
        lastRun = now;
    }

    public void markRun(long now) {
        record(now);
    }

    public void markUsed(long now) {
        record(now);
    }
}
