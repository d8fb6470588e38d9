/*
 * Fetches task configuration from a URL built with the task data version and the query parameter.
 * Reply handling mirrors ConfigHarvestRequest: the status code is set to 0, then the JSON status
 * field chooses between building a HarvestConfiguration and copying an error code and message onto
 * the response. Unlike that class, it uses TextUtils for the empty check and records no elapsed
 * time.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * 任务配置请求
 */
public class TaskConfigRequest extends BaseHarvestRequest {

    public TaskConfigRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        setPath(StringDecoder.decode("", ""));
    }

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
        // The status code is reset to 0 before parsing, whatever the reply holds.
        response.setStatusCode(0);
        parseConfigResponse(response, rawResponse);
        return response;
    }

    public void parseConfigResponse(HarvestResponse response, String result) {
        if (response == null) {
            return;
        }

        // TextUtils.isEmpty treats null and "" alike, so either one returns early and leaves the
        // response body unset.
        if (TextUtils.isEmpty(result)) {
            return;
        }

        response.setResponseBody(result);
        // Parsing runs under this instance's lock. Any Throwable is logged as a warning and leaves
        // the fields that were already set in place.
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
                        // Gson yields Double for numbers, so a code of 500 arrives as 500.0 and is
                        // stored as 500.
                        response.setErrorCode(((Double) errorInfo.get(StringDecoder.decode("", ""))).intValue());
                        response.setResultMessage(errorInfo.get(StringDecoder.decode("", "")).toString());
                    }

                    logger.info(response.toString());
                }
            } catch (Throwable e) {
                logger.warn(StringDecoder.decode("", "") + e.toString());
            }
        }
    }
}
