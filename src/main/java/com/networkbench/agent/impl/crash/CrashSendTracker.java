package com.networkbench.agent.impl.crash;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The stored reports (by key) already handed on for sending in this process, so that none is sent twice. */
public class CrashSendTracker {
    private static final Set<String> tracked = ConcurrentHashMap.newKeySet();

    public static void track(String key) {
        tracked.add(key);
    }

    public static boolean isTracked(String key) {
        return tracked.contains(key);
    }
}
