package com.networkbench.agent.impl.crash;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The plugin results that go with the next crash report, by the plugin entry's token. */
public class CrashCollector {
    private final Map<String, JsonObject> pending = new ConcurrentHashMap<String, JsonObject>();

    public Map<String, JsonObject> getPending() {
        return pending;
    }
}
