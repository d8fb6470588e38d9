/*
 * A plugin manager for any config whose onAllFinished only writes a debug log, so this class
 * reports its tasks' results nowhere.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.PluginConfig;

import resemble.JetSelf;

public class StubPlugin extends PluginManager
{
    public StubPlugin(final PluginConfig name) {
        super(name);
    }
    
    @Override
    public void onAllFinished() {
        AgentLog.debug(JetSelf.ventrodorsal("", ""));
    }
}
