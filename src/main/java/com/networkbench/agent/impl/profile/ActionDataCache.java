/*
 * Keeps user action records in a persistent DataStore and exposes what was stored as a JSON array
 * for harvesting. addRecord validates the action name, attribute keys and attribute values with
 * HostUtils, then writes the record's JSON to the store. If the store does not exist yet, the
 * record waits in pendingRecords until a later addRecord writes it. loadStored copies up to 100
 * decoded store entries into cachedJson. asJsonArray and clearStored work only on that cache, so
 * loadStored must run first for them to see stored data.
 */
package com.networkbench.agent.impl.profile;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.stats.ErrorStats;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.storage.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ByteCodec;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resemble.JetSelf;

public class ActionDataCache extends HarvestableArray {


    private static ActionDataCache instance;
    private static final String storeName = JetSelf.ventrodorsal("", "");

    /**
     * Stays null until AgentConfig has a context; ensureStore creates it in the constructor or on
     * a later addRecord.
     */
    private DataStore dataStore;

    /**
     * Records added while dataStore was null, keyed the same way as direct store writes.
     */
    private Map<Long, ActionRecord> pendingRecords = new ConcurrentHashMap<Long, ActionRecord>();

    /**
     * Decoded key to JSON-array text, filled by loadStored and emptied by clearStored.
     */
    private Map<String, String> cachedJson = new ConcurrentHashMap<String, String>();

    private AgentLogger logger = LoggerFactory.getLogger();

    public static ActionDataCache getInstance() {
        return Holder.instance;
    }

    /**
     * Creates the store once only, and only when a context exists; otherwise it is a no-op and can
     * be retried later.
     */
    private void ensureStore() {
        if (dataStore == null && AgentConfig.getInstance().getContext() != null)
            dataStore = new DataStore(AgentConfig.getInstance().getContext(), storeName);
    }


    /**
     * Each cached value is parsed as a JSON array and added as one element, so the result is an
     * array of arrays; with an empty cache it is an empty array.
     */
    @Override
    public JsonArray asJsonArray() {

        JsonArray actionArray = new JsonArray();
        if (cachedJson != null && cachedJson.size() > 0) {
            for (Map.Entry<String, String> entry : cachedJson.entrySet()) {
                String json = entry.getValue();
                actionArray.add(new JsonParser().parse(json).getAsJsonArray());
            }
        }

        return actionArray;
    }

    /**
     * Iterating and removing in the same loop works because ConcurrentHashMap iterators are weakly
     * consistent. In this document it is called only after addRecord has written to an existing
     * store.
     */
    public void flushPending() {

        for (Map.Entry<Long, ActionRecord> entry : pendingRecords.entrySet()) {
            ActionRecord record = entry.getValue();
            long key = entry.getKey();

            dataStore.put(record.asJson().toString(), key);
            pendingRecords.remove(key);
        }
    }

    /**
     * Skips empty values and stops once the cache holds 100 entries. Keys and values both go
     * through ByteCodec.decode, and reloading the same keys overwrites them instead of adding
     * more. Stored entries past the limit stay in the store for a later load.
     */
    public void loadStored() {

        if (dataStore != null) {
            Map<String, ?> all = dataStore.getAll();

            if (all != null && all.size() > 0) {
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    String json = (String) entry.getValue();
                    String key = entry.getKey();
                    if (TextUtils.isEmpty(json)) {
                        continue;
                    }
                    // the in-memory cache holds at most 100 entries
                    if (cachedJson.size() >= 100) {
                        break;
                    } else {
                        String decodedKey = ByteCodec.decode(key);
                        String decodedValue = ByteCodec.decode(json);

                        cachedJson.put(decodedKey, decodedValue);
                    }

                }
                return;
            }
        } else {
            logger.d(JetSelf.ventrodorsal("", ""));
        }

    }

    /**
     * Removes from the store only the keys held in the cache, then empties the cache. Entries that
     * loadStored did not load remain stored.
     */
    public void clearStored() {
        if (dataStore != null && cachedJson != null && cachedJson.size() > 0) {

            for (Map.Entry<String, String> entry : cachedJson.entrySet()) {
                dataStore.remove(entry.getKey());
            }
            cachedJson.clear();
        }
    }

    /**
     * Checks only the store: it reports empty when there is no store or getAll returns null or
     * nothing, whatever cachedJson or pendingRecords hold.
     */
    public boolean isStoreEmpty() {
        if (dataStore != null) {
            Map<String, ?> all = dataStore.getAll();
            return all == null || all.size() <= 0;
        }

        return true;
    }

    private ActionDataCache() {
        ensureStore();
    }

    /**
     * Returns quietly when the agent is disabled, and drops the whole record if the name, any
     * attribute key or any attribute value is invalid. A null attrs map skips the attribute
     * checks. Any Throwable is counted under ErrorStats.USER_ACTION_ERROR and is not rethrown.
     */
    public void addRecord(String actionName, String actionType, Map<String, Object> attrs) {

        try {
            if (!AgentConfig.getInstance().isAgentEnabled())
                return;

            AgentLog.trace(JetSelf.ventrodorsal("", "") + actionName);
            if (!HostUtils.isValidName(actionName)) {
                logger.e(JetSelf.ventrodorsal("", "") + actionName);
                if (AgentConfig.getInstance().isLogEnabled()) {
                    AgentLog.print(JetSelf.ventrodorsal("", "") + actionName);
                }
                return;
            }

            if (attrs != null) {
                for (String key : attrs.keySet()) {
                    if (!HostUtils.isValidName(key)) {

                        logger.e(JetSelf.ventrodorsal("", "") + key + JetSelf.ventrodorsal("", ""));
                        if (AgentConfig.getInstance().isLogEnabled()) {
                            AgentLog.print(JetSelf.ventrodorsal("", "") + key + JetSelf.ventrodorsal("", ""));
                        }

                        return;
                    }

                }

                for (Object value : attrs.values()) {
                    if (!HostUtils.isValidValue(value)) {
                        if (AgentConfig.getInstance().isLogEnabled()) {
                            AgentLog.print(JetSelf.ventrodorsal("", ""));
                        }
                        logger.e(JetSelf.ventrodorsal("", ""));
                        return;
                    }
                }

            }

            ActionRecord record = new ActionRecord(actionName, actionType, attrs);
            if (dataStore != null) {
                // The key is a random long plus the current time in milliseconds; long addition
                // wraps around, so keys can be negative and are not ordered by time.
                long ts = new SecureRandom().nextLong() + System.currentTimeMillis();

                dataStore.put(record.asJson().toString(), ts);

                // After a direct write, records that were parked while the store was missing are
                // written as well.
                flushPending();
            } else {
                // Even if the store is created here, this record is only parked; it reaches the
                // store on a later addRecord.
                ensureStore();

                long ts = new SecureRandom().nextLong() + System.currentTimeMillis();
                pendingRecords.put(ts, record);
            }

        } catch (Throwable e) {
            ErrorStats.getInstance().record(ErrorStats.USER_ACTION_ERROR, 0, true);
        }
    }

    /**
     * The JVM initializes Holder on the first getInstance call, so the single instance is created
     * once, at that point.
     */
    public static class Holder {
        public static ActionDataCache instance = new ActionDataCache();

        private Holder() {
        }
    }

}
