/*
 * Holds a crash that was caught outside the Java handlers as fixed values set at construction.
 * type is a public field and the rest are read through getters. The JSON arrays are returned as
 * held, so callers share them with this object.
 */
package com.networkbench.agent.impl.data;

import com.google.gson.JsonArray;

/** A crash caught outside the Java handlers: its kind, cause, thread, loaded images and all threads' stacks. */
public class AnomalousData {
    /**
     * Public and final, so it can be read directly without a getter.
     */
    public final String type;
    private final String throwable;
    private final long threadId;
    private final String threadName;
    private final JsonArray imageUuid;
    private final JsonArray allStacktrace;

    public AnomalousData(String type, String throwable, long threadId, String threadName, JsonArray imageUuid,
                         JsonArray allStacktrace) {
        this.type = type;
        this.throwable = throwable;
        this.threadId = threadId;
        this.threadName = threadName;
        this.imageUuid = imageUuid;
        this.allStacktrace = allStacktrace;
    }

    public String getThrowable() {
        return throwable;
    }

    public long getThreadId() {
        return threadId;
    }

    public String getThreadName() {
        return threadName;
    }

    public JsonArray getImageUuid() {
        return imageUuid;
    }

    public JsonArray getAllStacktrace() {
        return allStacktrace;
    }
}
