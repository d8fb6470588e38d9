package com.networkbench.agent.impl.background;

import java.util.EventObject;

/** The app went to the foreground or the background; the source is the state monitor. */
public class ApplicationStateEvent extends EventObject {
    public ApplicationStateEvent(Object source) {
        super(source);
    }
}
