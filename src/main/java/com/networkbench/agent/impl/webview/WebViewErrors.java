package com.networkbench.agent.impl.webview;

import android.net.http.SslError;
import android.webkit.WebViewClient;

import com.networkbench.agent.impl.harvest.HttpLibType;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.transaction.PluginEvent;
import com.networkbench.agent.impl.util.ReportUtils;

import java.util.HashMap;

/** A page or resource that a WebView failed to load, reported as a failed request of the WebView. */
public class WebViewErrors {
    private static final int WEBVIEW_STATUS_BASE = 900;

    // A WebView error (WebViewClient.ERROR_*, below zero) becomes status 900 + its number; an HTTP status stays.
    public static int toStatusCode(int errorCode) {
        return errorCode < 0 ? WEBVIEW_STATUS_BASE - errorCode : errorCode;
    }

    public static void reportError(int errorCode, String description, String failingUrl) {
        NBSTransactionState state = new NBSTransactionState();
        state.setUrl(failingUrl);
        state.setStatusCode(toStatusCode(errorCode));
        state.setHttpLibType(HttpLibType.Webview);
        state.setErrorDataInfo(description, new HashMap<String, Object>(), "");
        state.end();
        ReportUtils.report(new PluginEvent(state));
    }

    public static void reportSslError(SslError error, String pageUrl) {
        reportError(WebViewClient.ERROR_FAILED_SSL_HANDSHAKE, error == null ? "" : error.toString(),
                error == null || error.getUrl() == null ? pageUrl : error.getUrl());
    }
}
