package com.networkbench.agent.impl.instrumentation;

import java.util.UUID;

/** One timed segment of a trace: its name, its id and its parent's, and when it was entered and left. */
public class NBSUnit {
    public String metricName;
    public UUID myUUID = UUID.randomUUID();
    public UUID parentUUID;
    public long entryTimestamp;
    public long exitTimestamp;
}
