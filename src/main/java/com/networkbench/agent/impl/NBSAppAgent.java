/*
 * Configures and starts the monitoring agent. setLicenseKey is the only way to get an instance;
 * setStartOption and setRedirectHost chain on it, and start copies those values into the
 * AgentConfig singleton before it brings up the agent's parts. start then installs the Android
 * implementation, starts the event manager, hooks the lifecycle monitor and the plugin scheduler,
 * and starts ANR watching only when a key was given. The static helpers write to AgentConfig, a
 * view or the logger directly, and do not depend on start having run.
 */
package com.networkbench.agent.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.anr.AnrMonitor;
import com.networkbench.agent.impl.anr.AnrReporter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.events.EventManager;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.plugin.PluginScheduler;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;

import java.util.Map;

/** The app's entry to the agent: set the key, options and collector host, then start it. */
public class NBSAppAgent {
    // Bits of the agent's log levels that are written: 1 info, 2 verbose, 4 debug, 8 error, 0x10 warn.
    public static int LOG_LEVEL_FLAG = 0;
    /**
     * Fixed at creation; a null or empty key leaves the agent disabled when start runs.
     */
    private final String licenseKey;
    /**
     * Stays 0 unless set; any nonzero value turns sampling on.
     */
    private int startOption;
    /**
     * Passed to the config as the server address even if never set, as "".
     */
    private String redirectHost = "";

    private NBSAppAgent(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent(licenseKey);
    }

    public NBSAppAgent setStartOption(int startOption) {
        this.startOption = startOption;
        return this;
    }

    public NBSAppAgent setRedirectHost(String redirectHost) {
        this.redirectHost = redirectHost;
        return this;
    }

    /**
     * Each call of start overwrites the shared config and registers the lifecycle callbacks again.
     */
    public void start(Context context) {
        AgentConfig config = AgentConfig.getInstance();
        // The application context is stored rather than the one passed in.
        config.setContext(context.getApplicationContext());
        config.setAppKey(licenseKey);
        config.setServerAddress(redirectHost);
        // For example, setStartOption(2) enables sampling and setStartOption(0) disables it.
        config.setSamplingEnabled(startOption != 0);
        config.setAgentEnabled(!TextUtils.isEmpty(licenseKey));
        NBSAgent.setImpl(new NBSAndroidAgentImpl());
        EventManager.start();
        // Without an Application context, foreground and background events and the current
        // activity name are never updated.
        if (context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(NBSApplicationStateMonitor.getInstance());
        }
        // The harvester is handed over before scheduling so that scheduled plugin work has
        // somewhere to deliver its results.
        PluginScheduler.getInstance().setHarvester(Harvest.getInstance().getHarvester());
        PluginScheduler.getInstance().schedule();
        // Plugin scheduling above runs even without a key; only ANR watching and the sending of
        // pending ANR reports depend on it.
        if (config.isAgentEnabled()) {
            AnrMonitor.start();
            AnrReporter.getInstance().sendPending();
        }
    }

    public static void setUserIdentifier(String userId) {
        AgentConfig.getInstance().setUserId(userId);
    }

    public static void setOaidData(String oaid) {
        // Stored under "oaid" in the device data map, replacing any earlier value.
        AgentConfig.getInstance().getDeviceData().put("oaid", oaid);
    }

    // Names a view for action tracking, which reads a view's name from its content description.
    public static void setViewId(View view, String viewId) {
        if (view != null) {
            view.setContentDescription(viewId);
        }
    }

    public static void infoLog(String tag, String message) {
        LoggerFactory.getLogger().info(tag + ": " + message);
    }

    public static void reportError(String message, Throwable throwable, Map<String, Object> extra) {
        // The extra map is appended through its string form, so a null map appears as "null".
        LoggerFactory.getLogger().error(message + " " + extra, throwable);
    }
}
