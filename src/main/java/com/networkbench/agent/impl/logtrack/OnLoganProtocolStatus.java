package com.networkbench.agent.impl.logtrack;

/** Told of each failed call of the log file engine, with the call's name and its error code. */
public interface OnLoganProtocolStatus {
    void loganProtocolStatus(String method, int code);
}
