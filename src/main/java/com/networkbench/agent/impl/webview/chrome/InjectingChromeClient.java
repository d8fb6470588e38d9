/*
 * Wraps a host H5WebChromeClient, forwarding every callback to it, and uses progress events to
 * inject monitoring scripts into the page. onProgressChanged first calls injectOnProgress, which
 * passes several gates: a progress threshold, agent config, network monitoring and the web view's
 * JavaScript setting. It then evaluates four scripts in a fixed order. A static counter caps
 * injections at ten per page and resets when progress reaches 100, so all instances share this
 * state. The script text is built from AgentConfig and NBSAgent values and fixed prefix and suffix
 * strings.
 */
package com.networkbench.agent.impl.webview.chrome;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APFileChooserParams;
import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.harvest.Harvest;
import com.networkbench.agent.impl.util.AgentConfig;
import com.networkbench.agent.impl.webview.JsPageUtil;

import resemble.JetSelf;

public class InjectingChromeClient extends H5WebChromeClient {
    /**
     * Minimum progress at which injection starts; public, static and non-final, so a change
     * applies to every instance at once.
     */
    public static int injectProgress = 15;
    /**
     * Target of every forwarded call; the constructor takes it as given, so a null delegate makes
     * forwarded callbacks throw.
     */
    private H5WebChromeClient delegate;
    /**
     * Static, so the ten-injection cap and its reset are shared by all instances and web views.
     */
    private static int injectCount = 0;

    public InjectingChromeClient(H5WebChromeClient delegate) {
        this.delegate = delegate;
    }

    public static void injectOnProgress(APWebView view, final int i) {
        // With the default threshold, a progress of 10 returns here before any config is read.
        if (i < injectProgress) {
            return;
        }
        // Every throwable after the threshold check is swallowed, so onProgressChanged still
        // reaches the delegate when injection fails.
        try {
            if (!AgentConfig.getInstance().isJsInjectEnabled()) {
                return;
            }
            if (!Harvest.isHttp_network_enabled()) {
                return;
            }
            AgentLog.log(JetSelf.ventrodorsal("", ""));
            if (!view.getSettings().getJavaScriptEnabled()) {
                return;
            } else {
                AgentLog.d(JetSelf.ventrodorsal("", ""));
            }

            // Inject at most 10 times until the page has fully loaded.
            if (injectCount < 10) {
                // Each step evaluates asynchronously with an empty callback, so the count rises
                // without waiting for any script result.
                injectInfoScript(view);
                evaluateScript(view, JsPageUtil.jsWithResourceTiming);
                injectHeightScript(view);
                injectDomSession(view);
                injectCount++;

            }
            // The reset follows the injection, so a progress-100 event still injects when under
            // the cap; for example, events 20, 50 and 100 inject three times and leave the count
            // at 0 for the next page.
            if (i >= 100) {
                injectCount = 0;
            }
        } catch (Throwable e1) {
            // ignore.
        }
    }

    /**
     * Concatenates formatted values: info id, info enabled flag, height setting, info setting, app
     * version and OS name. The app version falls back to defaultAppVersion when no application
     * information exists. Device information is not null-checked, so a failure there propagates to
     * injectInfoScript's catch.
     */
    private static String buildInfoString() {


        String info = JetSelf.ventrodorsal("", "") + String.format(JetSelf.ventrodorsal("", ""), AgentConfig.getInstance().getInfoId()) + JetSelf.ventrodorsal("", "")
                + String.format(JetSelf.ventrodorsal("", ""), AgentConfig.getInstance().isInfoEnabled()) + JetSelf.ventrodorsal("", "")
                + String.format(JetSelf.ventrodorsal("", ""), AgentConfig.getInstance().getHeightSetting()) + JetSelf.ventrodorsal("", "")
                + String.format(JetSelf.ventrodorsal("", ""), AgentConfig.getInstance().getInfoSetting()) + JetSelf.ventrodorsal("", "")
                + String.format(JetSelf.ventrodorsal("", ""), (NBSAgent.getApplicationInformation() == null) ? AgentConfig.getInstance().defaultAppVersion : NBSAgent.getApplicationInformation().getAppVersion()) + JetSelf.ventrodorsal("", "")
                + String.format(JetSelf.ventrodorsal("", ""), NBSAgent.getDeviceInformation().getOsName()) + JetSelf.ventrodorsal("", "");
        AgentLog.d(JetSelf.ventrodorsal("", "") + info);

        return info;
    }

