package com.networkbench.agent.impl.logtrack;

/** Told how the upload of a log file ended: the HTTP status and the collector's answer. */
public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] bytes);
}
