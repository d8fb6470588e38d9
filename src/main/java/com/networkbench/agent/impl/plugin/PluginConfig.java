package com.networkbench.agent.impl.plugin;

/** The plugins that report through the plugin manager. */
public enum PluginConfig {
    CRASH, HTTP_ERROR, HTTP_TRANSACTION, ANR
}
