// Stand-in for the UC browser web view SDK (a web engine, not rebuilt here):
// a response and the members that the monitoring agent reads.
package com.uc.webview.export;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponse {
    public String mimeType;
    public String encoding;
    public int statusCode;
    public String reasonPhrase;
    public Map<String, String> responseHeaders;
    public InputStream data;

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public InputStream getData() {
        return data;
    }
}
