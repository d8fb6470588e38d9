/*
 * Holds a named action's start and end times in milliseconds and serializes them as [name,
 * duration in whole seconds] for ActionSnapshot. reset clears the object for reuse, and the copy
 * constructor duplicates all three fields.
 */
package com.networkbench.agent.impl.profile;

import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import java.util.concurrent.TimeUnit;

import resemble.JetSelf;

public class ActionTiming extends HarvestableArray {
    private long startTime = 0;
    private long endTime = 0;
    private String name = "";

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray action = new JsonArray();

        action.add(new JsonPrimitive(name));
        // The conversion truncates to whole seconds: a duration of 2,500 ms becomes 2.
        action.add(new JsonPrimitive((int) TimeUnit.SECONDS.convert(getDuration(), TimeUnit.MILLISECONDS)));
        return action;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void reset() {
        startTime = 0;
        endTime = 0;
        name = "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    /**
     * A null source leaves zero times and an empty name.
     */
    public ActionTiming(ActionTiming other) {
        if(other == null){
            return;
        }

        this.startTime = other.getStartTime();
        this.endTime = other.getEndTime();
        this.name = other.getName();
    }

    private long getDuration() {
        // Negative durations and durations over 1,000,000 ms become 0. Start 1000 and end 4500
        // give 3500; start 5000 with end still 0 gives 0.
        long duration=endTime - startTime;
        if(duration<0||duration>1000000){
            duration=0;
        }
        return duration;
    }

    public ActionTiming() {

    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return
                JetSelf.ventrodorsal("", "") + name +
                        JetSelf.ventrodorsal("", "") + startTime +
                        JetSelf.ventrodorsal("", "") + endTime;
    }

}
