/*
 * Fetches configuration from the server and turns its JSON reply into shared state. handleResponse
 * passes the body to processBody, which parses it with Gson into a map and branches on a status
 * field. On one value it saves the raw body through SettingsWriter, sets the status and message,
 * and loads the map into the HarvestConfig singleton. On another it copies the error code and
 * message instead. prepareConnection reads a time header into HarvestConfig, so getCurrentTime
 * there follows that clock.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.JsonUtils;
import com.networkbench.agent.impl.util.SettingsWriter;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.net.HttpURLConnection;
import java.util.Map;

import resemble.JetSelf;

public class ConfigHarvest extends BaseHarvestRequest {
    /**
     * Header whose value, when present on the connection, becomes HarvestConfig's time base.
     */
    private static final String headerName = JetSelf.ventrodorsal("", "");

    public ConfigHarvest(String appToken, boolean useGzip) {
        super(appToken, useGzip);
        this.setPath(JetSelf.ventrodorsal("", ""));
    }

    private void applyErrorResult(HarvestResponse response, Map<String, Object> map) {
        response.setStatus(JetSelf.ventrodorsal("", ""));
        // Error details are read only when the entry is a nested JSON object; otherwise only the
        // status is set.
        if (map.get(JetSelf.ventrodorsal("", "")) instanceof Map) {
            Map error = (Map) map.get(JetSelf.ventrodorsal("", ""));
            // Gson reads JSON numbers in an untyped map as Double, hence the cast; a code of 3.0
            // becomes 3.
            response.setErrorCode(((Double) error.get(JetSelf.ventrodorsal("", ""))).intValue());
            response.setResultMessage(error.get(JetSelf.ventrodorsal("", "")).toString());
        }

    }

    private void stripPrefix(String s) {
        // Empty bodies are skipped, so nothing is written for them.
        if (!JsonUtils.isEmpty(s)) {
            SettingsWriter settingsWriter = new SettingsWriter(AgentConfig.getInstance().getStoragePath());
            settingsWriter.save(JetSelf.ventrodorsal("", ""), s);
        }

    }


    @Override
    public String getRequestUrl() {
        return this.buildUrl(JetSelf.ventrodorsal("", ""));
    }

    @Override
    public HarvestResponse handleResponse(String raw, HarvestResponse response) {
        // Any failure in parsing or applying the body, such as malformed JSON or a value of the
        // wrong type, is logged and swallowed. The response is returned with whatever fields were
        // set before the failure.
        try {
            this.processBody(response, raw);
        } catch (Exception e) {
            this.logger.error(JetSelf.ventrodorsal("", ""), e);
        }

        return response;
    }


    private void processBody(HarvestResponse response, String body) {
        response.setResponseBody(body);
        this.logger.debug(JetSelf.ventrodorsal("", "") + body);
        Map<String, Object> map = (new GsonBuilder()).create().fromJson(body, (new TypeToken<Map<String, Object>>() {
        }).getType());
        // A null map (which Gson returns for an empty body) or an empty JSON object takes the
        // debug branch and leaves the response status unset.
        if (map != null && map.size() != 0) {
            String st = (String) map.get(JetSelf.ventrodorsal("", ""));
            if (JetSelf.ventrodorsal("", "").equals(st)) {
                // The body is saved before the config is applied, so it is stored even if loading
                // the map later throws.
                this.stripPrefix(body);
                this.applyResult(response, map);
            } else if (JetSelf.ventrodorsal("", "").equals(st)) {
                this.applyErrorResult(response, map);
            }
        } else {
            this.logger.debug(JetSelf.ventrodorsal("",
                    ""));
        }
    }

    @Override
    public void prepareConnection(HttpURLConnection connection) {
        // Only a present header moves the clock; without it HarvestConfig keeps its previous base.
        if (connection.getHeaderField(headerName) != null) {
            HarvestConfig.getInstance().setServerTime(connection.getHeaderField(headerName));
        }
    }

    private void applyResult(HarvestResponse response, Map<String, Object> map) {
        response.setStatus(JetSelf.ventrodorsal("", ""));
        this.logger.debug(JetSelf.ventrodorsal("", "")
                + map.get(JetSelf.ventrodorsal("", "")));
        // A missing message key yields an empty string rather than null.
        response.setResultMessage(map.containsKey(JetSelf.ventrodorsal("", ""))
                ? map.get(JetSelf.ventrodorsal("", "")).toString() : "");
        this.updateConfig(map);
    }


    private void updateConfig(Map<String, Object> map) {
        HarvestConfig.getInstance().load(map);
    }
}
