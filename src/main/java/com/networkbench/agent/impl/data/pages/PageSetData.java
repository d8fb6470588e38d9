/*
 * Harvestable array for a UserAction's trace, holding a status code, page name, the trace's
 * duration value, its total duration, a computed state, the tracker JSON and the host, plus
 * optional extended device data. The state set by calcState2 while asJsonArray runs also decides
 * whether the host and data slots are filled.
 */
package com.networkbench.agent.impl.data.pages;

import com.networkbench.agent.impl.data.action.UserAction;
import com.networkbench.agent.impl.data.action.ViewActionTracker;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class PageSetData extends HarvestableArray {
    public static BaseData sharedUnit = null;

    private int statusCode;
    private int state;
    /**
     * Threshold in the same units as the trace's getDuration value, compared by isTimedOut.
     */
    public long timeout = 10 * 1000;
    private String pageName;
    private long startTime;
    private UserAction data;
    private BaseData tracker;

    public PageSetData(int statusCode, String pageName, UserAction data) {
        this.statusCode = statusCode;
        this.pageName = pageName;
        this.data = data;
        // The constructor reads data.trace, so data and its trace must be non-null here.
        this.startTime = data.trace.getDuration();
        this.tracker = ViewActionTracker.actionData;
    }

    private String getDataString(){
        return isActive() ? HostUtils.formatHost(AgentConfig.getInstance().getHost(),false):"";
    }

    public boolean isTimedOut() {
        AgentConfig.LOGGER.log(JetSelf.ventrodorsal("", "") + startTime + JetSelf.ventrodorsal("", "") + timeout);
        // Timed out only when the stored value strictly exceeds the threshold, e.g. 12000 against
        // 10000.
        return startTime > timeout;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();

        array.add(new JsonPrimitive(statusCode));
        array.add(new JsonPrimitive(pageName));
        // Third slot is the trace's getDuration value taken at construction; the fourth is its
        // total duration.
        array.add(new JsonPrimitive(startTime));
        if(data == null){
            array.add(new JsonPrimitive(startTime));
        }else {
            array.add(new JsonPrimitive(data.trace.getTotalDuration()));
        }
        // State is computed before getDataString and the data slot read it through isActive.
        array.add(new JsonPrimitive(calcState2()));
        array.add(new JsonPrimitive(getTrackerJson()));
        array.add(new JsonPrimitive(getDataString()));
        if (data != null && isActive()) {
            array.add(new JsonPrimitive((getDataJson().toString())));
        } else {
            array.add(new JsonPrimitive(""));
        }

        if (AgentConfig.getInstance().isExtendedDataEnabled()) {
            JsonObject extendedData = new JsonObject();
            // Extended data goes as one JSON object written as a string, holding elapsed time,
            // device id and launch time.
            extendedData.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getElapsedSince(System.currentTimeMillis())));
            extendedData.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getDeviceId()));
            extendedData.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().getLaunchTime()));
            array.add(new JsonPrimitive(extendedData.toString()));

        }
        return array;
    }


    private int calcState2() {
        state = Harvest.getInstance().getConfiguration().calcState(startTime,data.trace.getTotalDuration());
        return state;
    }

    public JsonObject getDataJson() {
        JsonObject object = new JsonObject();
        // Two empty arrays come before the action's own JSON.
        object.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        object.add(JetSelf.ventrodorsal("", ""), new JsonArray());
        object.add(JetSelf.ventrodorsal("", ""), data.asJson());

        return object;
    }

    public String getTrackerJson() {
        if(tracker == null)
            return "";
        return tracker.toJsonString();
    }

    private boolean isActive() {
        // Any positive state counts as active, which gates the host and data slots.
        return state > 0;
    }

    public UserAction getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public String getPageName() {
        return pageName;
    }
}
