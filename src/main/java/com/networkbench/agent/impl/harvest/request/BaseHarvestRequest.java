/*
 * Base class for harvest requests. Each subclass supplies its URL through getRequestUrl and may
 * override handleResponse to read the server reply into a HarvestResponse. buildUrl joins a scheme
 * chosen by useHttps, the base URL and a path. configureConnection may add one header built from
 * the static ConfigHarvestRequest.cachedConfig. recordElapsed, prepareConnection and
 * handleResponse do nothing here, so a subclass that doesn't override them records no timing and
 * gets its response back unchanged.
 */
package com.networkbench.agent.impl.harvest.request;

import com.networkbench.agent.impl.harvest.HarvestResponse;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.util.JsonUtils;

import java.net.HttpURLConnection;

import strings.StringDecoder;

public abstract class BaseHarvestRequest {
    public String baseUrl;
    private boolean useHttps;
    public final AgentLogger logger = LoggerFactory.getLogger();


    public BaseHarvestRequest(String baseUrl, boolean useHttps) {
        this.baseUrl = baseUrl;
        this.useHttps = useHttps;
    }

    /**
     * When input starts with the decoded prefix string, this returns the input from index 2 on;
     * any other input comes back unchanged.
     */
    private String stripPrefix(String input) {
        if (input.startsWith(StringDecoder.decode("", ""))) {
            return input.substring(2);
        }
        return input;
    }

    public void recordElapsed(long startTime) {
    }

    /**
     * If path already starts with the decoded string, it is appended to baseUrl as is, with no
     * scheme added. Otherwise one of two decoded prefixes, picked by useHttps, goes in front of
     * baseUrl.
     */
    public String buildUrl(String path) {
        String fullUrl;
        if (path.startsWith(StringDecoder.decode("", ""))) {
            fullUrl = this.baseUrl + path;
        } else {
            fullUrl = (useHttps ? StringDecoder.decode("", "") : StringDecoder.decode("", "")) + this.baseUrl + path;
        }
        return fullUrl;
    }

    public abstract String getRequestUrl();

    public void prepareConnection(HttpURLConnection connection) {
    }

    private String path;


    public void setPath(String method) {
        this.path = method;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * The header is set only when headerEnabled is on and cachedConfig is non-empty, and the value
     * sent is cachedConfig after stripPrefix. The same connection object is returned.
     */
    public HttpURLConnection configureConnection(HttpURLConnection connection) {
        if (AgentConfig.getInstance().headerEnabled) {
            logger.info(StringDecoder.decode("", "") + ConfigHarvestRequest.cachedConfig);
            if (!JsonUtils.isEmpty(ConfigHarvestRequest.cachedConfig)) {
                String sanitizedConfig = stripPrefix(ConfigHarvestRequest.cachedConfig);
                logger.info(StringDecoder.decode("", "") + sanitizedConfig);
                connection.setRequestProperty(StringDecoder.decode("", ""), sanitizedConfig);
            }
        }

        return connection;
    }


    public HarvestResponse handleResponse(String rawResponse, HarvestResponse response) {
        return response;
    }


}
