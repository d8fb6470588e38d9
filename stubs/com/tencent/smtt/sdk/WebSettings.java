// Stand-in for the Tencent X5 web engine's settings: hands each setting on to the system WebView's settings.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }

    public enum PluginState { ON, ON_DEMAND, OFF }

    /**
     * A public handle on the system WebView's settings, which X5's settings class does not expose.
     */
    public final android.webkit.WebSettings system;

    public WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        system.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        system.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        system.setAllowFileAccess(allow);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        system.setAllowFileAccessFromFileURLs(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        system.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        system.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
    }

    public void setSupportZoom(boolean support) {
        system.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        system.setBuiltInZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        system.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        system.setSupportMultipleWindows(support);
    }

    public void setAppCacheEnabled(boolean enabled) {
        system.setAppCacheEnabled(enabled);
    }

    public void setAppCacheMaxSize(long size) {
        system.setAppCacheMaxSize(size);
    }

    public void setAppCachePath(String path) {
        system.setAppCachePath(path);
    }

    public void setDatabasePath(String path) {
        system.setDatabasePath(path);
    }

    public void setGeolocationDatabasePath(String path) {
        system.setGeolocationDatabasePath(path);
    }

    public void setDomStorageEnabled(boolean enabled) {
        system.setDomStorageEnabled(enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        system.setGeolocationEnabled(enabled);
    }

    public void setBlockNetworkImage(boolean block) {
        system.setBlockNetworkImage(block);
    }

    public void setSavePassword(boolean save) {
        system.setSavePassword(save);
    }

    public void setPluginState(PluginState state) {
        system.setPluginState(android.webkit.WebSettings.PluginState.valueOf(state.name()));
    }

    public void setMixedContentMode(int mode) {
        system.setMixedContentMode(mode);
    }

    public void setCacheMode(int mode) {
        system.setCacheMode(mode);
    }

    public String getUserAgentString() {
        return system.getUserAgentString();
    }

    public void setUserAgentString(String userAgent) {
        system.setUserAgentString(userAgent);
    }
}
