package com.networkbench.agent.impl.harvest.type;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/** A piece of collected data that is reported as a JSON array. */
public abstract class HarvestableArray {
    public abstract JsonArray asJsonArray();

    public JsonElement asJson() {
        return asJsonArray();
    }

    public String toJsonString() {
        return asJson().toString();
    }
}
