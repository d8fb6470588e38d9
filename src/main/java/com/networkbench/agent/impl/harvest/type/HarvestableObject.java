package com.networkbench.agent.impl.harvest.type;

import com.google.gson.JsonObject;

/** A piece of collected data that is reported as a JSON object. */
public abstract class HarvestableObject {
    public abstract JsonObject asJsonObject();

    public JsonObject asJson() {
        return asJsonObject();
    }

    public String toJsonString() {
        return asJson().toString();
    }
}
