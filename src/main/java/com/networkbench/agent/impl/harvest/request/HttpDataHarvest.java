/*
 * Sends HTTP data to a URL made of a fixed prefix, the agent's HTTP data version and the app
 * token. The reply is stored as the result message and parsed into the response before the base
 * class handles it.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import resemble.JetSelf;

public class HttpDataHarvest extends BaseHarvestRequest {
    public HttpDataHarvest(String appToken, boolean useGzip) {
        super(appToken, useGzip);
        this.setPath(JetSelf.ventrodorsal("", ""));
    }

    @Override
    public String getRequestUrl() {
        return this.buildUrl(JetSelf.ventrodorsal("", "")
                + NBSAgent.getHttpDataVersion() + JetSelf.ventrodorsal("", "")
                + AgentConfig.getInstance().getAppToken());
    }

    @Override
    public HarvestResponse handleResponse(String results, HarvestResponse response) {
        response.setResultMessage(results);
        // A reply that fails to parse keeps its raw text as the result message and still reaches
        // the base handler.
        try {
            response.parseResult(results);
        } catch (Exception e) {
            // unparsable result: ignored
        }
        return super.handleResponse(results, response);
    }


}
