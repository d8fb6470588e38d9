package com.networkbench.agent.impl.harvest;

/** The HTTP stack a traced request went through. */
public enum HttpLibType {
    URLConnection, HttpClient, OkHttp, Webview, WebviewAJAX, WebViewResource
}
