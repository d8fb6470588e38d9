/*
 * Plugin task that collects cell info samples. parseConfig reads a samples array and a limit from
 * the request data, and execute passes them to CellInfoCollector when cell info is enabled in
 * AgentConfig. asJsonObject serializes each collected PluginStats into an array nested in content
 * and result objects.
 */
package com.networkbench.agent.impl.plugin.cellinfo;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import resemble.StringResolver;

/**
 * 按配置采集样本数据的Plugin任务。
 */

public class SamplePlugin extends PluginTask {

    private static RateLimiter limiter = new RateLimiter();
    private JSONArray samples;
    private int limit;
    /**
     * Starts as an empty list; execute replaces it with whatever the collector returns.
     */
    private List<PluginStats> entries = new ArrayList<PluginStats>();

    public JSONObject config;

    public SamplePlugin(PluginManager manager, CacheEntry entry) {
        super(HarvestableType.OBJECT, manager, entry);
        parseConfig(manager.getAttributes());
    }

    @Override
    public void execute() {
        try {
            if (AgentConfig.getInstance().isCellInfoEnabled()) {
                // When cell info is disabled, entries keeps its previous contents.
                entries = CellInfoCollector.getInstance().collectCellInfos(samples, limit);
            }
            // finished is set only when the result is non-empty; otherwise it keeps its earlier
            // value and is not reset to false.
            if (entries != null && entries.size() > 0) {
                finished = true;
            }
        } catch (Throwable e) {
            logger.error(StringResolver.resolve("", ""), e);
        } finally {
            // Placed in finally so the reporter hears of completion even if collection throws.
            reporter.pluginFinished(request.key);
        }
    }

    @Override
    public JsonObject asJsonObject() {
        JsonArray sampleArray = new JsonArray();
        for (PluginStats sample : entries) {
            JsonObject json = sample.asJson();
            sampleArray.add(json);
        }
        JsonObject content = new JsonObject();
        content.add(StringResolver.resolve("", ""), sampleArray);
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
            config = request.data;
            // With no request data the task is marked unfinished, which leaves samples null and
            // limit 0.
            if (config == null) {
                finished = false;
                return;
            }
            samples = config.optJSONArray(StringResolver.resolve("", ""));
            // optJSONArray returns null and optInt returns 0 when the key is missing, and these
            // values go to the collector unchanged.
            limit = config.optInt(StringResolver.resolve("", ""));
        } catch (Throwable e) {
        }
    }

    @Override
    public boolean matchesKeyword() {
        return true;
    }
}
