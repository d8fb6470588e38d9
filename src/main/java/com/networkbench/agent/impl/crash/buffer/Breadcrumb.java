package com.networkbench.agent.impl.crash.buffer;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

/** One step the app took before a crash: its message and when it was taken. */
public class Breadcrumb {
    private final String message;
    private final long time;

    public Breadcrumb(String message, long time) {
        this.message = message;
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public JsonArray asJson() {
        JsonArray json = new JsonArray();
        json.add(new JsonPrimitive(time));
        json.add(new JsonPrimitive(message == null ? "" : message));
        return json;
    }
}
