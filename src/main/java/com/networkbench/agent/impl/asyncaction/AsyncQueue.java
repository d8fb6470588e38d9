package com.networkbench.agent.impl.asyncaction;

import com.networkbench.agent.impl.data.pages.PageCache;
import com.networkbench.agent.impl.data.type.PageTraceData;
import com.networkbench.agent.impl.data.type.SlowStartState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The work still running: actions until they finish, and the traces of reported pages, which count an action
 * that ends while they are young as work of their own.
 */
public class AsyncQueue {
    private static final AsyncQueue INSTANCE = new AsyncQueue();
    private final List<AsyncAction> actions = new CopyOnWriteArrayList<AsyncAction>();
    private final List<PageTraceData> pages = new CopyOnWriteArrayList<PageTraceData>();

    public static AsyncQueue getInstance() {
        return INSTANCE;
    }

    public void enqueue(AsyncAction action) {
        actions.add(action);
    }

    public void enqueue(PageTraceData page) {
        pages.add(page);
    }

    public void complete(AsyncAction action, long endTime) {
        if (!actions.remove(action)) {
            return;
        }
        action.unit.exitTimestamp = endTime;
        for (PageTraceData page : pages) {
            if (endTime - page.getStartTime() >= PageCache.maxAgeMs) {
                pages.remove(page);
            } else if (endTime > page.getStartTime()) {
                page.recordAsync(endTime, action.unit.metricName, SlowStartState.CallType.ASYNC);
            }
        }
    }
}
