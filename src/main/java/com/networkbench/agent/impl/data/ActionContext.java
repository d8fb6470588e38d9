package com.networkbench.agent.impl.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;

/**
 * The agent's state that goes with a reported action: whose it is (a user, a session or an app version), when,
 * and the device, session and app it happened in.
 */
public class ActionContext extends HarvestableObject {
    private final AgentConfig config;
    private final String id;
    private final long time;

    public ActionContext(AgentConfig config, String id, long time) {
        this.config = config;
        this.id = id;
        this.time = time;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();
        json.add("id", new JsonPrimitive(id == null ? "" : id));
        json.add("time", new JsonPrimitive(config.toServerTime(time)));
        json.add("deviceId", new JsonPrimitive(String.valueOf(config.getDeviceId())));
        json.add("sessionId", new JsonPrimitive(String.valueOf(config.getSessionId())));
        json.add("appVersion", new JsonPrimitive(String.valueOf(config.getAppVersion())));
        return json;
    }
}