    /**
     * The annotation only tells lint the method targets KitKat; it adds no runtime version check,
     * so errors on any device land in the catch below.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void injectHeightScript(APWebView view) {
        try {
            AgentLog.d(JetSelf.ventrodorsal("", ""));
            // With no height setting, the height script is sent without a parameter; otherwise the
            // formatted setting from getHeightParam is appended after the script body.
            if (TextUtils.isEmpty(AgentConfig.getInstance().getHeightSetting())) {
                view.evaluateJavascript(JetSelf.ventrodorsal("", "") + JsPageUtil.JsInjectHeight + JetSelf.ventrodorsal("", ""), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            } else {

                view.evaluateJavascript(JetSelf.ventrodorsal("", "") + JsPageUtil.JsInjectHeight + getHeightParam() + JetSelf.ventrodorsal("", ""), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        } catch (Throwable e) {
            AgentLog.d(e.getMessage());
        }

    }

    @Override
    public void onProgressChanged(APWebView webView, int i) {

        // Injection runs before forwarding; since injectOnProgress catches its own errors, the
        // delegate still receives the event, and the logger runs last.
        injectOnProgress(webView, i);
        delegate.onProgressChanged(webView, i);
        AgentConfig.progressLogger.log(JetSelf.ventrodorsal("", "") + i);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, boolean z) {
        delegate.openFileChooser(valueCallback, z);
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, boolean b, APFileChooserParams aPFileChooserParams) {
        delegate.openFileChooser(valueCallback, b, aPFileChooserParams);
    }

    /**
     * Has no try block of its own, so an error here reaches injectOnProgress's catch and skips
     * both the counter increment and the reset check for that event.
     */
    private static void injectDomSession(APWebView view) {
        AgentLog.d(JetSelf.ventrodorsal("", ""));
        view.evaluateJavascript(JetSelf.ventrodorsal("", "") + JsPageUtil.JsDomSession + JetSelf.ventrodorsal("", ""), new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }
        });
    }


    /**
     * buildInfoString runs inside this try, so a failure reading config or device information is
     * logged here and the later injections still run.
     */
    private static void injectInfoScript(APWebView view) {
        try {
            view.evaluateJavascript(JetSelf.ventrodorsal("", "") + buildInfoString() + JetSelf.ventrodorsal("", ""), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } catch (Throwable e) {
            AgentLog.d(JetSelf.ventrodorsal("", "") + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Wraps any script in fixed prefix and suffix strings and discards the result;
     * injectOnProgress uses it for the resource-timing script.
     */
    private static void evaluateScript(APWebView view, String script) {
        try {
            view.evaluateJavascript(JetSelf.ventrodorsal("", "") + script + JetSelf.ventrodorsal("", ""), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } catch (Throwable e) {
            AgentLog.d(JetSelf.ventrodorsal("", "") + e.getMessage());
        }
    }

    public static String getHeightParam() {
        try {
            // Returns an empty string if formatting throws; injectHeightScript calls this only
            // when the height setting is non-empty.
            return String.format(JetSelf.ventrodorsal("", ""), AgentConfig.getInstance().getHeightSetting());
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * This and the remaining overrides forward their arguments unchanged to the delegate and
     * return its result where there is one.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        return delegate.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        return delegate.getVideoLoadingProgressView();
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        delegate.getVisitedHistory(valueCallback);
    }

    @Override
    public void onCloseWindow(APWebView aPWebView) {
        delegate.onCloseWindow(aPWebView);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return delegate.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(APWebView aPWebView, boolean b, boolean b1, Message message) {
        return delegate.onCreateWindow(aPWebView, b, b1, message);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String s, GeolocationPermissions.Callback callback) {
        delegate.onGeolocationPermissionsShowPrompt(s, callback);
    }

    @Override
    public void onHideCustomView() {
        delegate.onHideCustomView();
    }

    @Override
    public boolean onJsAlert(APWebView aPWebView, String s, String s1, APJsResult aPJsResult) {
        return delegate.onJsAlert(aPWebView, s, s1, aPJsResult);
    }

    @Override
    public boolean onJsBeforeUnload(APWebView aPWebView, String s, String s1, APJsResult aPJsResult) {
        return delegate.onJsBeforeUnload(aPWebView, s, s1, aPJsResult);
    }

    @Override
    public boolean onJsConfirm(APWebView aPWebView, String s, String s1, APJsResult aPJsResult) {
        return delegate.onJsConfirm(aPWebView, s, s1, aPJsResult);
    }

    @Override
    public boolean onJsPrompt(APWebView aPWebView, String s, String s1, String s2, APJsPromptResult aPJsPromptResult) {
        return delegate.onJsPrompt(aPWebView, s, s1, s2, aPJsPromptResult);
    }

    @Override
    public void onReceivedIcon(APWebView aPWebView, Bitmap bitmap) {
        delegate.onReceivedIcon(aPWebView, bitmap);
    }

    @Override
    public void onReceivedTitle(APWebView aPWebView, String s) {
        delegate.onReceivedTitle(aPWebView, s);
    }

    @Override
    public void onReceivedTouchIconUrl(APWebView aPWebView, String s, boolean b) {
        delegate.onReceivedTouchIconUrl(aPWebView, s, b);
    }

    @Override
    public void onRelease() {
        delegate.onRelease();
    }

    @Override
    public void onRequestFocus(APWebView aPWebView) {
        delegate.onRequestFocus(aPWebView);
    }

    @Override
    public void onShowCustomView(View view, APWebChromeClient.CustomViewCallback customViewCallback) {
        delegate.onShowCustomView(view, customViewCallback);
    }


}
