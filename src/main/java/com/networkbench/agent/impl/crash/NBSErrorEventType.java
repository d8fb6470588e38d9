package com.networkbench.agent.impl.crash;

/** The kinds of error event the agent counts. */
public enum NBSErrorEventType {
    anr, customError
}
