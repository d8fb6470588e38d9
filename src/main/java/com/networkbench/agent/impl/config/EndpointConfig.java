package com.networkbench.agent.impl.config;

import com.networkbench.agent.impl.upload.UploadType;

/** Where the agent's stored reports are uploaded. */
public class EndpointConfig {
    public static UploadType crashEndpoint = UploadType.STANDARD;
}
