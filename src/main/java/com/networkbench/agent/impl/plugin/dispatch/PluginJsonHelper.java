/*
 * Builds a task's result JSON by taking the task's own JSON object and adding two properties: the
 * request type and the agent's task data version. The three reporters use it for every entry they
 * store.
 */
package com.networkbench.agent.impl.plugin.dispatch;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.plugin.PluginTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class PluginJsonHelper
{
    public static JsonObject toJson(final PluginTask pluginTask) {
        // The properties are added to the object that asJsonObject returns, and that same object
        // is returned to the caller.
        final JsonObject asJsonObject = pluginTask.asJsonObject();
        asJsonObject.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(pluginTask.request.type));
        asJsonObject.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(NBSAgent.getTaskDataVersion()));
        AgentLog.debug(JetSelf.ventrodorsal("", "") + asJsonObject.toString());
        return asJsonObject;
    }
}
