package com.networkbench.agent.impl.webview;

/** A resource that a WebView page failed to load, with the error's description. */
public class ResourceErrorInfo extends ResourceResponseInfo {
    private String description;

    public ResourceErrorInfo(String url) {
        super(url);
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
