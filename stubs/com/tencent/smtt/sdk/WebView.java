// Stand-in for the Tencent X5 web engine's web view (a web engine, not rebuilt here): a frame that holds a
// system WebView and hands each call on to it, and the system WebView's callbacks on to the X5-style clients.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebView extends FrameLayout {
    public final android.webkit.WebView system;
    public final WebSettings settings;
    public IX5WebViewClientExtension clientExtension;

    public class WebViewTransport {
        public WebView webView;

        public synchronized void setWebView(WebView view) {
            webView = view;
        }

        public synchronized WebView getWebView() {
            return webView;
        }
    }

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        system = new android.webkit.WebView(context);
        settings = new WebSettings(system.getSettings());
        addView(system, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return settings;
    }

    public View getView() {
        return system;
    }

    public void loadUrl(String url) {
        system.loadUrl(url);
    }

    public void postUrl(String url, byte[] body) {
        system.postUrl(url, body);
    }

    public String getUrl() {
        return system.getUrl();
    }

    public String getTitle() {
        return system.getTitle();
    }

    public boolean canGoBack() {
        return system.canGoBack();
    }

    public void goBack() {
        system.goBack();
    }

    public void stopLoading() {
        system.stopLoading();
    }

    public void clearHistory() {
        system.clearHistory();
    }

    public void clearView() {
        system.clearView();
    }

    public void destroy() {
        system.destroy();
    }

    public void addJavascriptInterface(Object object, String name) {
        system.addJavascriptInterface(object, name);
    }

    public void setWebViewClientExtension(IX5WebViewClientExtension extension) {
        clientExtension = extension;
    }

    public void setWebViewClient(final WebViewClient client) {
        // Only URL overriding, page start and finish, the old-style error and HTTP auth reach the
        // client; X5's client has more callbacks, such as SSL errors and resource requests, and
        // those never fire here.
        system.setWebViewClient(client == null ? null : new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(android.webkit.WebView view, final android.webkit.HttpAuthHandler handler,
                                                  String host, String realm) {
                client.onReceivedHttpAuthRequest(WebView.this, new HttpAuthHandler() {
                    public boolean useHttpAuthUsernamePassword() {
                        return handler.useHttpAuthUsernamePassword();
                    }

                    public void proceed(String username, String password) {
                        handler.proceed(username, password);
                    }

                    public void cancel() {
                        handler.cancel();
                    }
                }, host, realm);
            }
        });
    }

    public void setWebChromeClient(final WebChromeClient client) {
        system.setWebChromeClient(client == null ? null : new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(android.webkit.WebView view, int progress) {
                client.onProgressChanged(WebView.this, progress);
            }

            @Override
            public void onReceivedTitle(android.webkit.WebView view, String title) {
                client.onReceivedTitle(WebView.this, title);
            }

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsAlert(WebView.this, url, message, jsResult(result));
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                return client.onJsConfirm(WebView.this, url, message, jsResult(result));
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue,
                                      final android.webkit.JsPromptResult result) {
                return client.onJsPrompt(WebView.this, url, message, defaultValue, new JsPromptResult() {
                    public void confirm(String value) {
                        result.confirm(value);
                    }

                    public void confirm() {
                        result.confirm();
                    }

                    public void cancel() {
                        result.cancel();
                    }
                });
            }

            @Override
            public boolean onCreateWindow(android.webkit.WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
                WebViewTransport transport = new WebViewTransport();
                if (!client.onCreateWindow(WebView.this, dialog, userGesture, Message.obtain(null, 0, transport))) {
                    return false;
                }
                if (transport.getWebView() != null) {
                    ((android.webkit.WebView.WebViewTransport) resultMsg.obj).setWebView(transport.getWebView().system);
                    resultMsg.sendToTarget();
                }
                return true;
            }

            @Override
            public void onShowCustomView(View view, final CustomViewCallback callback) {
                client.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public void onHideCustomView() {
                client.onHideCustomView();
            }

            @Override
            public View getVideoLoadingProgressView() {
                return client.getVideoLoadingProgressView();
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> callback,
                                             FileChooserParams params) {
                // The system's chooser params are dropped, so the client gets an empty params
                // object.
                return client.onShowFileChooser(WebView.this, callback::onReceiveValue,
                        new WebChromeClient.FileChooserParams() {
                        });
            }
        });
    }

    public static JsResult jsResult(final android.webkit.JsResult result) {
        return new JsResult() {
            public void confirm() {
                result.confirm();
            }

            public void cancel() {
                result.cancel();
            }
        };
    }

    // the default handling that an X5 client extension falls back on
    public boolean super_dispatchTouchEvent(MotionEvent event) {
        // These super_ methods run the holding frame's own handling, not the system WebView's. The
        // scroll ones, such as super_computeScroll and super_onOverScrolled, reach View's empty
        // bodies and leave the page as it is.
        return super.dispatchTouchEvent(event);
    }

    public boolean super_onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean super_onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }

    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public void super_onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
    }

    public void super_computeScroll() {
        super.computeScroll();
    }

    public boolean super_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                      int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
