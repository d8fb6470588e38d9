package com.networkbench.agent.impl.crash;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.anr.DataSendTask;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.upload.UploadType;
import com.networkbench.agent.impl.util.AgentException;

/** Sends one stored report to the collector address; the store drops it once it has been taken or refused for good. */
public class CrashDetailRequest implements Runnable {
    private final JsonObject payload;
    private final CrashStore store;
    private final String key;
    private final String address;

    public CrashDetailRequest(JsonObject payload, CrashStore store, String key, String address, boolean useHttps) {
        this.payload = payload;
        this.store = store;
        this.key = key;
        this.address = address;
    }

    @Override
    public void run() {
        try {
            new DataSendTask(payload.toString(), store, key, address, UploadType.STANDARD, "").run();
        } catch (AgentException e) {
            AgentLog.error(e.getMessage());
        }
    }
}
