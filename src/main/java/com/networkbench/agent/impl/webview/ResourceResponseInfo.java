/*
 * Holds what is known about one resource a WebView page requested. The URL is fixed at
 * construction. The request side (method, headers, gesture) and the response side (body stream,
 * encoding, MIME type, status, reason, headers) are each filled by their own setter, in any order.
 * ResourceErrorInfo extends it with an error description.
 */
package com.networkbench.agent.impl.webview;

import java.io.InputStream;
import java.util.Map;

/** A resource that a WebView page loaded: the request and the answer it got. */
public class ResourceResponseInfo {
    public final String url;
    public boolean isMainFrame;
    /**
     * Public and written directly rather than through a setter; it stays false until a caller sets
     * it.
     */
    public boolean hasResponse;
    private String method;
    private Map<String, String> requestHeaders;
    private boolean hasGesture;
    /**
     * The body is kept as the stream handed in; nothing here reads or closes it.
     */
    private InputStream data;
    private String encoding;
    private String mimeType;
    private String reasonPhrase;
    private Map<String, String> responseHeaders;
    private int statusCode;

    public ResourceResponseInfo(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setRequestHeaders(Map<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public void setHasGesture(boolean hasGesture) {
        this.hasGesture = hasGesture;
    }

    public void setData(InputStream data) {
        this.data = data;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setReasonPhrase(String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
