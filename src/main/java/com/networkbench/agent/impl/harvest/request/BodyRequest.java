/*
 * Builds its URL from a decoded path, the HTTP data version and the agent's query parameter. On
 * reply it stores the raw body on the response, then parses it.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import strings.StringDecoder;

public class BodyRequest extends BaseHarvestRequest {
    public BodyRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        this.setPath(StringDecoder.decode("", ""));
    }

    @Override
    public String getRequestUrl() {
        return buildUrl(StringDecoder.decode("", "") + NBSAgent.getHttpDataVersion() +
                StringDecoder.decode("", "") + AgentConfig.getInstance().getQueryParam());
    }

    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        response.setResponseBody(rawResponse);

        // Parse failures are swallowed, so the response still keeps the raw body set above when
        // parsing throws.
        try {
            response.parseResult(rawResponse);
        } catch (Exception ignored) {
        }

        return super.handleResponse(rawResponse, response);
    }
}
