/*
 * Records a named user action with its type and attributes, and turns it into a JSON object for
 * upload. The time is taken on the device clock when the record is built. It is moved onto the
 * collector's clock only when serialized, so an offset set later through AgentConfig still applies
 * to records made earlier.
 */
package com.networkbench.agent.impl.profile;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;

import java.util.Map;

/** A user action that the app reported by name: its type, its attributes and when it happened. */
public class ActionRecord extends HarvestableObject {
    private final String actionName;
    private final String actionType;
    private final Map<String, Object> attributes;
    /**
     * Device milliseconds at construction; asJsonObject adds the offset current at that call.
     */
    private final long time = System.currentTimeMillis();

    public ActionRecord(String actionName, String actionType, Map<String, Object> attributes) {
        this.actionName = actionName;
        this.actionType = actionType;
        this.attributes = attributes;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = new JsonObject();
        json.add("name", new JsonPrimitive(actionName));
        json.add("type", new JsonPrimitive(actionType));
        json.add("time", new JsonPrimitive(AgentConfig.getInstance().toServerTime(time)));
        // A null map leaves the "attributes" key out rather than writing a JSON null.
        if (attributes != null) {
            json.add("attributes", HostUtils.toJson(attributes));
        }
        return json;
    }
}
