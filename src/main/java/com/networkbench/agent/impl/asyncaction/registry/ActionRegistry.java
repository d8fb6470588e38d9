package com.networkbench.agent.impl.asyncaction.registry;

import com.networkbench.agent.impl.logging.AgentLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import resemble.StringDecoder;

public class ActionRegistry {
    private static final String TAG = StringDecoder.decode("", "");
    public static final ActionRegistry INSTANCE = new ActionRegistry();
    public List<AsyncAction> actions = new CopyOnWriteArrayList<>();

    public List<AsyncAction> getActions() {
        return actions;
    }

    public void removeExpired() {
        List<AsyncAction> expired = new ArrayList<>();
        for (AsyncAction action : actions) {
            if (action.isExpired()) {
                expired.add(action);
            }
        }
        for (AsyncAction exp : expired) {
            exp.release();
        }
        actions.removeAll(expired);
    }

    public void addAction(AsyncAction action) {
        if (actions.contains(action)) {
            AgentLog.e(TAG, StringDecoder.decode("", ""));
            return;
        }
        if (action.isRejected()) {
            AgentLog.e(TAG, StringDecoder.decode("", "") + action.hashCode());
            return;
        }
        actions.add(action);
    }

    public void dispatchEvent(long ts, String msg) {
        for (AsyncAction action : actions) {
            action.onEvent(ts, msg);
        }
    }
}
