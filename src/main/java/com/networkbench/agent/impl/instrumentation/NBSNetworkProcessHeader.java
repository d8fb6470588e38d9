package com.networkbench.agent.impl.instrumentation;

/** Reads a header of the traced request by its name, for the headers the agent is set to record. */
public interface NBSNetworkProcessHeader {
    String getFilterHeader(String name);
}
