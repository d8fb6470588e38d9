/*
 * Builds its URL as a three-argument MessageFormat of the built URL, the HTTP data version and the
 * query parameter, which is passed even when empty. The constructor sets no path, so getPath
 * returns null.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.util.AgentConfig;

import java.text.MessageFormat;

import strings.StringDecoder;

public class StatsRequest extends BaseHarvestRequest {

    @Override
    public String getRequestUrl() {
        return MessageFormat.format(StringDecoder.decode("", ""),
                buildUrl(StringDecoder.decode("", "")), NBSAgent.getHttpDataVersion(), AgentConfig.getInstance().getQueryParam());
    }


    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        // The body is stored first. Only an Exception from parsing is caught, and it logs the raw
        // reply as a warning.
        response.setResponseBody(rawResponse);
        try {
            response.parseResult(rawResponse);
        } catch (Exception e) {
            logger.warn(StringDecoder.decode("", "") + rawResponse);
        }
        return super.handleResponse(rawResponse, response);
    }

    public StatsRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
    }
}
