/*
 * Wraps one failed request's TransactionInfo as a scene for the plugins. Its URL, status and name
 * are read from that info on each call, and the results the plugins leave are kept in a concurrent
 * map keyed by token.
 */
package com.networkbench.agent.impl.data;

import com.google.gson.JsonObject;
import com.networkbench.agent.impl.transaction.TransactionInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A failed request as a scene for the plugins to examine, with the plugins' results by token. */
public class HarvestScene {
    public static final int SCENE_HTTP_ERROR = 1;
    private final TransactionInfo info;
    /**
     * A ConcurrentHashMap, so plugins can add results from other threads; it accepts no null keys
     * or values.
     */
    private final Map<String, JsonObject> entries = new ConcurrentHashMap<String, JsonObject>();

    public HarvestScene(TransactionInfo info) {
        this.info = info;
    }

    public String getUrl() {
        String url = info.getUrlValue();
        // A null URL becomes "" so that toString and callers never see null.
        return url == null ? "" : url;
    }

    public int getStatusCode() {
        return info.getStatusCodeValue();
    }

    public String getSceneName() {
        // The scene's name is the request's host.
        return info.getHost();
    }

    public int getSceneType() {
        // Every scene of this class reports type 1.
        return SCENE_HTTP_ERROR;
    }

    public Map<String, JsonObject> getEntries() {
        return entries;
    }

    public TransactionInfo getTransactionInfo() {
        return info;
    }

    @Override
    public String toString() {
        return "HarvestScene{" + getUrl() + ", " + getStatusCode() + "}";
    }
}
