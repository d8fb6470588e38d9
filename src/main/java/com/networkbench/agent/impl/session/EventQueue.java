package com.networkbench.agent.impl.session;

import com.networkbench.agent.impl.data.bundle.HarvestableArrayBundle;

/** The session's events kept for the next upload. */
public class EventQueue extends HarvestableArrayBundle {
    public void addEvent(Event event) {
        addArray(event);
    }
}
