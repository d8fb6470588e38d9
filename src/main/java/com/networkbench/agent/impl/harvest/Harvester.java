package com.networkbench.agent.impl.harvest;

import android.content.Context;

import com.networkbench.agent.impl.data.c.HarvestBatch;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.AgentException;
import com.networkbench.agent.impl.util.NetworkUtils;

/** Runs the harvests: sends what was collected to the collector. */
public class Harvester {

    // The collector can be reached only while the device is online.
    public boolean isConnect() {
        Context context = AgentConfig.getInstance().getContext();
        return context != null && NetworkUtils.isConnected(context);
    }

    // Sends the plugin results collected since the last upload; true when the collector took them.
    public boolean sendPluginData() {
        HarvestBatch pluginData = Harvest.getInstance().getHarvestData().getPluginData();
        if (pluginData.size() == 0) {
            return false;
        }
        if (send(pluginData.toJsonString())) {
            pluginData.clearItems();
            return true;
        }
        pluginData.flush();
        return false;
    }

    // Sends the plugin results kept on the device from earlier uploads that failed.
    public void sendPluginInSP() {
        try {
            send(Harvest.getInstance().getHarvestData().getPluginData().getCachedPayload().toString());
        } catch (AgentException e) {
            // nothing kept
        }
    }

    // Sends the user action item that goes with a stored user-action report once that report was taken.
    public void sendForgeUserActionItemHttp(String forgeUserAction, String sessionId) {
        Harvest.getInstance().getHarvestConnection().getResponse(forgeUserAction, RequestType.USER_ACTION);
    }

    private boolean send(String data) {
        return Harvest.getInstance().getHarvestConnection().getResponse(data, RequestType.TASK_DATA).isOK();
    }
}
