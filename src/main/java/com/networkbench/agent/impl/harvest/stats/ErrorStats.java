package com.networkbench.agent.impl.harvest.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Counts the agent's own failures by kind (storage, user action records) with their last code. */
public class ErrorStats {
    public static final int STORAGE_ERROR = 1;
    public static final int USER_ACTION_ERROR = 2;
    private static final ErrorStats INSTANCE = new ErrorStats();
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<Integer, Integer>();
    private final Map<Integer, Integer> lastCodes = new ConcurrentHashMap<Integer, Integer>();

    public static ErrorStats getInstance() {
        return INSTANCE;
    }

    // Counts the failure; a fatal one also keeps its code.
    public synchronized void record(int kind, int code, boolean fatal) {
        Integer count = counts.get(kind);
        counts.put(kind, count == null ? 1 : count + 1);
        if (fatal) {
            lastCodes.put(kind, code);
        }
    }
}
