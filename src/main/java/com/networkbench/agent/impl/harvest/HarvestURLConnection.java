package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.BaseHarvestRequest;

/** The connection that uploads a stored report: the harvest connection's post, through the given request. */
public class HarvestURLConnection extends HarvestConnection implements HarvestConnectionInterface {

    public HarvestURLConnection(String host, String userHeaderValue, boolean useHttps) {
    }

    @Override
    public HarvestResponse sendDataStr(String data, BaseHarvestRequest request) {
        return send(request, data);
    }
}
