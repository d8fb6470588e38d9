/*
 * Groups harvestable arrays into one JSON object for upload, together with the session id, the
 * agent run id, the current time converted to server time, and the device data. The arrays are
 * serialized in insertion order under the key held in arrayName.
 */
package com.networkbench.agent.impl.data.bundle;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import resemble.JetSelf;

public class HarvestableArrayBundle extends HarvestableObject {
    /**
     * Copy-on-write, so iteration in toJsonArray works on a snapshot while other threads add or
     * remove arrays.
     */
    public final List<HarvestableArray> arrays = new CopyOnWriteArrayList<HarvestableArray>();
    public String sessionId = "";

    public String arrayName = "";

    public JsonArray toJsonArray(){
        JsonArray json = new JsonArray();

        for (HarvestableArray array:arrays)
        {
           json.add(array.asJson());
        }
        return json;
    }



    @Override
    public JsonObject asJsonObject() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(getSessionId()));// session Id
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getRunId()));
        jsonObject.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().toServerTime(System.currentTimeMillis())));
        jsonObject.add(JetSelf.ventrodorsal("", ""), NBSAgent.getDeviceData().asJson());
        // arrayName must be set before serializing, because it becomes the key for the arrays.
        jsonObject.add(arrayName, toJsonArray());

        return jsonObject;
    }

    public void removeArray(HarvestableArray array) {
        arrays.remove(array);
    }


    public void clearArrays() {
        arrays.clear();
    }

    public void addArray(HarvestableArray array) {
        // Any exception from the add is logged rather than thrown to the caller.
        try {
            arrays.add(array);
        }catch (Exception e){
            AgentLog.error(JetSelf.ventrodorsal("", "") + e);
        }

    }


    private String getSessionId() {
        return sessionId;
    }

    public int getArrayCount() {
        return arrays.size();
    }


    /**
     * Returns the live list, so changes made through it affect this bundle.
     */
    public List<HarvestableArray> getArrays() {
        return arrays;
    }
}
