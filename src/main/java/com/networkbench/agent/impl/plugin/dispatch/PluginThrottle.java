/*
 * Records, for one config entry, when its task last ran and whether that entry is disabled.
 * PluginRegistry reads and writes both public fields. isWithinInterval tells runPlugins whether
 * too little time has passed for the task to run again.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.ConfigFilter;
import com.networkbench.agent.impl.plugin.PluginScheduler;
import com.networkbench.agent.impl.plugin.PluginTask;

import resemble.JetSelf;

public class PluginThrottle
{
    public long lastTime;
    public boolean disabled;
    
    public PluginThrottle(final long lastTime, final boolean disabled) {
        this.lastTime = lastTime;
        this.disabled = disabled;
    }
    
    public boolean isWithinInterval(final PluginTask pluginTask) {
        // The default interval, in seconds, comes from the scheduler and applies to tasks whose
        // filter is not a ConfigFilter.
        int n = PluginScheduler.getInstance().intervalSeconds;
        try {
            AgentLog.debug(JetSelf.ventrodorsal("", ""));
            if (pluginTask.filter instanceof ConfigFilter) {
                AgentLog.debug(JetSelf.ventrodorsal("", ""));
                final int sequence = pluginTask.sequence;
                AgentLog.debug(sequence + JetSelf.ventrodorsal("", ""));
                // config-filtered tasks use their own interval, 60 seconds when unset
                n = sequence <= 0 ? 60 : sequence;
            }
            AgentLog.debug(JetSelf.ventrodorsal("", ""));
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        // Example: with an interval of 60 and lastTime 30000 ms ago, 30000 < 60000 gives true, so
        // the caller skips the task. At 61000 ms ago it gives false and the task may run.
        return System.currentTimeMillis() - this.lastTime < n * 1000;
    }
}
