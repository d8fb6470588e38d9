/*
 * Runs a configured HTTP probe as a plugin task and reports the outcome. The constructor reads the
 * URL, a limit, header keys and the sequence value from the request data. execute hands a
 * ProbeRunnable to FloatButtonManager, which builds an HttpProbeResult, runs it and signals
 * completion through reporter.pluginFinished. asJsonObject serializes that result, so it must only
 * be called after the runnable has created it. When rateLimited is set, allowRun checks one
 * RateLimiter shared by every instance.
 */
package com.networkbench.agent.impl.plugin.httpprobe;

import android.text.TextUtils;

import com.networkbench.agent.impl.data.c.CacheEntry;
import com.networkbench.agent.impl.floatbtnmanager.FloatButtonManager;
import com.networkbench.agent.impl.harvest.type.HarvestableType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.plugin.dispatch.PluginManager;
import com.networkbench.agent.impl.plugin.dispatch.RateLimiter;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.networkbench.agent.impl.util.NetworkUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import resemble.JetSelf;

public class HttpProbeTask extends PluginTask {
    public JSONObject config;
    private String url;
    private int maxAttempts = 5;
    public HashMap<String, String> values = new HashMap<>();
    private HttpProbeResult result;
    private JSONArray keys;
    /**
     * Static, so all probe tasks share one limit.
     */
    private static RateLimiter limiter = new RateLimiter();

    public HttpProbeTask(PluginManager manager, CacheEntry request) {
        super(HarvestableType.OBJECT, manager, request);
        parseConfig(manager.getAttributes());
    }

    /**
     * If request.data is null, the first lookup throws into its own catch and sets finished false,
     * and the next lookup ends in the outer catch, so url stays null, maxAttempts 5, keys null and
     * sequence keeps its inherited value.
     */
    @Override
    public void parseConfig(Map<String, Object> attrs) {
        try {
            config = request.data;
            try {
                url = config.optString(JetSelf.ventrodorsal("", ""));
            } catch (Throwable ignore) {
                finished = false;
            }
            // Falls back to 5 when the key is missing or not numeric.
            maxAttempts = config.optInt(JetSelf.ventrodorsal("", ""), 5);
            try {
                keys = config.optJSONArray(JetSelf.ventrodorsal("", ""));
            } catch (Throwable ignore) {
                keys = null;
            }
            try {
                sequence = config.optInt(JetSelf.ventrodorsal("", ""), 60);
            } catch (Throwable ignored) {
                sequence = 60;
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * A true answer has already been recorded in the limiter through markRun, so a caller that
     * gets true should go on to run.
     */
    @Override
    public boolean allowRun() {
        if (rateLimited) {
            if (limiter.isAllowed(System.currentTimeMillis())) {
                limiter.markRun(System.currentTimeMillis());
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean matchesKeyword() {
        return true;
    }

    /**
     * Reads result fields directly, so ProbeRunnable must have assigned result first. For each
     * configured key found in the response headers only the first header value is kept. Matching
     * is exact, and values is a field, so entries from earlier calls remain; ip and cname are
     * guarded against null.
     */
    @Override
    public JsonObject asJsonObject() {
        JsonObject probeDetail = new JsonObject();
        JsonArray headerValues = new JsonArray();
        if (keys != null) {
            for (int i = 0; i < keys.length(); i++) {
                String key = String.valueOf(keys.opt(i));
                if (result.headers.containsKey(key)) {
                    values.put(key, result.headers.get(key).get(0));
                }
                headerValues.add(new JsonPrimitive(key));
            }
        }
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(url));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result.host));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result.ip == null ? "" : result.ip));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result.cname == null ? "" : result.cname));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result.timestamp));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result.port));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result == null ? 0 : result.durationMs));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result.bytes));
        probeDetail.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(result == null ? "" : result.error));
        JsonObject headers = HostUtils.toJsonObject(values);
        probeDetail.add(JetSelf.ventrodorsal("", ""), headers);
        // The detail object is nested one level inside the returned body under a single key.
        JsonObject body = new JsonObject();
        body.add(JetSelf.ventrodorsal("", ""), probeDetail);
        return body;
    }

    public class ProbeRunnable implements Runnable {

        /**
         * The result is created before the network check so an error can be recorded on it.
         * Without a network, finished is set and the method returns. With an empty URL it returns
         * with finished unchanged and nothing executed, and in both cases the finally still
         * reports completion.
         */
        @Override public void run() {
            try {
                try {
                    HttpProbeTask.this.result = new HttpProbeResult(url, maxAttempts);
                    if (!NetworkUtils.isNetworkAvailable(AgentConfig.getInstance().getContext())) {
                        result.error = JetSelf.ventrodorsal("", "");
                        finished = true;
                        AgentLog.error(JetSelf.ventrodorsal("", ""));
                        return;
                    }
                    if (!TextUtils.isEmpty(url)) {
                        HttpProbeTask.this.result.execute();
                    } else {
                        return;
                    }
                } catch (Throwable t) {
                    logger.error(JetSelf.ventrodorsal("", "") + t.getMessage());
                    finished = true;
                    if (result != null) {
                        result.error = t.getMessage();
                    }
                    // An interruption leaves the task unfinished, while other failures count as
                    // finished with the exception message as error.
                    if (t instanceof InterruptedException) {
                        finished = false;
                    }
                    return;
                }
                finished = true;
            } finally {
                // Both branches report the same key; the branch only decides whether finished is
                // cleared first, so FloatButtonManager can force the task to count as unfinished.
                if (FloatButtonManager.shouldResetFinished()) {
                    finished = false;
                    reporter.pluginFinished(request.key);
                } else {
                    reporter.pluginFinished(request.key);
                }
            }
        }
    }

    @Override
    public void execute() {
        // Returns once the runnable is handed over; completion is signalled through
        // reporter.pluginFinished, not by this method.
        FloatButtonManager.getInstance().execute(new ProbeRunnable());
    }
}
