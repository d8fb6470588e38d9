/*
 * Collects finished user-action records for harvest. It keeps them in insertion order, skips any
 * lasting 18000 ms or longer, and caps the count at the configured user-action limit by evicting
 * the oldest entry first.
 */
package com.networkbench.agent.impl.data.action;

import com.networkbench.agent.impl.data.bundle.HarvestableArrayBundle;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLog;

import resemble.JetSelf;

public class ActionQueue extends HarvestableArrayBundle {
    public ActionQueue() {
        super.sessionId = JetSelf.ventrodorsal("", "");
        super.arrayName = JetSelf.ventrodorsal("", "");
    }

    /**
     * For example, with a limit of 5 and 5 stored records, index 0 is removed before the new one
     * is added, so the size stays 5. Any failure, including a failing configuration lookup, is
     * caught and logged, and the record is not stored.
     */
    public void addAction(ActionRecord actionEvent) {
        try {
            // The bound is inclusive: a duration of exactly 18000 ms is rejected.
            if (actionEvent.getDuration() >= 18000L) {
                return;
            }
            // Drop the oldest entry once the configured limit is reached
            if (arrays.size() >= Harvest.getInstance().getConfiguration().getUserActions()) {
                arrays.remove(0);
            }
            arrays.add(actionEvent);
        } catch (Throwable e) {
            AgentLog.error(JetSelf.ventrodorsal("", "")+e);
        }
    }
}
