/*
 * Holds the agent's process-wide settings in one eagerly built singleton plus a few static
 * switches. Many feature checks reduce to agentEnabled, debugMode, samplingEnabled or
 * headerEnabled, so setting one flag turns on a whole group. It also keeps the collector clock
 * offset: setServerTime records it, and the conversion and formatting methods add it to device
 * times. The session and run ids are random for each load of the class, and the lists and maps it
 * returns are live, unsynchronized collections shared with callers.
 */
package com.networkbench.agent.impl.util;

import android.content.Context;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The agent's settings and run state, shared by every part of the agent: what is switched on, who the app
 * and device are, and the offset between this clock and the collector's.
 */
public class AgentConfig {
    /**
     * Five names for one logger instance; any of them logs the same way.
     */
    public static final AgentLogger LOG = LoggerFactory.getLogger();
    public static final AgentLogger LOGGER = LOG;
    public static final AgentLogger log = LOG;
    public static final AgentLogger logger = LOG;
    public static final AgentLogger progressLogger = LOG;
    public static int apmsHeaderLimit = 10;
    public static int sampleRate = 100;
    public static boolean reportDisabled = false;
    public static int runState = 0;
    private static final AgentConfig INSTANCE = new AgentConfig();

    public boolean debugMode = false;
    public boolean ltMode = false;
    public boolean tcpEnabled = false;
    public boolean sessionEnabled = false;
    public boolean headerEnabled = false;
    public int bufferExtra = 10;
    public String agentVersion = "";
    public String defaultAppVersion = "";
    public String extraAttributeKey = "extra";
    public String requestIdHeaderName = "";
    private String cdnHeaderName = "";

