package com.networkbench.agent.impl.crash.anomalous;

import com.google.gson.JsonArray;

/** Answers the anomaly callback with each crash or ANR: its kind, last stack and all threads' stacks, kept as the last anomaly. */
public class AnomalousCallBackControl {
    private static final AnomalousCallBackControl INSTANCE = new AnomalousCallBackControl();
    public int lastType;
    public JsonArray lastStack;
    public JsonArray lastThreads;

    public static AnomalousCallBackControl getInstance() {
        return INSTANCE;
    }

    public synchronized void answerAnomalousCallBack(int type, JsonArray lastStack, JsonArray threads, String extra) {
        this.lastType = type;
        this.lastStack = lastStack;
        this.lastThreads = threads;
    }
}
