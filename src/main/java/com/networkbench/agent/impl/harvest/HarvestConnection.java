/*
 * Builds a collector request for a data kind through RequestFactory, posts a string body over
 * HttpURLConnection and hands the reply text to that request, which fills and returns a
 * HarvestResponse. getResponse falls back to a BODY request when the factory gives null for the
 * kind, and sendDataPb uses a BODY request whatever it is passed. send sets the method and
 * timeouts, then lets the request prepare and configure the connection before the body is written,
 * so request-specific headers belong in those two steps. Any failure is logged and turned into a
 * response whose error code is -1. soDisable is one static flag shared by every instance.
 */
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.request.BaseHarvestRequest;
import com.networkbench.agent.impl.harvest.request.RequestFactory;
import com.networkbench.agent.impl.harvest.request.RequestType;
import com.networkbench.agent.impl.harvest.request.StatsRequest;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;
import com.networkbench.agent.impl.util.AgentConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts the agent's data to the collector host and reads its answer into a HarvestResponse. */
public class HarvestConnection {
    private static final AgentLogger LOG = LoggerFactory.getLogger();
    /**
     * Static, so switching uploads off through one connection is seen by all of them.
     */
    private static boolean soDisable = false;
    /**
     * Kept only for its getter and setter; send does not read it.
     */
    private String applicationToken = "";

    // True when the collector has switched uploads off for this app.
    public static boolean isSoDisable() {
        return soDisable;
    }

    public static void setSoDisable(boolean disable) {
        soDisable = disable;
    }

    public String getApplicationToken() {
        return applicationToken;
    }

    public void setApplicationToken(String applicationToken) {
        this.applicationToken = applicationToken;
    }

    public StatsRequest getLogTrackDataProcess() {
        // The cast relies on the factory returning a StatsRequest for STATS; any other class would
        // throw ClassCastException here.
        return (StatsRequest) RequestFactory.create(RequestType.STATS, AgentConfig.getInstance().getHost(), true);
    }

    // Data kinds with no request class of their own go to the collector as a plain body upload.
    public HarvestResponse getResponse(String data, RequestType type) {
        // The host is read from AgentConfig on each call, so a changed host applies to the next
        // request.
        BaseHarvestRequest request = RequestFactory.create(type, AgentConfig.getInstance().getHost(), true);
        if (request == null) {
            request = RequestFactory.create(RequestType.BODY, AgentConfig.getInstance().getHost(), true);
        }
        return send(request, data);
    }

    public HarvestResponse sendDataPb(String data, int protocolVersion, String token, String contentType) {
        // Always goes through a BODY request, so the data goes out the same way whatever the other
        // arguments hold.
        BaseHarvestRequest request = RequestFactory.create(RequestType.BODY, AgentConfig.getInstance().getHost(), true);
        return send(request, data);
    }

    public HarvestResponse send(BaseHarvestRequest request, String data) {
        HarvestResponse response = new HarvestResponse();
        HttpURLConnection connection = null;
        // Taken before the connection opens, so the recorded time covers connecting, writing and
        // reading.
        long start = System.currentTimeMillis();
        try {
            connection = (HttpURLConnection) new URL(request.getRequestUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Both limits are 20000 ms, 20 seconds each, so a stalled request can take about 40
            // seconds before it fails.
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Both hooks run before getOutputStream because HttpURLConnection rejects header
            // changes once it has connected.
            request.prepareConnection(connection);
            request.configureConnection(connection);
            OutputStream out = connection.getOutputStream();
            // The body is sent as UTF-8; null data throws here and ends in the catch below with
            // error code -1.
            out.write(data.getBytes("UTF-8"));
            out.close();
            // Blocks until the status line arrives and stores the HTTP status before the body is
            // read.
            response.setStatusCode(connection.getResponseCode());
            // Statuses below 400 are read from the input stream and 400 or above from the error
            // stream, which is null when the server sent no body; in that case the body becomes
            // "".
            InputStream in = response.getStatusCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : readAll(in);
            // Elapsed time is recorded only when the exchange completed; failures go straight to
            // the catch.
            request.recordElapsed(start);
            // The request decides what comes back, typically by parsing the body into this
            // response.
            return request.handleResponse(body, response);
        } catch (Throwable e) {
            LOG.error("harvest request failed", e);
            response.setErrorCode(-1);
            return response;
        } finally {
            // Runs on both the success and the failure path, so no connection is left open.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes it and decodes the
     * bytes as UTF-8; for example, a 10000-byte reply may be read as 4096, 4096 and 1808 bytes,
     * though each read can return fewer.
     */
    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
