/*
 * Harvests user actions from two sources: entries that ActionDataCache persisted, and
 * ActionSnapshot copies kept in a static list shared by all instances. Before each harvest, the
 * tryHarvest override and the scheduled task load the cache and first resend payloads left in the
 * user action retry store, then run the base flow. The payload places the cache array and the
 * snapshot arrays under two separate keys, and clearRecords empties both after a successful send.
 */
package com.networkbench.agent.impl.profile;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.storage.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.ByteCodec;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import resemble.JetSelf;

final public class UserActionHarvest extends ActionHarvestBase {

    /**
     * CopyOnWriteArrayList iteration works on a snapshot, so addRecord calls do not disturb
     * asJsonObject while it is building.
     */
    private final static Collection<ActionSnapshot> records = new CopyOnWriteArrayList<ActionSnapshot>();

    private boolean harvesting = false;

    public UserActionHarvest(Context context) {
        this.context = context;
        this.name = JetSelf.ventrodorsal("", "");
        // Passed unchanged to sendDataPb; harvestType makes sendJsonString use the user action
        // retry store.
        this.protocolVersion = 7;
        this.harvestType = RequestType.USER_ACTION;
    }

    public static Collection<ActionSnapshot> getRecords() {
        return records;
    }

    @Override
    public JsonObject asJsonObject() {

        JsonObject harvestJson = new JsonObject();

        harvestJson.add(JetSelf.ventrodorsal("", ""), ActionDataCache.getInstance().asJsonArray());

        JsonArray actionArray = new JsonArray();
        for (ActionSnapshot record : records) {
            if (record != null) {
                JsonArray array = record.asJsonArray();
                actionArray.add(array);
            }
        }

        harvestJson.add(JetSelf.ventrodorsal("", ""), actionArray);

        return harvestJson;
    }

    @Override
    public void onStart() {
        logger.info(JetSelf.ventrodorsal("", ""));
        tryHarvest();
    }

    @Override
    public void clearRecords() {
        ActionDataCache.getInstance().clearStored();
        records.clear();
    }

    /**
     * loadStored has to run before the base flow so that asJsonObject includes stored cache
     * entries. The retry-store replay runs before the base class checks the enable flags.
     */
    @Override
    public void tryHarvest() {
        ActionDataCache.getInstance().loadStored();
        sendStoredRecords();
        super.tryHarvest();

    }

    /**
     * Decodes each stored payload and skips any that is empty or shorter than 5 characters. An
     * entry is removed, under its decoded key, on an OK response or on status -1, 460 or 462. Any
     * other status stops the loop and leaves the remaining entries for the next harvest.
     */
    public void sendStoredRecords() {
        DataStore ds = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.USERACTION_DATA_STORE_PATH);
        Map<String, ?> all = ds.getAll();
        if (all.size() <= 0)
            return;

        for (String key : all.keySet()) {
            String json = (String) all.get(key);
            json = ByteCodec.decode(json);
            if (TextUtils.isEmpty(json) || json.length() < 5)
                continue;

            HarvestResponse response = Harvest.getInstance().getHarvestConnection().getResponse(json, harvestType);
            AgentLog.logResponse(JetSelf.ventrodorsal("", "") + response.toString());
            if (response.isOK()) {
                ds.remove(ByteCodec.decode(key));
            } else {
                int statusCode = response.getErrorCode().statusCode;
                if (statusCode == -1 || statusCode == 460 || statusCode == 462) {
                    ds.remove(ByteCodec.decode(key));
                } else {
                    break;
                }
            }
        }

    }

    /**
     * Ignores null and stores a new ActionSnapshot built from s, not s itself.
     */
    public static void addRecord(ActionSnapshot s) {
        if (s != null) {

            ActionSnapshot cloneSnapshot = new ActionSnapshot(s);
            records.add(cloneSnapshot);
        }
    }

    /**
     * Loads the cache and replays the retry store before harvestNow, which skips the harvester
     * connection check.
     */
    @Override
    public void scheduleHarvest(HarvestConnection connection) {
        logger.info(JetSelf.ventrodorsal("", ""));
        this.connection = connection;
        executor.schedule(new Runnable() {
            public void run() {
                try {
                    logger.info(JetSelf.ventrodorsal("", ""));
                    ActionDataCache.getInstance().loadStored();
                    sendStoredRecords();

                    harvestNow();
                } catch (Throwable e) {
                    AgentLog.trace(JetSelf.ventrodorsal("", "") + e.getMessage());
                }
            }
        }, 0, TimeUnit.SECONDS);
    }

    @Override
    public boolean isDataEmpty() {
        return records.isEmpty() && ActionDataCache.getInstance().isStoreEmpty();
    }
}
