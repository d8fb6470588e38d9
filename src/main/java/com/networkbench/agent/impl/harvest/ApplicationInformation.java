/*
 * Builds the app's report as a two-element JSON array: the package name, then the app version,
 * both read from AgentConfig.
 */
package com.networkbench.agent.impl.harvest;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;

/** What the agent reports about the app. */
public class ApplicationInformation extends HarvestableArray {
    public String getAppVersion() {
        return AgentConfig.getInstance().getAppVersion();
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        // The context may be null, and then the package name is written as an empty string instead
        // of failing.
        android.content.Context context = AgentConfig.getInstance().getContext();
        array.add(new JsonPrimitive(context == null ? "" : context.getPackageName()));
        array.add(new JsonPrimitive(getAppVersion()));
        return array;
    }

    public JsonArray asSocketJsonArray() {
        // The socket form is the same array.
        return asJsonArray();
    }
}
