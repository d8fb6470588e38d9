/*
 * Fetches extension configuration from a URL built with the task data version and the query
 * parameter, and reads the JSON reply into the response. A success status hands the nested object
 * to ConfigCache, and its result becomes the response's extension config. An error status copies
 * the nested error code and message onto the response. handleResponse wraps the parse so no
 * exception escapes.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.data.c.ConfigCache;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.JsonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 扩展配置请求
 */
public class ExtensionConfigRequest extends BaseHarvestRequest {

    public ExtensionConfigRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        setPath(StringDecoder.decode("", ""));
    }

    /**
     * A null response or an empty result leaves everything untouched. Otherwise the raw body is
     * stored before any parsing starts.
     */
    private void parseResponse(String result, HarvestResponse response) {
        if (response == null) {
            return;
        }

        if (JsonUtils.isEmpty(result)) {
            return;
        }

        response.setResponseBody(result);

        // Each step has its own try block. A body that isn't JSON, or a missing nested object,
        // logs an error and returns. A missing status field returns silently. A failure inside
        // ConfigCache.load is dropped and leaves the extension config unset.
        synchronized (this) {
            JSONObject o;
            try {
                o = new JSONObject(result);
            } catch (Throwable e) {
                logger.error(StringDecoder.decode("", ""), e);
                return;
            }

            JSONObject data;
            String status;
            try {
                status = o.getString(StringDecoder.decode("", ""));
            } catch (Throwable ex) {
                return;
            }

            try {
                if (status.equals(StringDecoder.decode("", ""))) {

                    try {
                        data = o.getJSONObject(StringDecoder.decode("", ""));
                    } catch (Throwable e) {
                        logger.error(StringDecoder.decode("", ""), e);
                        return;
                    }

                    try {
                        response.setExtensionConfig(ConfigCache.getInstance().load(data));
                    } catch (Throwable ex) {
                    }

                } else if (status.equals(StringDecoder.decode("", ""))) {
                    Map<String, Object> infoMap = new GsonBuilder().create().fromJson(result, new TypeToken<Map<String, Object>>() {
                    }.getType());

                    response.setStatus(StringDecoder.decode("", ""));

                    if (infoMap.get(StringDecoder.decode("", "")) instanceof Map) {
                        Map<String, Object> errorInfo = (Map<String, Object>) infoMap.get(StringDecoder.decode("", ""));
                        // The code arrives as a Gson Double, so 200 becomes 200.0 and is stored as
                        // 200. A non-numeric code throws, and the outer catch logs it.
                        response.setErrorCode(((Double) errorInfo.get(StringDecoder.decode("", ""))).intValue());
                        response.setResultMessage(errorInfo.get(StringDecoder.decode("", "")).toString());
                    }

                    logger.info(response.toString());
                }
            } catch (Throwable e) {
                logger.error(StringDecoder.decode("", ""), e);
            }
        }
    }

    /**
     * Uses the task data version rather than the HTTP data version, the same pattern
     * TaskConfigRequest uses.
     */
    private String buildTaskUrl() {
        return buildUrl(StringDecoder.decode("", "") + NBSAgent.getTaskDataVersion() +
                StringDecoder.decode("", "") + AgentConfig.getInstance().getQueryParam());
    }

    @Override
    public String getRequestUrl() {
        return buildTaskUrl();
    }


    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        try {
            parseResponse(rawResponse, response);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return super.handleResponse(rawResponse, response);
    }
}
