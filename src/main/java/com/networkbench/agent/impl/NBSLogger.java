package com.networkbench.agent.impl;

import com.networkbench.agent.impl.plugin.logging.LogSettings;
import com.networkbench.agent.impl.plugin.logging.LoganManager;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.StoragePaths;

/** The agent's log trace: the Logan log files kept on the device, and their upload. */
public class NBSLogger {
    private static LoganManager logTraceWrapper;

    // Started on first use, once the agent knows its app and storage folder.
    public static synchronized LoganManager getLogTraceWrapper() {
        AgentConfig config = AgentConfig.getInstance();
        if (logTraceWrapper == null && config.getContext() != null) {
            logTraceWrapper = new LoganManager(config.getAppKey(), new StoragePaths(config.getStoragePath()),
                    new LogSettings(config.getAppKey()));
        }
        return logTraceWrapper;
    }
}
