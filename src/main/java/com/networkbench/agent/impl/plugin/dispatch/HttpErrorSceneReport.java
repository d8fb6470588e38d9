/*
 * Attaches plugin results to one failed HTTP request and hands the request and its scene to
 * Harvest. The constructor copies the request and response header params, plus the host and port
 * of the request URL, into the manager's attributes. When onAllFinished runs, each finished task
 * with a valid request is converted to JSON once. That same object is put into the action data's
 * unknown map and into the scene entries, both keyed by request token.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import com.networkbench.agent.impl.data.HarvestScene;
import com.networkbench.agent.impl.harvest.ActionData;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.PluginConfig;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonObject;

import resemble.JetSelf;

public class HttpErrorSceneReport extends PluginManager {
    private ActionData actionData;
    private HarvestScene sceneData;
    
    public HttpErrorSceneReport(ActionData actionData, HarvestScene sceneData) {
        super(PluginConfig.HTTP_ERROR);
        this.actionData = actionData;
        this.sceneData = sceneData;
        // actionData is dereferenced here without a check, so a null action data fails in the
        // constructor even though onAllFinished tests it for null.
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
                JsonObject json = PluginJsonHelper.toJson(pluginTask);
                // A missing action data or unknown map skips only that target, and the scene can
                // still receive the entry. The reverse holds too.
                if (this.actionData != null && this.actionData.getUnknown() != null) {
                    this.actionData.getUnknown().put(pluginTask.request.token, json);
                }
                if (this.sceneData == null || this.sceneData.getEntries() == null) {
                    continue;
                }
                this.sceneData.getEntries().put(pluginTask.request.token, json);
            }
        }
        // Both Harvest calls run after the loop, even when no task qualified and even when
        // sceneData is null.
        Harvest.addHttpErrorForScene(this.sceneData);
        Harvest.addHttpTransaction(this.actionData);
    }
    
    public HarvestScene getScene() {
        return this.sceneData;
    }
}
