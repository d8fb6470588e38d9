/*
 * Holds the settings the collector sends, each with a built-in default, and exposes the one
 * configuration in force through a static slot that is swapped whole. parseHarvestConfigFromResult
 * builds a fresh instance: each key is taken from the JSON, or from the receiver's own value when
 * the key is missing. calcState uses the slow-action threshold to mark a page or action as slow.
 */
package com.networkbench.agent.impl.harvest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The settings the collector hands the agent. */
public class HarvestConfiguration {
    /**
     * Volatile, so a newly swapped configuration is seen by every thread. Readers always get a
     * whole object, never a mix of old and new values.
     */
    private static volatile HarvestConfiguration current = new HarvestConfiguration();
    private boolean controllerEnable = false;
    private int controllerInterval = 60;
    private int anrAction = 5000;
    private boolean anrEnabled = true;
    private boolean cdnEnabled = false;
    private boolean httpNetworkEnabled = true;
    private boolean webViewEnabled = true;
    private int actionFailureThreshold = 600;
    private int slowUserActionThreshold = 3000;
    private int stackDepth = 50;
    private int uiPages = 100;
    private int userActions = 100;
    private String whiteList = "";
    private List<String> ignoreErrRules = new ArrayList<String>();

    // The configuration in force: the collector's last one, else the defaults.
    public static HarvestConfiguration getDefaultHarvestConfiguration() {
        return current;
    }

    public static void setDefaultHarvestConfiguration(HarvestConfiguration configuration) {
        current = configuration;
    }

    /**
     * Missing keys fall back to the receiver's values, not to the defaults, so parsing on the
     * current configuration carries its settings over. The ignored-error rules do not carry over:
     * the new list holds only the rules found in this JSON.
     */
    public HarvestConfiguration parseHarvestConfigFromResult(JSONObject json) {
        HarvestConfiguration config = new HarvestConfiguration();
        config.controllerEnable = json.optBoolean("controllerEnable", controllerEnable);
        config.controllerInterval = json.optInt("controllerInterval", controllerInterval);
        // The JSON key anrThreshold fills anrAction.
        config.anrAction = json.optInt("anrThreshold", anrAction);
        config.anrEnabled = json.optBoolean("anrEnabled", anrEnabled);
        config.cdnEnabled = json.optBoolean("cdnEnabled", cdnEnabled);
        // The JSON key networkEnabled fills httpNetworkEnabled.
        config.httpNetworkEnabled = json.optBoolean("networkEnabled", httpNetworkEnabled);
        config.webViewEnabled = json.optBoolean("webviewEnabled", webViewEnabled);
        config.actionFailureThreshold = json.optInt("actionFailureThreshold", actionFailureThreshold);
        config.slowUserActionThreshold = json.optInt("slowUserActionThreshold", slowUserActionThreshold);
        config.stackDepth = json.optInt("stackDepth", stackDepth);
        config.uiPages = json.optInt("uiPages", uiPages);
        config.userActions = json.optInt("userActions", userActions);
        // whiteList falls back to the receiver's list when the key is missing.
        config.whiteList = json.optString("whiteList", whiteList);
        JSONArray rules = json.optJSONArray("ignoredErrorRules");
        // The null check in the loop condition covers a missing or non-array value, which leaves
        // the list empty. With org.json, optString(i) converts a non-string element to its string
        // form.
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
        // Returns the live list, so changes made by callers show in this configuration.
        return ignoreErrRules;
    }

    public int getSlowUserActionThreshold() {
        return slowUserActionThreshold;
    }

    public int getStackDepth() {
        return stackDepth;
    }

    public int getUiPages() {
        return uiPages;
    }

    public int getUserActions() {
        return userActions;
    }

    public String getWhiteList() {
        return whiteList;
    }

    // 0 for a page or action within the slow threshold, 1 for a slow one (its own time or its work beside it).
    public int calcState(long duration, long elapsed) {
        // Example with a threshold of 3000: duration 2500 and elapsed 3200 give 1. A value exactly
        // equal to 3000 counts as not slow and gives 0.
        return Math.max(duration, elapsed) > slowUserActionThreshold ? 1 : 0;
    }
}
