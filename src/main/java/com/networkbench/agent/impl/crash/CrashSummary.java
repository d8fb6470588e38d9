package com.networkbench.agent.impl.crash;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The error events counted so far, by kind, for the reports that carry them. */
public class CrashSummary {
    public static JsonElement collect() {
        JsonObject summary = new JsonObject();
        for (NBSErrorEventType type : NBSErrorEventType.values()) {
            summary.addProperty(type.name(), ErrorEventRecorder.getInstance().getCount(type));
        }
        return summary;
    }
}
