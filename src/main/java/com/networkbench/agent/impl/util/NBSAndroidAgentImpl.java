/*
 * Each instance makes its own random UUID token, fixed for the instance's lifetime. The two
 * configuration getters hand back AgentConfig's instance and HarvestConfiguration's default, and
 * checkPermission answers false when there is no context.
 */
package com.networkbench.agent.impl.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.networkbench.agent.impl.harvest.HarvestConfiguration;

import java.util.UUID;

/** The agent as started in this app: its settings, the collector's configuration and the app's token. */
public class NBSAndroidAgentImpl {
    private final String token = UUID.randomUUID().toString();

    public static boolean checkPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public AgentConfig getConfiguration() {
        return AgentConfig.getInstance();
    }

    public HarvestConfiguration getHarvestConfiguration() {
        return HarvestConfiguration.getDefaultHarvestConfiguration();
    }

    public String getToken() {
        return token;
    }
}
