/*
 * Request with a fixed path. Unlike the other requests, it stores the raw reply as the result
 * message rather than the response body, then parses it and logs any parse error.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;

import java.net.HttpURLConnection;

import strings.StringDecoder;

public class ResultParsingRequest extends BaseHarvestRequest {
    public ResultParsingRequest(String baseUrl, boolean useHttps) {
        super(baseUrl, useHttps);
        this.setPath(StringDecoder.decode("", ""));
    }

    @Override
    public String getRequestUrl() {
        // The URL comes from one decoded path only, with no data version or query parameter.
        return buildUrl(StringDecoder.decode("", ""));
    }

    @Override
    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        response.setResultMessage(rawResponse);
        try {
            response.parseResult(rawResponse);
        } catch (Throwable e) {
            this.logger.error(StringDecoder.decode("", ""), e);
        }
        return super.handleResponse(rawResponse, response);
    }

    // Leaves the connection without the base class's extra header.
    @Override
    public HttpURLConnection configureConnection(HttpURLConnection connection) {
        return connection;
    }
}
