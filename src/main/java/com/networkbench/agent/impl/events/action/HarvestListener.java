package com.networkbench.agent.impl.events.action;

import com.networkbench.agent.impl.events.DataType;
import com.networkbench.agent.impl.events.EventRecord;

/** A listener for the events of one type. */
public class HarvestListener {
    private final DataType type;

    public HarvestListener(DataType type) {
        this.type = type;
    }

    public DataType getType() {
        return type;
    }

    public void handleEvent(EventRecord event) {
    }

    // Called before a harvest, to drop what is not to be reported.
    public void onHarvestFilter() {
    }
}
