package com.networkbench.agent.impl.harvest.type;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Collected data of a given kind, reported as JSON. */
public abstract class BaseHarvestable {
    private final HarvestableType type;

    public BaseHarvestable(HarvestableType type) {
        this.type = type;
    }

    public abstract JsonObject asJsonObject();

    public JsonElement asJson() {
        return asJsonObject();
    }
}
