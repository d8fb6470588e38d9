/*
 * Holds one record gathered by the agent: its DataType, a timestamp that is set separately after
 * construction, and a map of named JSON attribute objects. As an EventRecord, its type is what
 * EventDispatcher compares with each listener's type to route it.
 */
package com.networkbench.agent.impl.events;

import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.google.gson.JsonObject;

import java.util.HashMap;

import resemble.JetSelf;

/**
 * 记录从agent收集到的信息
 */
public class EventData implements EventRecord {
    public static final AgentLogger LOG = LoggerFactory.getLogger();

    private DataType type;


    /**
     * 事件触发的时间
     */
    private long timestamp;

    /**
     * 记录属性集合
     */
    public HashMap<String, JsonObject> jsonAttributes;

    /**
     * The attribute map starts empty rather than null, so callers can add entries at once;
     * setJsonAttributes replaces the whole map reference.
     */
    public EventData(final DataType eventType) {
        setType(eventType);
        jsonAttributes = new HashMap<String, JsonObject>();
    }

    public void setType(final DataType eventType) {
        type = eventType;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public DataType getType() {
        return type;
    }

    public void setJsonAttributes(final HashMap<String, JsonObject> jsonAttributes) {
        this.jsonAttributes = jsonAttributes;
    }

    /**
     * Stays 0 until setTimestamp is called, because the constructor does not set it.
     */
    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return JetSelf.ventrodorsal("", "") + type + "''"
                + JetSelf.ventrodorsal("", "") + timestamp + "}";
    }

}
