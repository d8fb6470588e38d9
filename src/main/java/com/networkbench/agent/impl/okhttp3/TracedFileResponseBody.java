/*
 * Wraps an OkHttp ResponseBody as an RNFetchBlobFileResp so that reads go through a TrackingSource
 * tied to one transaction state. Content type and length come from the wrapped body. source()
 * builds the tracked, buffered source on first use and returns that same instance afterwards, so
 * all reads share one position and one tracker. close closes the wrapped body.
 */
package com.networkbench.agent.impl.okhttp3;

import okio.Okio;
import okio.BufferedSource;
import okio.Source;

import com.RNFetchBlob.Response.RNFetchBlobFileResp;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LoggerFactory;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class TracedFileResponseBody extends RNFetchBlobFileResp {
    private static final AgentLogger log = LoggerFactory.getLogger();
    private final ResponseBody responseBody;
    private NBSTransactionState transactionState;
    private BufferedSource bufferedSource;
    private boolean hasTraceHeader;

    public TracedFileResponseBody(ResponseBody body, NBSTransactionState transactionState, boolean hasTraceHeader) {
        this.responseBody = body;
        this.transactionState = transactionState;
        this.hasTraceHeader = hasTraceHeader;
    }

    public MediaType contentType() {
        return responseBody.contentType();
    }

    public long contentLength() {
        if (responseBody != null) {
            return responseBody.contentLength();
        }
        return 0;
    }

    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(BufferedSource source) {
        // TrackingSource gets the state, the raw source, the trace-header flag and the wrapped
        // body's reported length, which OkHttp gives as -1 when it is unknown.
        return new TrackingSource(transactionState, source, hasTraceHeader, responseBody.contentLength());
    }

    public void close() {
        responseBody.close();
    }
}
