/*
 * Plugin task that reports a JSON array. The constructor keeps the request data, and asJsonObject
 * nests the items array in a content object inside the result. Rate limiting can throttle runs,
 * and keyword matching always passes.
 */
package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import org.json.JSONObject;

import resemble.StringResolver;

public class ArrayPlugin extends PluginTask {
    /**
     * Static, so one limiter and its recorded times are shared by every ArrayPlugin instance.
     */
    private static RateLimiter limiter = new RateLimiter();

    public JSONObject json;

    public int count;
    public JsonArray items;

    public ArrayPlugin(PluginManager manager, CacheEntry entry) {
        super(HarvestableType.OBJECT, manager, entry);
        parseConfig(manager.getAttributes());
    }


    @Override
    public JsonObject asJsonObject() {
        JsonObject countObject = new JsonObject();
        countObject.add(StringResolver.resolve("", ""), new JsonPrimitive(count));

        JsonObject content = new JsonObject();

        // If items is still null, Gson stores a JSON null under this key instead of leaving the
        // key out.
        content.add(StringResolver.resolve("", ""), items);

        JsonObject result = new JsonObject();
        result.add(StringResolver.resolve("", ""), content);

        return result;
    }

    @Override
    public boolean allowRun() {
        // Only rate-limited tasks consult the limiter. An allowed run records the current time, so
        // it counts against later checks.
        if (rateLimited) {
            if (!limiter.isAllowed(System.currentTimeMillis())) {
                return false;
            } else {
                limiter.record(System.currentTimeMillis());
                return true;
            }
        }
        return true;
    }

    @Override
    public void parseConfig(Map<String, Object> attrs) {
        // The attribute map is ignored here; only the request's own data is kept.
        json = request.data;
    }

    @Override
    public boolean matchesKeyword() {
        return true;
    }
}
