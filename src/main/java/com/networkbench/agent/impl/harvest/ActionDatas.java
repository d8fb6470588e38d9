/*
 * Holds the traced requests waiting for upload in a thread-safe list. add appends and allows
 * duplicates, remove drops the first equal entry, and getActionDatas hands out the live list.
 */
package com.networkbench.agent.impl.harvest;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The traced requests waiting for the next upload. */
public class ActionDatas {
    /**
     * CopyOnWriteArrayList iterators read a snapshot, so walking the list while requests are added
     * does not throw.
     */
    private final List<ActionData> actionDatas = new CopyOnWriteArrayList<ActionData>();

    public void add(ActionData actionData) {
        actionDatas.add(actionData);
    }

    public void remove(ActionData actionData) {
        actionDatas.remove(actionData);
    }

    public Collection<ActionData> getActionDatas() {
        return actionDatas;
    }

    public int count() {
        return actionDatas.size();
    }
}
