package com.networkbench.agent.impl.logging;

/** Hands out the agent's one logger. */
public class LoggerFactory {
    private static final AgentLogger LOGGER = new AndroidAgentLogger();

    public static AgentLogger getLogger() {
        return LOGGER;
    }
}
