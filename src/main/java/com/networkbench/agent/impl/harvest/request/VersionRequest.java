/*
 * Builds its URL from decoded path pieces, the agent version rather than a data version, and the
 * query parameter. The reply is stored as the response body and then parsed. Parse exceptions are
 * logged as errors, and the response is returned either way.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import strings.StringDecoder;

public class VersionRequest extends BaseHarvestRequest {
    public VersionRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        super.setPath(StringDecoder.decode("", ""));
    }

    @Override
    public String getRequestUrl() {
        return buildUrl(StringDecoder.decode("", "") +
                NBSAgent.getVersion() +
                StringDecoder.decode("", "") +
                AgentConfig.getInstance().getQueryParam());
    }

    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        response.setResponseBody(rawResponse);

        try {
            response.parseResult(rawResponse);
        } catch (Exception e) {
            this.logger.error(StringDecoder.decode("", ""), e);
        }

        return super.handleResponse(rawResponse, response);
    }
}
