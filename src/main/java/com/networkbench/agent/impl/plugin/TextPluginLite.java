/*
 * Performs the same text lookup as TextPlugin: the key from the request data selects a value from
 * a string map in the manager's attributes. The task counts as finished only when that value is
 * non-empty. Unlike TextPlugin, execute has no try block, so the reporter is notified only when
 * the check returns normally.
 */
package com.networkbench.agent.impl.plugin;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import resemble.StringResolver;

public class TextPluginLite extends PluginTask {
    /**
     * Static, so this limiter is separate from TextPlugin's and is shared by every TextPluginLite.
     */
    private static RateLimiter limiter = new RateLimiter();
    public JSONObject json;
    public String key;
    public String value;

    public TextPluginLite(PluginManager manager, CacheEntry entry) {
        super(HarvestableType.OBJECT, manager, entry);
        filter = new ConfigFilter(entry.data, (String) manager.getAttributes().get(StringResolver.resolve("", "")));
        parseConfig(manager.getAttributes());
    }

    @Override
    public void execute() {
        if (TextUtils.isEmpty(value)) {
            finished = false;
        } else {
            finished = true;
        }
        reporter.pluginFinished(request.key);
    }

    @Override
    public JsonObject asJsonObject() {
        if (TextUtils.isEmpty(value)) {
            // An empty value clears finished before serializing, and a null value is written as
            // "".
            finished = false;
        }
        JsonObject content = new JsonObject();
        content.add(key, new JsonPrimitive(value == null ? "" : value));
        JsonObject result = new JsonObject();
        result.add(StringResolver.resolve("", ""), content);
        return result;
    }

    @Override
    public boolean allowRun() {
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
        try {
            key = request.data.optString(StringResolver.resolve("", ""), "");
            HashMap<String, String> configs = (HashMap<String, String>) attrs.get(StringResolver.resolve("", ""));
            if (configs != null) {
                // The lookup uses the lowercased key. If no entry matches, value stays null and
                // execute marks the task unfinished.
                value = configs.get(String.valueOf(key).toLowerCase());
            }
        } catch (Throwable e) {
            // Failures such as null request data or a wrongly typed map only mark the task
            // unfinished.
            finished = false;
        }
    }
}
