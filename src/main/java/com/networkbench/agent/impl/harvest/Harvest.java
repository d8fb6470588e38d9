/*
 * Keeps one process-wide store of what has been collected since the last upload, reached through
 * static entry points. Each add method first checks the disabled flag and a null argument, then
 * appends to the shared instance's lists or to its HarvestData. Each feature check combines that
 * flag with the configuration in force. The configuration itself lives in HarvestConfiguration's
 * static slot, so setting it here or there changes the same value.
 */
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.data.HarvestScene;
import com.networkbench.agent.impl.data.SocketInfo;
import com.networkbench.agent.impl.events.action.HarvestListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The harvest: what has been collected since the last upload, the listeners told of each harvest, the
 * collector's configuration and the connection to it.
 */
public class Harvest {
    private static final Harvest INSTANCE = new Harvest();
    /**
     * Public, static and mutable, so any caller can overwrite it directly.
     */
    public static String currentActivityOrFragmentName = "";
    /**
     * While true, every add method drops its input and every feature check reports false.
     * getActionFailureThreshold is the only read here that ignores it.
     */
    private static boolean disabled = false;
    /**
     * A CopyOnWriteArrayList, so listeners can be registered while others iterate over the list.
     */
    private final List<HarvestListener> listeners = new CopyOnWriteArrayList<HarvestListener>();
    private final List<ActionData> sceneTransactions = new CopyOnWriteArrayList<ActionData>();
    private final List<String[]> actions = new CopyOnWriteArrayList<String[]>();
    private final HarvestData harvestData = new HarvestData();
    private final Harvester harvester = new Harvester();
    private HarvestConnection harvestConnection = new HarvestConnection();

    public static Harvest getInstance() {
        return INSTANCE;
    }

    public HarvestConfiguration getConfiguration() {
        // Returns the shared configuration object itself, so after setConfiguration every check
        // reads the new values.
        return HarvestConfiguration.getDefaultHarvestConfiguration();
    }

    public void setConfiguration(HarvestConfiguration configuration) {
        HarvestConfiguration.setDefaultHarvestConfiguration(configuration);
    }

    public HarvestConnection getHarvestConnection() {
        return harvestConnection;
    }

    public HarvestData getHarvestData() {
        return harvestData;
    }

    public Harvester getHarvester() {
        return harvester;
    }

    public static boolean isDisabled() {
        return disabled;
    }

    public static void setDisabled(boolean disable) {
        disabled = disable;
    }

    public static boolean isAnr_enabled() {
        // Example: with disabled false and ANR enabled in the configuration, this returns true;
        // setDisabled(true) makes it false whatever the configuration says.
        return !disabled && INSTANCE.getConfiguration().isAnrEnabled();
    }

    public static boolean isCdn_enabled() {
        return !disabled && INSTANCE.getConfiguration().isCdnEnabled();
    }

    public static boolean isHttp_network_enabled() {
        return !disabled && INSTANCE.getConfiguration().isHttpNetworkEnabled();
    }

    public static boolean isWebView_enabled() {
        return !disabled && INSTANCE.getConfiguration().isWebViewEnabled();
    }

    public static int getActionFailureThreshold() {
        // Not gated by the disabled flag.
        return INSTANCE.getConfiguration().getActionFailureThreshold();
    }

    public static void addHarvestListener(HarvestListener listener) {
        // contains relies on equals, which HarvestListener does not override, so one listener
        // instance is registered at most once.
        if (listener != null && !INSTANCE.listeners.contains(listener)) {
            INSTANCE.listeners.add(listener);
        }
    }

    // Keeps the transaction for the next upload and returns how many are waiting, or -1 when it can't be kept.
    public static int addHttpTransaction(ActionData actionData) {
        // -1 separates a refused transaction from a real count, which is at least 1 after an add.
        if (actionData == null || disabled) {
            return -1;
        }
        INSTANCE.harvestData.getActionDatas().add(actionData);
        // The count is read after the add as a separate step. Example: the third request kept
        // returns 3, or more if another thread added one in between.
        return INSTANCE.harvestData.getActionDatas().count();
    }

    public static void addHttpTransactionForScene(ActionData actionData) {
        if (actionData != null && !disabled) {
            INSTANCE.sceneTransactions.add(actionData);
        }
    }

    public static void addHttpErrorForScene(HarvestScene scene) {
        if (scene != null && !disabled) {
            INSTANCE.harvestData.getHttpErrors().add(scene);
        }
    }

    public static void addSocketDatasInfo(SocketInfo socketInfo) {
        if (socketInfo != null && !disabled) {
            INSTANCE.harvestData.getNetworkPerfMetrics().getSocketData().add(socketInfo);
        }
    }

    public static void addActionAndInteraction(String actionType, String actionName, String interaction) {
        if (!disabled) {
            // Kept as a three-element array in the order type, name, interaction.
            INSTANCE.actions.add(new String[]{actionType, actionName, interaction});
        }
    }
}
