package com.networkbench.agent.impl.upload;

import com.networkbench.agent.impl.util.HostUtils;

/** The kinds of stored report upload; each goes to the collector host. */
public enum UploadType {
    STANDARD, EXTENDED, USER_ACTION;

    public String getAddress() {
        return HostUtils.getServerUrl();
    }
}
