/*
 * Wraps a PluginTask as a harvestable item. Its JSON is the task's own JSON plus the request key,
 * the request type, the agent version and the task data version.
 */
package com.networkbench.agent.impl.data.c;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class PluginHarvestData extends HarvestableObject {
    public PluginTask data;

    public PluginHarvestData(PluginTask task) {
        this.data = task;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject json = this.data.asJsonObject();
        // When the task produces no JSON, null is returned unchanged and none of the extra fields
        // are added.
        if (json != null) {
            json.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.data.request.key));
            json.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getVersion()));
            json.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.data.request.type));
            json.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(NBSAgent.getTaskDataVersion()));
        }
        return json;
    }
}
