/*
 * Wraps an already-built JSON array of events in the same envelope EventBuffer writes: a constant
 * entry, the interval, the adjusted current time in milliseconds and device data, followed by the
 * array. The constructor sets interval to 60, but the public field can be changed before
 * serialization.
 */
package com.networkbench.agent.impl.crash.cache;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import resemble.JetSelf;

public class EventsPayload extends HarvestableObject {
    public JsonArray events;
    public int interval;
    private static final int defaultInterval = 60;

    @Override
    public JsonObject asJsonObject() {
        JsonObject rc = new JsonObject();
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(JetSelf.ventrodorsal("", "")));
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(this.interval));
        // The time is read when the payload is serialized, not when it is constructed.
        rc.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(AgentConfig.getInstance().adjustMillis(System.currentTimeMillis())));
        rc.add(JetSelf.ventrodorsal("", ""), NBSAgent.getDeviceData().asJson());
        rc.add(JetSelf.ventrodorsal("", ""), this.events);
        return rc;
    }

    public EventsPayload(JsonArray events) {
        this.events = events;
        this.interval = 60;
    }
}
