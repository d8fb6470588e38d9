/*
 * Hands out, through static getters, the agent's fixed version strings and its stack trace limit.
 * It also hands out a device record and an application record, each created once when the class
 * loads, and the implementation object that setImpl stores. Getters that share a backing field
 * return the same value or object.
 */
package com.networkbench.agent.impl;

import com.networkbench.agent.impl.harvest.ApplicationInformation;
import com.networkbench.agent.impl.harvest.DeviceData;
import com.networkbench.agent.impl.util.NBSAndroidAgentImpl;

/** The running agent's identity: its versions, the device and app it reports, and its implementation. */
public class NBSAgent {
    /**
     * getVersion and getBuildId both return this one value.
     */
    private static final String VERSION = "1.0.0";
    private static final String HTTP_DATA_VERSION = "3";
    private static final String SOCKET_DATA_VERSION = "1";
    private static final String TASK_DATA_VERSION = "1";
    /**
     * getStackTraceLimit returns this fixed 50; nothing here changes it.
     */
    private static final int STACK_TRACE_LIMIT = 50;
    /**
     * Created once when the class loads. getDeviceData and getDeviceInformation return this same
     * object.
     */
    private static final DeviceData deviceData = new DeviceData();
    private static final ApplicationInformation applicationInformation = new ApplicationInformation();
    /**
     * Null until setImpl is called, so getImpl returns null before then.
     */
    private static NBSAndroidAgentImpl impl;

    public static String getVersion() {
        return VERSION;
    }

    public static String getBuildId() {
        return VERSION;
    }

    public static String getHttpDataVersion() {
        return HTTP_DATA_VERSION;
    }

    public static String getSocketDataVersion() {
        return SOCKET_DATA_VERSION;
    }

    public static String getTaskDataVersion() {
        return TASK_DATA_VERSION;
    }

    public static int getStackTraceLimit() {
        return STACK_TRACE_LIMIT;
    }

    public static DeviceData getDeviceData() {
        return deviceData;
    }

    public static DeviceData getDeviceInformation() {
        return deviceData;
    }

    public static ApplicationInformation getApplicationInformation() {
        return applicationInformation;
    }

    public static NBSAndroidAgentImpl getImpl() {
        return impl;
    }

    public static void setImpl(NBSAndroidAgentImpl agentImpl) {
        // Each call replaces the implementation before it; passing null clears it.
        impl = agentImpl;
    }
}
