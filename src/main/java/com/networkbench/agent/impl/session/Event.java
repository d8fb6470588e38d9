/*
 * Holds one session event as name, numeric type and attributes. It serializes to a three-element
 * JSON array in that fixed order for the harvest bundle.
 */
package com.networkbench.agent.impl.session;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A named event of the session, of one type, with its attributes. */
public class Event extends HarvestableArray {
    private final String name;
    private final int type;
    /**
     * A private concurrent copy of the caller's map, so the caller's later changes don't reach the
     * event. A null key or value in that map makes putAll throw NullPointerException.
     */
    private final Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

    public Event(String name, int type, Map<String, Object> attributes) {
        this.name = name;
        this.type = type;
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public JsonArray asJsonArray() {
        JsonArray array = new JsonArray();
        array.add(name);
        array.add(type);
        array.add(new Gson().toJsonTree(attributes));
        return array;
    }
}
