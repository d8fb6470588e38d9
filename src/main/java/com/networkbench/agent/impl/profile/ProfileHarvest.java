/*
 * Keeps at most one user-supplied profile record as a static snapshot, then sends it or stores it
 * for later. addRecord validates a record and replaces the snapshot. asJsonObject builds JSON from
 * the snapshot, and storeSnapshot saves that JSON to a DataStore and clears it. onStart first
 * sends every stored record, then calls the inherited tryHarvest. The singleton and the snapshot
 * are shared by all callers; addRecord and clearRecords synchronize on the instance.
 */
package com.networkbench.agent.impl.profile;

import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.storage.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ByteCodec;
import com.networkbench.agent.impl.util.HostUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import resemble.JetSelf;

public final class ProfileHarvest extends ActionHarvestBase {
    /**
     * Static and single-valued, so a new addRecord overwrites any record not yet sent or stored.
     */
    private static ProfileData snapshot = null;
    private static ProfileHarvest instance = null;

    /**
     * context, name and harvestType are inherited fields. Without a context, name and type stay
     * unset and addRecord ignores every call.
     */
    private ProfileHarvest() {
        context = AgentConfig.getInstance().getContext();
        if (context == null){
            return;
        }
        this.name = JetSelf.ventrodorsal("", "");
        this.harvestType = RequestType.PROFILE;
    }

    @Override
    public JsonObject asJsonObject() {
        JsonObject data = new JsonObject();
        // With nothing recorded this returns an empty object rather than null.
        if (snapshot == null) {
            return data;
        }

        data.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(snapshot.getName()));
        data.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(snapshot.getCategory()));
        data.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(snapshot.getTimestamp()));
        data.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(snapshot.getDomain()));
        data.add(JetSelf.ventrodorsal("", ""), new JsonPrimitive(snapshot.getMessage()));
        Map<String, Object> userParams = snapshot.getUserParams();
        // HostUtils.toJson receives null when the record had no user params.
        data.add(JetSelf.ventrodorsal("", ""), HostUtils.toJson(userParams));
        return data;
    }

    @Override
    public void onStart() {
        // Stored records from earlier runs go first, then the current snapshot.
        sendStoredRecords();
        tryHarvest();
    }

    @Override
    public synchronized void clearRecords() {
        snapshot = null;
    }

    public void sendStoredRecords() {
        DataStore sp;
        sp = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.PROFILE_DATA_STORE_PATH);
        Map<String, ?> spMap = sp.getAll();

        // An empty store makes no network calls.
        if (spMap.size() <= 0) {
            return;
        }
        AgentLog.log(JetSelf.ventrodorsal("", ""));
        Set<String> keys = spMap.keySet();
        for (String key : keys) {
            String data = ByteCodec.decode((String) spMap.get(key));
            // Entries that decode to empty text or to fewer than 5 characters are skipped and left
            // in the store.
            if (TextUtils.isEmpty(data) || data.length() < 5) {
                continue;
            }
            HarvestResponse response = Harvest.getInstance().getHarvestConnection().getResponse(data, harvestType);

            // Accepted entries are removed, and so are entries answered with status -1, 460 or
            // 462, so none of these is resent. Any other failure stops the loop and keeps this
            // entry and the ones not yet reached for the next call.
            if (response.isOK()) {
                sp.remove(ByteCodec.decode(key));
            } else if (response.getErrorCode().statusCode == -1 || response.getErrorCode().statusCode == 460 || response.getErrorCode().statusCode == 462) {
                sp.remove(ByteCodec.decode(key));
            } else {
                break;
            }
        }
    }

    public void storeSnapshot() {
        if (snapshot == null) {
            return;
        }

        // The JSON is built before clearRecords, because asJsonObject reads the static snapshot.
        String json = asJsonObject().toString();
        long timestamp = System.currentTimeMillis();
        DataStore sp = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.PROFILE_DATA_STORE_PATH);
        // Saved under the current time in milliseconds; sendStoredRecords later reads back every
        // saved entry.
        sp.save(json, timestamp);
        clearRecords();
    }

    public static ProfileHarvest getInstance() {
        if (instance == null) {
            instance = new ProfileHarvest();
        }
        return instance;
    }

    /**
     * Checks the whole record before replacing the snapshot. An empty name, any key failing
     * HostUtils.isValidKey, or any value failing HostUtils.isValidValue drops the record and logs
     * an error, which is also printed when logging is enabled. A null userParams map skips the key
     * and value checks.
     */
    public synchronized void addRecord(String name, String category, Long timestamp, String domain, String message, Map<String, Object> userParams) {
        if (context == null){
            return;
        }
        if (TextUtils.isEmpty(name)) {
            logger.e(JetSelf.ventrodorsal("", ""));
            if (AgentConfig.getInstance().isLogEnabled()) {
                AgentLog.print(JetSelf.ventrodorsal("", ""));
            }
            return;
        }
        if (userParams != null) {
            Set<String> keys = userParams.keySet();
            for (String key : keys) {
                if (!HostUtils.isValidKey(key)) {
                    logger.e(JetSelf.ventrodorsal("", ""));
                    if (AgentConfig.getInstance().isLogEnabled()) {
                        AgentLog.print(JetSelf.ventrodorsal("", ""));
                    }
                    return;
                }
            }

            Collection<Object> values = userParams.values();
            Iterator<Object> ite = values.iterator();
            while (ite.hasNext()) {
                Object obj = ite.next();
                if (!HostUtils.isValidValue(obj)) {
                    logger.e(JetSelf.ventrodorsal("", ""));
                    if (AgentConfig.getInstance().isLogEnabled()) {
                        AgentLog.print(JetSelf.ventrodorsal("", ""));
                    }
                    return;
                }
            }
        }

        snapshot = new ProfileData(name, category, timestamp, domain, message, userParams);
    }

    @Override
    public boolean isDataEmpty() {
        return snapshot == null;
    }
}
