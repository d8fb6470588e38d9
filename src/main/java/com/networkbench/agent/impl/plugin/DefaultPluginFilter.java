package com.networkbench.agent.impl.plugin;

import com.networkbench.agent.impl.plugin.dispatch.PluginManager;

/** The filter of a plugin whose configuration sets none: it runs for every keyword and report. */
public class DefaultPluginFilter implements PluginFilter {
    @Override
    public boolean matchesKeyword() {
        return true;
    }

    @Override
    public boolean accepts(PluginManager manager) {
        return true;
    }
}
