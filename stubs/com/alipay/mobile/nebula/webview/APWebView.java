// Stand-in for the Alipay mPaaS Nebula H5 container (a payment platform's web container, not rebuilt
// here): the web view members that the monitoring agent's script injection calls.
package com.alipay.mobile.nebula.webview;

import android.webkit.ValueCallback;
import android.webkit.WebSettings;

public interface APWebView {
    WebSettings getSettings();

    void evaluateJavascript(String script, ValueCallback<String> callback);
}
