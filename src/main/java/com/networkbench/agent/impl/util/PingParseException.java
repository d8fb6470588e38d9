package com.networkbench.agent.impl.util;

/** The output of a ping run could not be read. */
public class PingParseException extends Exception {
    public PingParseException(String message) {
        super(message);
    }
}
