/*
 * Sends a request to a URL made of a fixed prefix, the HTTP data version and the app token. It
 * keeps the reply as the response body, logs it at debug level, and parses it before the base
 * class handles it.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import resemble.JetSelf;

public class ResponseLoggingHarvest extends BaseHarvestRequest {
    public ResponseLoggingHarvest(String appToken, boolean useGzip) {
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
        response.setResponseBody(results);

        // Parse failures are logged with their exception rather than ignored. The base handler
        // still runs with the unparsed body.
        try {
            this.logger.debug(JetSelf.ventrodorsal("", "") + results);
            response.parseResult(results);
        } catch (Exception e) {
            this.logger.error(JetSelf.ventrodorsal("", ""),
                    e);
        }

        return super.handleResponse(results, response);
    }


}
