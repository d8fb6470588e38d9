package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.BaseHarvestRequest;

/** Sends one piece of data through a request to the collector. */
public interface HarvestConnectionInterface {
    HarvestResponse sendDataStr(String data, BaseHarvestRequest request);
}
