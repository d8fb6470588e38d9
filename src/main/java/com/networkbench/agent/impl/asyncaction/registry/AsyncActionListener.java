package com.networkbench.agent.impl.asyncaction.registry;

/**
 * A page or action kept in the registry until its work beside the main thread is over: it hears of async
 * events, and is reported once it has expired.
 */
public interface AsyncActionListener {
    boolean isExpired();

    void report();

    // True when it can't be kept: it never started, or took too long.
    boolean isTimedOutAfterStart();

    void onAsyncEvent(long timestamp, String uuid);
}
