/*
 * Request whose path and URL both come from fixed constants, and whose result handling is
 * inherited unchanged from ResultParsingRequest.
 */
package com.networkbench.agent.impl.harvest.request;

import resemble.JetSelf;

public class BasicHarvest extends ResultParsingRequest {
    public BasicHarvest(String appToken, boolean useGzip) {
        super(appToken, useGzip);
        this.setPath(JetSelf.ventrodorsal("", ""));
    }

    @Override
    public String getRequestUrl() {
        return this.buildUrl(JetSelf.ventrodorsal("", ""));
    }

}
