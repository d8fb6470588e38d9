/*
 * A checked exception for agent failures, carrying only a message.
 */
package com.networkbench.agent.impl.util;

public class AgentException extends Exception {
    public AgentException(String message) {
        super(message);
    }
}
