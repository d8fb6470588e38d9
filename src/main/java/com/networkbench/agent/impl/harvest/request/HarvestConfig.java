/*
 * Process-wide holder for the configuration the server returns, plus a clock aligned to server
 * time. ConfigHarvest calls load with the parsed JSON map. load fills the public fields, pushes
 * the session flag and server address into AgentConfig, and builds AgentSettings through
 * getSettings when an address is present. setServerTime rebases the clock from a header, so
 * getCurrentTime reports server-aligned milliseconds. Values are looked up by key in the last
 * loaded map; a missing key reads as an empty string or 0.0.
 */
package com.networkbench.agent.impl.harvest.request;

import android.text.TextUtils;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentSettings;
import com.networkbench.agent.impl.util.HostUtils;

import java.util.HashMap;
import java.util.Map;

import resemble.JetSelf;

public class HarvestConfig {
    private static final HarvestConfig INSTANCE = new HarvestConfig();

    private HarvestConfig() {
    }

    public static HarvestConfig getInstance() {
        return INSTANCE;
    }

    private final AgentLogger logger = LoggerFactory.getLogger();

    public String userId = "";
    public String appKey = "";
    public boolean enabled = true;
    public String appVersion = "";
    public String packageName = "";
    private String serverAddress = "";
    private boolean sessionEnabled = false;

    private Map<String, Object> dataMap = new HashMap();


    private AgentSettings settings;
    /**
     * Until setServerTime runs, the clock base is the device time when the singleton was created.
     */
    private long startWallTime = System.currentTimeMillis();
    private long startNanos = System.nanoTime();


    private Object getValue(String key) {
        if (this.dataMap.containsKey(key)) {
            return this.dataMap.get(key);
        } else {
            return null;
        }
    }

    // Wall-clock base plus the monotonic time elapsed since it was set, in milliseconds.
    public long getCurrentTime() {
        // Example: a base of 1,000 ms with 2,500,000 ns elapsed gives 1,000 + 2 = 1,002, because
        // integer division drops the sub-millisecond rest.
        return startWallTime + (System.nanoTime() - startNanos) / 1000000;

    }

    public AgentSettings getSettings() {
        try {
            // With no server address there is nothing to build, so null is returned and the cached
            // settings are not consulted.
            if (TextUtils.isEmpty(serverAddress)) {
                return null;
            }
            // A fresh AgentSettings is built on every call and published to AgentConfig. If
            // construction throws, the previously cached value is returned instead.
            this.settings = new AgentSettings(serverAddress);
            AgentConfig.getInstance().setSettings(settings);
        } catch (Throwable ex) {
            AgentConfig.LOGGER.error(JetSelf.ventrodorsal("",
                    ""), ex);
        }
        return this.settings;
    }

    private String getString(String key) {
        Object val = getValue(key);
        return val != null ? val.toString() : "";
    }

    public void setServerTime(String time) {
        try {
            // The nanosecond mark is taken first, so getCurrentTime counts elapsed time from the
            // moment the header is handled.
            startNanos = System.nanoTime();
            startWallTime = HostUtils.parseTimestamp(time);
        } catch (Throwable e) {
            logger.e(JetSelf.ventrodorsal("", "") + time
                    + JetSelf.ventrodorsal("", "") + e.getMessage());
        }

    }

    public void load(Map<String, Object> dataMap) {
        // The map reference is kept as given and backs every later key lookup.
        this.dataMap = dataMap;
        this.appKey = getString(JetSelf.ventrodorsal("", ""));
        this.userId = getString(JetSelf.ventrodorsal("", ""));
        this.appVersion = getString(JetSelf.ventrodorsal("", ""));
        this.packageName = getString(JetSelf.ventrodorsal("", ""));
        if (AgentConfig.getInstance().debugMode && TextUtils.isEmpty(this.packageName)) {
            logger.info(JetSelf.ventrodorsal("", ""));
        }
        // A missing key reads as 0.0, so enabled becomes false unless the server sends a nonzero
        // number.
        this.enabled = getDouble(JetSelf.ventrodorsal("", "")) != 0.0;

        try {
            this.serverAddress = getString(JetSelf.ventrodorsal("", ""));
        } catch (Throwable e) {
        }
        // Only exactly 1 turns sessions on; 0, 2 or a missing key all leave them off.
        this.sessionEnabled = getDouble(JetSelf.ventrodorsal("", "")) == 1;
        AgentConfig.getInstance().sessionEnabled = sessionEnabled;

        // The address is passed on even when empty; settings are built only for a non-empty one.
        AgentConfig.getInstance().setServerAddress(serverAddress);
        if (TextUtils.isEmpty(this.serverAddress)) {
            return;
        }
        getSettings();
    }

    private Double getDouble(String key) {
        try {
            Object val = getValue(key);
            if (val != null) {
                // A non-Double value, such as a string, fails the cast, is logged, and falls
                // through to 0.0.
                return (Double) val;
            }
        } catch (Throwable e) {
            logger.error(JetSelf.ventrodorsal("", ""), e);
        }
        return 0.0;
    }


}
