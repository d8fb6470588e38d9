package com.networkbench.agent.impl.harvest;

/** Names of the agent's stores on the device. */
public class ConfigurationName {
    public static final String PROFILE_DATA_STORE_PATH = "NBSProfileStore";
    public static final String USERACTION_DATA_STORE_PATH = "NBSUserActionStore";
    public static String processName = "";
}
