// Stand-in for the Alipay mPaaS Nebula H5 container (a payment platform's web container, not rebuilt
// here): the web view client base that the monitoring agent wraps; each callback does nothing.
package com.alipay.mobile.nebulacore.web;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebula.appcenter.api.H5ContentProvider;
import com.alipay.mobile.nebula.webview.APHttpAuthHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebula.webview.APWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5WebViewClient {
    public void doUpdateVisitedHistory(APWebView view, String url, boolean isReload) {
    }

    public String getJSBridge() {
        return null;
    }

    public String getPageUrl() {
        return null;
    }

    public String getRedirectUrl() {
        return null;
    }

    public Map getRequestMap() {
        return null;
    }

    public String getShareUrl() {
        return null;
    }

    public void onFirstVisuallyRender(APWebView view) {
    }

    public void onFormResubmission(APWebView view, Message dontResend, Message resend) {
    }

    public void onLoadResource(APWebView view, String url) {
    }

    public void onPageFinished(APWebView view, String url, long startTime) {
    }

    public void onPageStarted(APWebView view, String url, Bitmap icon) {
    }

    public void onReceivedError(APWebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpAuthRequest(APWebView view, APHttpAuthHandler handler, String host, String realm) {
    }

    public void onReceivedHttpError(APWebView view, int errorCode, String description) {
    }

    public void onReceivedLoginRequest(APWebView view, String realm, String account, String args) {
    }

    public void onReceivedResponseHeader(Map<String, List<String>> responseHeader) {
    }

    public void onReceivedSslError(APWebView view, APSslErrorHandler handler, SslError error) {
    }

    public void onRelease() {
    }

    public void onResourceFinishLoad(APWebView view, String url, long startTime) {
    }

    public void onResourceResponse(APWebView view, HashMap<String, String> params) {
    }

    public void onScaleChanged(APWebView view, float oldScale, float newScale) {
    }

    public void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg) {
    }

    public void onUnhandledKeyEvent(APWebView view, KeyEvent event) {
    }

    public void onWebViewEvent(APWebView view, int what, Object extra) {
    }

    public void setCheckingUrl(String url) {
    }

    public void setWebProvider(H5ContentProvider provider) {
    }

    public boolean shouldInterceptResponse(APWebView view, HashMap<String, String> header) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(APWebView view, APWebResourceRequest request) {
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(APWebView view, String url) {
        return null;
    }

    public boolean shouldOverrideKeyEvent(APWebView view, KeyEvent event) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(APWebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoadingForUC(APWebView view, String url, int mode) {
        return false;
    }
}
