/*
 * Attaches plugin results to one HTTP transaction and passes it to Harvest. The constructor stores
 * the request and response header params and the URL's host and port as manager attributes.
 * onAllFinished puts the JSON of every finished task with a valid request into the action data's
 * unknown map, keyed by request token, and then submits the action data.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.util.HostUtils;

import resemble.JetSelf;

public class HttpTransactionSceneReport extends PluginManager {
    private ActionData actionData;
    
    public HttpTransactionSceneReport(ActionData actionData) {
        super(PluginConfig.HTTP_TRANSACTION);
        this.actionData = actionData;
        this.putAttribute(JetSelf.ventrodorsal("", ""), actionData.requestHeaderParam);
        this.putAttribute(JetSelf.ventrodorsal("", ""), actionData.responseHeaderParam);
        this.putAttribute(JetSelf.ventrodorsal("", ""), HostUtils.getHost(actionData.getUrl()));
        this.putAttribute(JetSelf.ventrodorsal("", ""), HostUtils.getPort(actionData.getUrl()));
    }
    
    @Override
    public void onAllFinished() {
        AgentLog.debug(JetSelf.ventrodorsal("", ""));
        for (PluginTask pluginTask : this.plugins) {
            if (pluginTask.finished) {
                if (!pluginTask.request.isValid()) {
                    continue;
                }
                // A null action data or unknown map skips every task, but the action data is still
                // submitted below.
                if (this.actionData == null || this.actionData.getUnknown() == null) {
                    continue;
                }
                this.actionData.getUnknown().put(pluginTask.request.token, PluginJsonHelper.toJson(pluginTask));
            }
        }
        // This runs once, after the loop, whether or not any task result was added.
        Harvest.addHttpTransactionForScene(this.actionData);
    }
}
