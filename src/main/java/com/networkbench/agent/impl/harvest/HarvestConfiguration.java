package com.networkbench.agent.impl.harvest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The settings the collector hands the agent. */
public class HarvestConfiguration {
    private static final HarvestConfiguration DEFAULT = new HarvestConfiguration();
    private boolean controllerEnable = false;
    private int controllerInterval = 60;
    private int anrAction = 5000;
    private boolean anrEnabled = true;
    private boolean cdnEnabled = false;
    private boolean httpNetworkEnabled = true;
    private boolean webViewEnabled = true;
    private int actionFailureThreshold = 600;
    private List<String> ignoreErrRules = new ArrayList<String>();

    public static HarvestConfiguration getDefaultHarvestConfiguration() {
        return DEFAULT;
    }

    public HarvestConfiguration parseHarvestConfigFromResult(JSONObject json) {
        HarvestConfiguration config = new HarvestConfiguration();
        config.controllerEnable = json.optBoolean("controllerEnable", controllerEnable);
        config.controllerInterval = json.optInt("controllerInterval", controllerInterval);
        config.anrAction = json.optInt("anrThreshold", anrAction);
        config.anrEnabled = json.optBoolean("anrEnabled", anrEnabled);
        config.cdnEnabled = json.optBoolean("cdnEnabled", cdnEnabled);
        config.httpNetworkEnabled = json.optBoolean("networkEnabled", httpNetworkEnabled);
        config.webViewEnabled = json.optBoolean("webviewEnabled", webViewEnabled);
        config.actionFailureThreshold = json.optInt("actionFailureThreshold", actionFailureThreshold);
        JSONArray rules = json.optJSONArray("ignoredErrorRules");
        for (int i = 0; rules != null && i < rules.length(); i++) {
            config.ignoreErrRules.add(rules.optString(i));
        }
        return config;
    }

    public boolean getControllerEnable() {
        return controllerEnable;
    }

    public int getControllerInterval() {
        return controllerInterval;
    }

    public int getAnrAction() {
        return anrAction;
    }

    public boolean isAnrEnabled() {
        return anrEnabled;
    }

    public boolean isCdnEnabled() {
        return cdnEnabled;
    }

    public boolean isHttpNetworkEnabled() {
        return httpNetworkEnabled;
    }

    public boolean isWebViewEnabled() {
        return webViewEnabled;
    }

    public int getActionFailureThreshold() {
        return actionFailureThreshold;
    }

    public List<String> getIgnoreErrRules() {
        return ignoreErrRules;
    }
}