    private Context context;
    private boolean agentEnabled = false;
    private boolean samplingEnabled = false;
    private String appKey = "";
    private String appToken = "";
    private String appVersion = "";
    private String userId = "";
    private String deviceId = "";
    private String agentId = "";
    private String serverAddress = "";
    private String host = "";
    private String queryParam = "";
    /**
     * A new random id each time the class is loaded; nothing here stores it, so every process run
     * gets fresh ids.
     */
    private String sessionId = UUID.randomUUID().toString();
    private String runId = UUID.randomUUID().toString();
    /**
     * Device time at class load, used as the zero point by getElapsedSince.
     */
    private final long launchTime = System.currentTimeMillis();
    /**
     * Collector time minus device time, in milliseconds; it stays 0 until setServerTime is called,
     * so times pass through unchanged until then.
     */
    private long serverTimeOffset = 0;
    private long requestDuration = 0;
    private long anrEndTime = 0;
    private int anrMode = 0;
    private int maxUnmatched = 0;
    private int sampleInterval = 100;
    private String heightSetting = "";
    private String infoSetting = "";
    private String customHeaderValue = "";
    private String requestHeaderValue = "";
    private Object settings;
    /**
     * Filled only through the live list that getApmsHeaders returns; isApmsHeaderEnabled turns
     * true once it holds an entry.
     */
    private final List<String> apmsHeaders = new ArrayList<String>();
    /**
     * Plain HashMaps returned directly by their getters, so concurrent writers must coordinate
     * among themselves.
     */
    private final Map<String, Object> deviceData = new HashMap<String, Object>();
    private final Map<String, Object> connectionInfo = new HashMap<String, Object>();
    private final Map<String, Object> contextData = new HashMap<String, Object>();

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    // A fresh id for one request, sent beside the configured header value.
    public static String getHeaderKey() {
        // A random UUID with its dashes removed, giving 32 hex characters, new on each call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String buildHeaderValue(String value, String key) {
        // For example, value "abc" and key "k1" give "abc;k1".
        return value + ";" + key;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isAgentEnabled() {
        return agentEnabled;
    }

    public void setAgentEnabled(boolean agentEnabled) {
        this.agentEnabled = agentEnabled;
    }

    public boolean isHarvestEnabled() {
        // Uploads need the agent on and the static reportDisabled switch off; isReportEnabled
        // gives the same answer.
        return agentEnabled && !reportDisabled;
    }

    public boolean isReportEnabled() {
        return isHarvestEnabled();
    }

    public boolean isUserActionEnabled() {
        return agentEnabled;
    }

    public boolean isActionTrackingEnabled() {
        return agentEnabled;
    }

    public boolean isActionLoggingEnabled() {
        return debugMode;
    }

    public boolean isGestureEnabled() {
        return agentEnabled;
    }

    public boolean isPluginEnabled() {
        return agentEnabled;
    }

    public boolean isWebViewErrorEnabled() {
        return agentEnabled;
    }

    public boolean isJsInjectEnabled() {
        return agentEnabled;
    }

    public boolean isDnsHookEnabled() {
        return agentEnabled;
    }

    public boolean isCellInfoEnabled() {
        return agentEnabled;
    }

    public boolean isLogEnabled() {
        return debugMode;
    }

    public boolean isInfoEnabled() {
        return debugMode;
    }

    public boolean isDetailEnabled() {
        return debugMode;
    }

    public boolean isExtendedDataEnabled() {
        return samplingEnabled;
    }

    public boolean isExtendedReportEnabled() {
        return samplingEnabled;
    }

    public boolean isExtraDataEnabled() {
        return samplingEnabled;
    }

    public void setSamplingEnabled(boolean samplingEnabled) {
        this.samplingEnabled = samplingEnabled;
    }

    public boolean isAppDataEnabled() {
        return headerEnabled;
    }

    public boolean isAppDataNewEnabled() {
        return headerEnabled;
    }

    public boolean isRequestIdEnabled() {
        // Any non-empty header name turns request ids on; the empty default leaves them off.
        return requestIdHeaderName != null && requestIdHeaderName.length() > 0;
    }

    public boolean isCustomHeaderEnabled() {
        return customHeaderValue != null && customHeaderValue.length() > 0;
    }

    public boolean isApmsHeaderEnabled() {
        return !apmsHeaders.isEmpty();
    }

    public boolean shouldClearStorage() {
        // Stored data is to be cleared whenever the agent is off, including before
        // setAgentEnabled(true) is first called.
        return !agentEnabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getVersion() {
        return agentVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRunId() {
        return runId;
    }

    public String getHost() {
        return host;
    }

    public void setServerAddress(String serverAddress) {
        // Null becomes empty, and host is always overwritten with the same value, so getHost
        // reflects the last call.
        this.serverAddress = serverAddress == null ? "" : serverAddress;
        this.host = this.serverAddress;
    }

    public void setSettings(Object settings) {
        this.settings = settings;
    }

    public String getCdnHeaderName() {
        return cdnHeaderName;
    }

    public String getQueryParam() {
        return queryParam;
    }

    public String getStoragePath() {
        // Empty until setContext is called; after that, the app's private files directory.
        return context == null ? "" : context.getFilesDir().getAbsolutePath();
    }

    public String getKeySuffix() {
        return appKey;
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getHeightSetting() {
        return heightSetting;
    }

    public String getInfoSetting() {
        return infoSetting;
    }

    public String getInfoId() {
        return agentId;
    }

    public String getCustomHeaderValue() {
        return customHeaderValue;
    }

    public String getRequestHeaderValue() {
        return requestHeaderValue;
    }

    public List<String> getApmsHeaders() {
        return apmsHeaders;
    }

    public Map<String, Object> getDeviceData() {
        return deviceData;
    }

    public String getDeviceInfo() {
        // Serializes the live device map on every call, so later puts appear in the next result.
        return HostUtils.toJsonString(deviceData, false);
    }

    public Map<String, Object> getConnectionInfo() {
        return connectionInfo;
    }

    public Map<String, Object> getContextData() {
        return contextData;
    }

    public Map<String, Object> getAppInfo() {
        // getContextData, getAppInfo and getActionData all return the same map, so a write through
        // one is seen by all three.
        return contextData;
    }

    public Map<String, Object> getActionData() {
        return contextData;
    }

    public Context getNetworkInfo() {
        return context;
    }

    /**
     * Fixed at true; no setter here changes this or the two options below.
     */
    public boolean getRequestOption() {
        return true;
    }

    public boolean getRequestConfig() {
        return true;
    }

    public boolean getConnectionOption() {
        return true;
    }

    public int getAnrMode() {
        return anrMode;
    }

    public long getAnrEndTime() {
        return anrEndTime;
    }

    public int getMaxUnmatched() {
        return maxUnmatched;
    }

    public int getSampleInterval() {
        return sampleInterval;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    // Sets the collector's clock from its time, so that reported times are on that clock.
    public void setServerTime(long serverMillis) {
        // For example, collector time 1,000,500 while the device reads 1,000,000 gives an offset
        // of +500. toServerTime(2,000) then returns 2,500.
        this.serverTimeOffset = serverMillis - System.currentTimeMillis();
    }

    public long toServerTime(long millis) {
        return millis + serverTimeOffset;
    }

    public long adjustMillis(long millis) {
        return toServerTime(millis);
    }

    public long adjustSeconds(long seconds) {
        // The millisecond offset is cut to whole seconds by integer division toward zero; for
        // example, 1,999 adds 1 second and -1,500 subtracts 1.
        return seconds + serverTimeOffset / 1000;
    }

    public long adjustTime(long seconds) {
        return adjustSeconds(seconds);
    }

    public long getCurrentTimestamp() {
        return toServerTime(System.currentTimeMillis());
    }

    public long getElapsedSince(long millis) {
        // Milliseconds since class load on the device clock, with no offset; a time before launch
        // gives a negative result.
        return millis - launchTime;
    }

    public String formatTime(long millis) {
        // A new formatter is made on each call, as SimpleDateFormat is not thread-safe. It uses
        // the device's default time zone with US formatting.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(toServerTime(millis)));
    }
}
