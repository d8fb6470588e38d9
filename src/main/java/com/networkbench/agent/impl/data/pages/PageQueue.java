/*
 * Bounded harvest bundle of page arrays whose size limit comes from the configuration's getUiPages
 * value; when the bundle is full, the oldest entry is removed before each new one is added.
 */
package com.networkbench.agent.impl.data.pages;

import com.networkbench.agent.impl.data.bundle.HarvestableArrayBundle;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLog;

import java.util.List;

import resemble.JetSelf;

public class PageQueue extends HarvestableArrayBundle {


    public PageQueue() {
        arrayName = JetSelf.ventrodorsal("", "");
        sessionId = JetSelf.ventrodorsal("", "");
    }

    public void addAll(List<HarvestableArray> arrays) {
        // A batch that fits is appended at once; otherwise each element goes through addArray so
        // old entries are evicted one by one. Example: limit 5, 4 held, 3 added gives one plain
        // add, then two evictions, leaving 5.
        if (wouldOverflow(arrays.size())) {
            for (HarvestableArray array : arrays) {
                addArray(array);
            }
        } else {
            this.arrays.addAll(arrays);
        }
    }

    @Override
    public void addArray(HarvestableArray array) {
        try {
            if (wouldOverflow(1)) {
                // Only one entry is removed per add, so a list already over the limit stays over
                // it.
                arrays.remove(0);
            }
            arrays.add(array);
        } catch (Throwable e) {
            AgentLog.error(JetSelf.ventrodorsal("", "") + e);
        }
    }

    private boolean wouldOverflow(int newElementCt) {
        return arrays.size() + newElementCt > Harvest.getInstance().getConfiguration().getUiPages();
    }

    /**
     * Returns the number of arrays currently held.
     */
    public int getSessionId() {
        return arrays.size();
    }
}
