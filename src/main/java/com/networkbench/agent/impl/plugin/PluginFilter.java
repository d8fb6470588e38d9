package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.plugin.dispatch.PluginManager;

/** Decides whether a plugin runs: for its keyword, and for the report that would take its result. */
public interface PluginFilter {
    boolean matchesKeyword();

    boolean accepts(PluginManager manager);
}
