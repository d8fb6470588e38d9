// Stand-in for the Alipay mPaaS Nebula H5 container (a payment platform's web container, not rebuilt
// here): the chrome client base that the monitoring agent wraps; each callback does nothing.
package com.alipay.mobile.nebulacore.web;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;

public class H5WebChromeClient {
    public void onProgressChanged(APWebView view, int progress) {
    }

    public void openFileChooser(ValueCallback valueCallback, boolean capture) {
    }

    public void openFileChooser(ValueCallback valueCallback, boolean capture, APFileChooserParams params) {
    }

    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public void getVisitedHistory(ValueCallback<String[]> callback) {
    }

    public void onCloseWindow(APWebView view) {
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onCreateWindow(APWebView view, boolean dialog, boolean userGesture, Message resultMsg) {
        return false;
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
    }

    public void onHideCustomView() {
    }

    public boolean onJsAlert(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    public boolean onJsBeforeUnload(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    public boolean onJsConfirm(APWebView view, String url, String message, APJsResult result) {
        return false;
    }

    public boolean onJsPrompt(APWebView view, String url, String message, String defaultValue, APJsPromptResult result) {
        return false;
    }

    public void onReceivedIcon(APWebView view, Bitmap icon) {
    }

    public void onReceivedTitle(APWebView view, String title) {
    }

    public void onReceivedTouchIconUrl(APWebView view, String url, boolean precomposed) {
    }

    public void onRelease() {
    }

    public void onRequestFocus(APWebView view) {
    }

    public void onShowCustomView(View view, APWebChromeClient.CustomViewCallback callback) {
    }
}
