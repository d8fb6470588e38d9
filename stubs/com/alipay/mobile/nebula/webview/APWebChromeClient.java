// Stand-in for the Alipay mPaaS Nebula H5 container (a payment platform's web container, not rebuilt
// here): the custom view callback type.
package com.alipay.mobile.nebula.webview;

public interface APWebChromeClient {
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
