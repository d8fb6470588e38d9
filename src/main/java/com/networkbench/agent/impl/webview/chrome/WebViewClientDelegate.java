/*
 * Wraps an existing H5WebViewClient, and each overridden callback forwards its arguments to that
 * client and returns its result. The wrapper keeps one piece of state, the url of the most recent
 * page start. Two callbacks also report to WebViewErrors before forwarding: general load errors
 * and SSL errors. SSL errors are reported against that remembered page url.
 */
package com.networkbench.agent.impl.webview.chrome;

import android.annotation.TargetApi;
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
import com.alipay.mobile.nebulacore.web.H5WebViewClient;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.webview.WebViewErrors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import resemble.JetSelf;

public class WebViewClientDelegate extends H5WebViewClient {

    /**
     * Every callback dereferences this client without a null check, so the constructor must
     * receive a non-null client.
     */
    private H5WebViewClient delegate;
    /**
     * Written only by onPageStarted and read only by onReceivedSslError.
     */
    private String pageUrl = "";

    public WebViewClientDelegate(H5WebViewClient client) {
        super();
        this.delegate = client;
    }

    @Override
    public void doUpdateVisitedHistory(APWebView view, String url, boolean isReload) {
        delegate.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public String getJSBridge() {
        return delegate.getJSBridge();
    }

    @Override
    public String getPageUrl() {
        return delegate.getPageUrl();
    }

    @Override
    public String getRedirectUrl() {
        return delegate.getRedirectUrl();
    }

    @Override
    public Map getRequestMap() {
        return delegate.getRequestMap();
    }

    @Override
    public String getShareUrl() {
        return delegate.getShareUrl();
    }

    @Override
    public void onFirstVisuallyRender(APWebView view) {
        delegate.onFirstVisuallyRender(view);
    }

    @Override
    public void onFormResubmission(APWebView view, Message dontResend, Message resend) {
        delegate.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(APWebView view, String url) {
        delegate.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(APWebView view, String url, long startTime) {
        delegate.onPageFinished(view, url, startTime);
    }

    @Override
    public void onPageStarted(APWebView view, String url, Bitmap icon) {
        delegate.onPageStarted(view, url, icon);
        // Saved after the wrapped client has handled the start, so a later SSL error on this page
        // is attributed to this url.
        this.pageUrl = url;
        AgentLog.d(JetSelf.ventrodorsal("", "") + url + JetSelf.ventrodorsal("", "") + view.getClass().getName() + JetSelf.ventrodorsal("", "") + view);
        // This gate only logs; nothing is recorded for the page start itself.
        if (Harvest.isHttp_network_enabled() && Harvest.isWebView_enabled()) {
            AgentLog.d(JetSelf.ventrodorsal("", ""));
        }
    }

    @Override
    public void onReceivedError(APWebView view, int errorCode, String description, String failingUrl) {
        // Reporting needs all four switches on: agent enabled and WebView errors enabled in
        // AgentConfig, plus HTTP network and WebView enabled in Harvest. If any one is off, the
        // error is only forwarded.
        if(AgentConfig.getInstance().isAgentEnabled()&&AgentConfig.getInstance().isWebViewErrorEnabled()) {
            try {
                if (Harvest.isHttp_network_enabled() && Harvest.isWebView_enabled()) {
                    AgentConfig.logger.log(JetSelf.ventrodorsal("", "") + errorCode + JetSelf.ventrodorsal("", "") + description + JetSelf.ventrodorsal("", "") + failingUrl);
                    WebViewErrors.reportError(errorCode, description, failingUrl);
                }

            } catch (Exception e) {
                AgentConfig.logger.e(JetSelf.ventrodorsal("", ""));
            }
        }
        // Forwarding sits outside both the gate and the try block, so the wrapped client receives
        // the error even when reporting is disabled or has thrown.
        delegate.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpAuthRequest(APWebView view, APHttpAuthHandler handler, String host, String realm) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onReceivedHttpError(APWebView view, int errorCode, String description) {
        // HTTP errors are only forwarded; this wrapper reports none of them to WebViewErrors.
        delegate.onReceivedHttpError(view, errorCode, description);
    }

    @Override
    public void onReceivedLoginRequest(APWebView view, String realm, String account, String args) {
        delegate.onReceivedLoginRequest(view, realm, account, args);
    }

    @Override
    public void onReceivedResponseHeader(Map<String, List<String>> responseHeader) {
        delegate.onReceivedResponseHeader(responseHeader);
    }

    @Override
    public void onReceivedSslError(APWebView view, APSslErrorHandler handler, SslError error) {
        if(AgentConfig.getInstance().isAgentEnabled()&&AgentConfig.getInstance().isWebViewErrorEnabled()) {
            try {
                if (Harvest.isHttp_network_enabled() && Harvest.isWebView_enabled()) {
                    AgentConfig.logger.log(JetSelf.ventrodorsal("", ""));
                    WebViewErrors.reportSslError(error, pageUrl);
                }
            } catch (Exception e) {
                AgentConfig.logger.e(JetSelf.ventrodorsal("", ""));

            }
        }
        // The wrapped client still receives the SSL error after any reporting, and it decides
        // whether to proceed or cancel through the handler.
        delegate.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onRelease() {
        delegate.onRelease();
    }

    @Override
    public void onResourceFinishLoad(APWebView view, String url, long startTime) {
        delegate.onResourceFinishLoad(view, url, startTime);
    }

    @Override
    public void onResourceResponse(APWebView view, HashMap<String, String> params) {
        delegate.onResourceResponse(view, params);
    }

    @Override
    public void onScaleChanged(APWebView view, float oldScale, float newScale) {
        delegate.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onTooManyRedirects(APWebView view, Message cancelMsg, Message continueMsg) {

        delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onUnhandledKeyEvent(APWebView view, KeyEvent event) {
        delegate.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onWebViewEvent(APWebView view, int what, Object extra) {
        delegate.onWebViewEvent(view, what, extra);
    }

    @Override
    public void setCheckingUrl(String url) {
        delegate.setCheckingUrl(url);
    }

    @Override
    public void setWebProvider(H5ContentProvider provider) {
        delegate.setWebProvider(provider);
    }

    @Override
    public boolean shouldInterceptResponse(APWebView view, HashMap<String, String> header) {
        // The header-based interception decision comes entirely from the wrapped client.
        return delegate.shouldInterceptResponse(view, header);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(APWebView view, APWebResourceRequest request) {
        // The wrapper never supplies its own response; whatever the wrapped client returns, null
        // included, goes back to the WebView.
        return delegate.shouldInterceptRequest(view, request);
    }

    @Override
    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(APWebView view, String url) {
        return delegate.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(APWebView view, KeyEvent event) {
        return delegate.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public boolean shouldOverrideUrlLoading(APWebView view, String url) {
        // Navigation decisions are left to the wrapped client, so the wrapper never blocks or
        // redirects a url itself.
        return delegate.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoadingForUC(APWebView view, String url, int mode) {
        // The variant taking a mode argument is forwarded with its mode unchanged.
        return delegate.shouldOverrideUrlLoadingForUC(view, url, mode);
    }
}
