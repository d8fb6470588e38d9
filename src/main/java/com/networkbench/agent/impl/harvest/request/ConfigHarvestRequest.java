/*
 * Fetches agent configuration from a URL that carries the HTTP data version, and parses the JSON
 * reply, whose status field picks one of two outcomes. On one status, the nested object becomes a
 * HarvestConfiguration set on the response. On the other, Gson reads the body as a map, and the
 * nested error code and message are copied onto the response. The static cachedConfig is read by
 * BaseHarvestRequest.configureConnection to build a request header. recordElapsed stores the
 * request duration in AgentConfig.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.JsonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

public class ConfigHarvestRequest
extends BaseHarvestRequest {
    public static final String resultKey = StringDecoder.decode("", "");
    /**
     * Shared by all instances. It starts empty, and while it stays empty configureConnection sends
     * no header.
     */
    public static String cachedConfig = "";
    public static String cachedSettings = "";
    private final AgentLogger logger2 = LoggerFactory.getLogger();

    public ConfigHarvestRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        this.setPath(StringDecoder.decode("", ""));
    }

    @Override
    public String getRequestUrl() {
        return this.buildUrl(StringDecoder.decode("", "") + NBSAgent.getHttpDataVersion());
    }


    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        // The status code is reset to 0 before parsing, whatever the reply contains.
        response.setStatusCode(0);
        this.parseConfigResponse(response, rawResponse);
        return response;
    }

    @Override
    public void recordElapsed(long startTime) {
        // For example, with a startTime of 1000 and a clock of 1250, a duration of 250 ms is
        // stored.
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - startTime;
        AgentConfig.getInstance().setRequestDuration(elapsed);
    }


    /**
     * Returns without touching the response when response is null or result is empty. Otherwise
     * the raw body is stored first, so it stays on the response even if a later step fails.
     */
    public void parseConfigResponse(HarvestResponse response, String result) {
        if (response == null) {
            return;
        }

        if (JsonUtils.isEmpty(result)) {
            return;
        }

        response.setResponseBody(result);
        // Parsing runs while holding this instance's lock. Any Throwable, such as a missing field
        // or a non-numeric code, is logged as a warning, and the response keeps whatever had been
        // set before the failure.
        synchronized (this) {
            try {
                JSONObject obj = new JSONObject(result);
                String status = obj.getString(StringDecoder.decode("", ""));

                if (status.equals(StringDecoder.decode("", ""))) {
                    JSONObject configJson = obj.getJSONObject(StringDecoder.decode("", ""));
                    HarvestConfiguration config = new HarvestConfiguration();
                    config = config.parseHarvestConfigFromResult(configJson);
                    response.setConfiguration(config);
                } else if (status.equals(StringDecoder.decode("", ""))) {
                    Map<String, Object> infoMap = new GsonBuilder().create().fromJson(result, new TypeToken<Map<String, Object>>() {
                    }.getType());

                    response.setStatus(StringDecoder.decode("", ""));

                    if (infoMap.get(StringDecoder.decode("", "")) instanceof Map) {
                        Map<String, Object> errorInfo = (Map<String, Object>) infoMap.get(StringDecoder.decode("", ""));
                        // Gson reads JSON numbers in an Object map as Double, hence the cast
                        // before intValue. For example, 401 arrives as 401.0 and is stored as 401.
                        response.setErrorCode(((Double) errorInfo.get(StringDecoder.decode("", ""))).intValue());
                        response.setResultMessage(errorInfo.get(StringDecoder.decode("", "")).toString());
                    }

                    logger2.info(response.toString());
                }
            } catch (Throwable e) {
                logger2.warn(StringDecoder.decode("", "") + e.toString());
            }
        }
    }
}
