/*
 * Builds a report's extended JSON once, in the constructor, from the config's session, user and
 * device ids, its clock and an optional source. getData and asJsonObject both return that same
 * live object, so a change made through one shows through the other.
 */
package com.networkbench.agent.impl.data;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import java.util.Map;

/** The extended data sent beside a report: who and where it happened, with the report's own details. */
public class ActionRecord {
    private final JsonObject data = new JsonObject();

    public ActionRecord(AgentConfig config, Object source) {
        // With no time given, the record is stamped with the current time.
        this(config, source, System.currentTimeMillis());
    }

    public ActionRecord(AgentConfig config, Object source, long time) {
        data.add("sessionId", new JsonPrimitive(config.getSessionId()));
        data.add("userId", new JsonPrimitive(config.getUserId()));
        data.add("deviceId", new JsonPrimitive(config.getDeviceId()));
        // Time is converted by the config to server time; elapsed is also measured by the config
        // from the same instant.
        data.add("time", new JsonPrimitive(config.toServerTime(time)));
        data.add("elapsed", new JsonPrimitive(config.getElapsedSince(time)));
        // A Map source becomes a nested object, any other non-null source its string form, and a
        // null source leaves the key out.
        if (source instanceof Map) {
            data.add("source", HostUtils.toJsonObject((Map<String, ?>) source));
        } else if (source != null) {
            data.add("source", new JsonPrimitive(source.toString()));
        }
    }

    public JsonObject getData() {
        return data;
    }

    public JsonObject asJsonObject() {
        return data;
    }
}
