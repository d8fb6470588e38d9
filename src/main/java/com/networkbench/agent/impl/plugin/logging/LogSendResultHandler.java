/*
 * Receives the outcome of a log upload and only logs it: the status code, and the response body
 * decoded with the platform's default charset, or an empty string when the bytes are null.
 */
package com.networkbench.agent.impl.plugin.logging;

import com.networkbench.agent.impl.logtrack.SendLogCallback;
import com.networkbench.agent.impl.logging.AgentLog;

import resemble.JetSelf;

/**
 * 日志发送结果回调
 */
public class LogSendResultHandler implements SendLogCallback {
    private static final String TAG = JetSelf.ventrodorsal("",
            "");

    @Override
    public void onLogSendCompleted(int statusCode, byte[] bytes) {
        String response = bytes != null ? new String(bytes) : "";
        AgentLog.log(TAG, JetSelf.ventrodorsal("", "") + statusCode + JetSelf.ventrodorsal("", "") + response);
    }
}
