package com.networkbench.agent.impl.util;

/** The settings the collector hands the agent: the server address that its uploads go to. */
public class AgentSettings {
    private final String serverAddress;

    public AgentSettings(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    @Override
    public String toString() {
        return serverAddress;
    }
}
