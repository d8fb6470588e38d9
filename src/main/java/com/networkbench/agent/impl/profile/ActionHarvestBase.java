/*
 * Provides the shared harvest flow for action data uploads. tryHarvest and harvestNow check
 * AgentConfig flags, and tryHarvest also checks that the harvester is connected. If the subclass's
 * isDataEmpty reports data, they call sendRecords. sendRecords takes the subclass's asJsonObject
 * payload and sends it by one of two paths, chosen by HarvestConnection.isSoDisable, and calls
 * clearRecords when the send reports success. scheduleHarvest runs harvestNow on a single-thread
 * executor.
 */
package com.networkbench.agent.impl.profile;

import android.content.Context;

import com.networkbench.agent.impl.harvest.ConfigurationName;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.harvest.HarvestConnection;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.storage.DataStore;
import com.networkbench.agent.impl.util.AgentConfig;
import com.google.gson.JsonObject;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import resemble.JetSelf;

abstract class ActionHarvestBase   extends HarvestableObject {


    public static final AgentLogger logger = LoggerFactory.getLogger();

    public Context context;
    public int protocolVersion;
    /**
     * Set by scheduleHarvest, or fetched from Harvest on first use in sendPayload.
     */
    public HarvestConnection connection;
    public RequestType harvestType;
    /**
     * Guards sendJsonString against overlapping calls; a second caller gets false while a send is
     * running.
     */
    public AtomicBoolean sending = new AtomicBoolean(false);
    public String name = "";

    /**
     * Has a single thread, so scheduled harvests run one at a time in the order they were
     * submitted.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public ActionHarvestBase() {
    }

    /**
     * Returns false for a null payload, no available connection, a null response or a nonzero
     * status. It returns true only for status 0. The payload goes out through sendDataPb with
     * protocolVersion and the connection's application token.
     */
    private boolean sendPayload(final JsonObject payload) {

        if (payload == null)
            return false;

        if (connection == null) {
            // The fetched connection is cached in the field for later calls.
            connection = Harvest.getInstance().getHarvestConnection();
        }

        if (connection == null) {

            logger.info(JetSelf.ventrodorsal("", ""));
            return false;
        }

        HarvestResponse response = connection.sendDataPb(payload.toString(), protocolVersion, connection.getApplicationToken(), JetSelf.ventrodorsal("", ""));
        if (response == null)
            return false;

        int status = response.getStatusCode();

        logger.info(JetSelf.ventrodorsal("", "") + status);

        // a status of 0 means the upload was accepted
        if (status != 0) {
            logger.info(JetSelf.ventrodorsal("", ""));
            return false;
        }

        logger.info(JetSelf.ventrodorsal("", ""));
        return true;
    }

    abstract public void onStart();

    abstract public boolean isDataEmpty();

    abstract public void clearRecords();

    public void tryHarvest() {
        if (!AgentConfig.getInstance().isHarvestEnabled())
            return;

        if (!AgentConfig.getInstance().isAgentEnabled())
            return;

        if (Harvest.getInstance().getHarvester() == null)
            return;

        if (!Harvest.getInstance().getHarvester().isConnect()) {
            AgentLog.trace(JetSelf.ventrodorsal("", ""));
            return;
        }

        AgentLog.trace(JetSelf.ventrodorsal("", ""));

        AgentLog.debug(JetSelf.ventrodorsal("", ""));

        if (isDataEmpty()) {
            logger.info(JetSelf.ventrodorsal("", ""));
        } else {
            sendRecords();
        }
    }

    /**
     * Same as tryHarvest, but it does not check whether a harvester exists or is connected.
     */
    public void harvestNow() {
        AgentLog.trace(JetSelf.ventrodorsal("", ""));

        if (!AgentConfig.getInstance().isHarvestEnabled()) {
            return;
        }

        if (!AgentConfig.getInstance().isAgentEnabled()) {
            AgentLog.trace(JetSelf.ventrodorsal("", ""));
            return;
        }


        AgentLog.trace(JetSelf.ventrodorsal("", ""));

        if (isDataEmpty()) {
            logger.info(JetSelf.ventrodorsal("", ""));
        } else {
            sendRecords();
        }
    }

    /**
     * Records are cleared only when the chosen send path returns true. With sendJsonString, that
     * also happens after the data was copied to the retry store.
     */
    public void sendRecords() {
        if (HarvestConnection.isSoDisable()) {
            if (!sendJsonString(asJsonObject().toString())) {
                logger.info(JetSelf.ventrodorsal("", ""));
            } else {
                clearRecords();
            }
        } else {
            if (!sendPayload(asJsonObject())) {
                logger.info(JetSelf.ventrodorsal("", ""));
            } else {
                logger.info(JetSelf.ventrodorsal("", ""));
                clearRecords();
            }
        }
    }

    /**
     * Records the connection and runs harvestNow as soon as possible on the executor. A Throwable
     * is logged rather than passed on.
     */
    public void scheduleHarvest(HarvestConnection connection) {
        logger.info(JetSelf.ventrodorsal("", ""));
        this.connection = connection;
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    logger.info(JetSelf.ventrodorsal("", ""));
                    harvestNow();
                } catch (Throwable e) {
                    AgentLog.trace(JetSelf.ventrodorsal("", "") + e.getMessage());
                }
            }
        }, 0, TimeUnit.SECONDS);
    }

    /**
     * Returns false only when a send is already running or data is null. It returns true on an OK
     * response or on status -1, 460 or 462, where the data is not kept. On any other status it
     * saves the data to a retry store and still returns true. Every exit path resets sending.
     */
    public boolean sendJsonString(String data) {
        if (sending.get()) {
            return false;
        }

        try {
            sending.set(true);
            if (data == null) {
                sending.set(false);
                return false;
            }

            // Captured before the request and used as the retry-store key.
            long timestamp = System.currentTimeMillis();

            HarvestResponse response = Harvest.getInstance().getHarvestConnection().getResponse(data, harvestType);
            AgentLog.logResponse(JetSelf.ventrodorsal("", "") + response.toString());
            if (response.isOK()) {
                sending.set(false);
                return true;
            } else {
                int statusCode = response.getErrorCode().statusCode;
                if (statusCode == -1 || statusCode == 460 || statusCode == 462) {
                    sending.set(false);
                    return true;
                }
            }

            // keep the data for a later retry
            DataStore ds = null;
            // harvestType chooses the store: USER_ACTION data goes to the user action store, and
            // any other type goes to the profile store.
            if (harvestType == RequestType.USER_ACTION) {
                ds = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.USERACTION_DATA_STORE_PATH);
            } else {
                ds = new DataStore(AgentConfig.getInstance().getContext(), ConfigurationName.PROFILE_DATA_STORE_PATH);
            }
            ds.put(data, timestamp);

        } catch (Throwable e) {

        }

        sending.set(false);
        return true;
    }

}
