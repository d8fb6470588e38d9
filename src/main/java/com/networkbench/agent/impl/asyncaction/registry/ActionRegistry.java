package com.networkbench.agent.impl.asyncaction.registry;

import com.networkbench.agent.impl.logging.AgentLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import resemble.StringDecoder;

/**
 * Keeps a process-wide list of async action listeners, sends events to each of them and sweeps out
 * expired ones after they report. The list is copy-on-write, so dispatchEvent and removeExpired
 * iterate over a snapshot while other threads add entries.
 */
public class ActionRegistry {
    private static final String TAG = StringDecoder.decode("", "");
    public static final ActionRegistry INSTANCE = new ActionRegistry();
    public List<AsyncActionListener> actions = new CopyOnWriteArrayList<>();

    public List<AsyncActionListener> getActions() {
        return actions;
    }

    public void removeExpired() {
        // Expired entries are collected first and each reports before a single removeAll drops
        // them all.
        List<AsyncActionListener> expired = new ArrayList<>();
        for (AsyncActionListener action : actions) {
            if (action.isExpired()) {
                expired.add(action);
            }
        }
        for (AsyncActionListener exp : expired) {
            exp.report();
        }
        actions.removeAll(expired);
    }

    public void addAction(AsyncActionListener action) {
        // Duplicates, by equals, and actions already timed out at registration are logged and
        // never added.
        if (actions.contains(action)) {
            AgentLog.e(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (action.isTimedOutAfterStart()) {
            AgentLog.e(TAG, StringDecoder.decode("", "") + action.hashCode());
            return;
        }
        actions.add(action);
    }

    public void dispatchEvent(long ts, String msg) {
        // Every listener gets the same timestamp and message in list order; an exception from one
        // stops delivery to the listeners after it.
        for (AsyncActionListener action : actions) {
            action.onAsyncEvent(ts, msg);
        }
    }
}
