package com.networkbench.agent.impl.events;

/** One recorded event, handed to the event listeners by its type. */
public interface EventRecord {
    DataType getType();

    long getTimestamp();
}
