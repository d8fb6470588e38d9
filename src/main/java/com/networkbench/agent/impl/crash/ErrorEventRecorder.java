/*
 * Keeps a running count of error events per NBSErrorEventType and the time string of the latest
 * one, in one shared instance. CrashSummary reads the counts through getCount.
 */
package com.networkbench.agent.impl.crash;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Counts the error events of each kind and keeps the time of the last one. */
public class ErrorEventRecorder {
    private static final ErrorEventRecorder INSTANCE = new ErrorEventRecorder();
    private final Map<NBSErrorEventType, Integer> counts = new ConcurrentHashMap<NBSErrorEventType, Integer>();
    private final Map<NBSErrorEventType, String> lastTimes = new ConcurrentHashMap<NBSErrorEventType, String>();

    public static ErrorEventRecorder getInstance() {
        return INSTANCE;
    }

    public int getCount(NBSErrorEventType type) {
        Integer count = counts.get(type);
        // A type that has never been recorded counts as 0.
        return count == null ? 0 : count;
    }

    /**
     * Synchronized so that two concurrent records cannot both read the same count and lose an
     * increment.
     */
    public synchronized void record(NBSErrorEventType type, String time) {
        Integer count = counts.get(type);
        counts.put(type, count == null ? 1 : count + 1);
        lastTimes.put(type, time);
    }
}
