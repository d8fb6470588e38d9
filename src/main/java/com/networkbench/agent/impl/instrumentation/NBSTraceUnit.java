package com.networkbench.agent.impl.instrumentation;

import android.os.Looper;

import com.networkbench.agent.impl.data.type.UnitType;

/** A segment of a page's or an action's trace, with the thread it ran on and how it was called. */
public class NBSTraceUnit extends NBSUnit {
    public UnitType unitType;
    public boolean shouldPushPop;
    public int segmentType;
    public int callType;
    public int nodeType;
    public long threadId;
    public String threadName = "";

    public NBSTraceUnit() {
        this(System.currentTimeMillis());
    }

    public NBSTraceUnit(long entryTimestamp) {
        this.entryTimestamp = entryTimestamp;
        Thread thread = Thread.currentThread();
        this.threadId = thread.getId();
        this.threadName = thread.getName();
    }

    public void setUnitThreadWithUIThread() {
        Thread thread = Looper.getMainLooper().getThread();
        this.threadId = thread.getId();
        this.threadName = thread.getName();
    }
}
