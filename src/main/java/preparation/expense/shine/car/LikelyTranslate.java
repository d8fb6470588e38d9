/*
 * A Tencent X5 WebView subclass set up for hybrid pages. The two-argument constructor enables
 * JavaScript, storage, zoom and multiple windows, and installs a client extension. munich then
 * attaches clients that load every navigation in the same view, swap a container frame for
 * fullscreen custom views, and open file-chooser intents. JavaScript prompts whose URL has a given
 * prefix act as a bridge: message and defaultValue form a key into the grenadier map, and the
 * matching object is run. When the static shamoy flag is on, new windows appear as small embedded
 * WebViews. The trailing methods forward scroll and touch calls to the X5 super_ implementations.
 */
package preparation.expense.shine.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

import resemble.JetSelf;

public class LikelyTranslate extends WebView {

    /**
     * Static, so setSmallWebViewEnabled changes how onCreateWindow behaves for every instance at
     * once.
     */
    public static boolean shamoy;
    public String helix = "";
    public boolean lanital = false;
    /**
     * Title view stored by setTitle; only held in this class.
     */
    public TextView imprudent;
    /**
     * Container set through munich. onShowCustomView takes it out of its parent for fullscreen, so
     * it must already be attached to a ViewGroup by then.
     */
    public FrameLayout shammy;
    /**
     * Keys are built in helix(String, String), and each value must be an intervention.JetSelf
     * because it is cast to that type when matched.
     */
    public Map<String, Object> grenadier;//js调用java时的处理对象
    /**
     * Created only in the two-argument constructor; the popup WebViews from onCreateWindow paint
     * their label with it.
     */
    public Paint backstairs;
    public WebViewClient interrogator = new WebViewClient() {
        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
            //登录验证
            httpAuthHandler.useHttpAuthUsernamePassword();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // Every navigation is loaded in this same view, and returning true tells the engine
            // the app handled it, so no other app is asked to open the link.
            webView.loadUrl(s);
            return true;
        }
    };
    public WebChromeClient nous = new WebChromeClient() {
        // The three fields below hold the fullscreen state between onShowCustomView and
        // onHideCustomView: the swapped-out container, the engine's callback and the view shown in
        // its place.
        public View originalContainer;
        public IX5WebChromeClient.CustomViewCallback customViewCallback;
        public View customView;

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Delegates with a null view, and with strings from resemble.JetSelf.ventrodorsal in
            // place of the page's URL and message.
            return super.onJsAlert(null, JetSelf.ventrodorsal("", ""), JetSelf.ventrodorsal("", ""), result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
            // When the flag is off this returns true without sending resultMsg, so no WebView is
            // handed to the engine for the new window.
            if (shamoy) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The child view draws its page first, then a 15-pixel green label at (10, 10) on
                // top, using this outer view's shared Paint.
                WebView smallWebView = new WebView(getContext()) {
                    @Override
                    public void onDraw(Canvas canvas) {
                        super.onDraw(canvas);
                        LikelyTranslate.this.backstairs.setColor(Color.GREEN); // 设置颜色
                        LikelyTranslate.this.backstairs.setTextSize(15); // 设置大小
                        canvas.drawText(JetSelf.ventrodorsal("", ""), 10, 10, LikelyTranslate.this.backstairs); // 绘制标注

                    }
                };
                // Links inside the popup load in the popup itself rather than in this outer view.
                smallWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                        webView.loadUrl(s);

                        return true;
                    }
                });
                // A fixed 400 x 600 pixel box centered inside this view, added as one of its
                // children.
                FrameLayout.LayoutParams miniParams = new FrameLayout.LayoutParams(400, 600);
                miniParams.gravity = Gravity.CENTER;
                addView(smallWebView, miniParams);
                // The new view has to be placed in the transport before the message is sent,
                // because sending it is what makes the engine load the window into that view.
                transport.setWebView(smallWebView);
                resultMsg.sendToTarget();
            }
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // The fullscreen view takes the container's place in the same parent, and the
            // container is remembered so onHideCustomView can put it back.
            ViewParent _parent = shammy.getParent();
            ViewGroup parent = (ViewGroup) _parent;
            parent.removeView(shammy);
            parent.addView(view);
            customView = view;
            originalContainer = shammy;
            customViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // The engine's callback is told once that the view is hidden, then cleared so a
            // repeated hide does not notify it again.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }

            if (customView != null) {
                // The container is re-added at the end of the parent's child list, in whatever
                // position that gives it.
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(originalContainer);
            }
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // Only prompts whose URL passes the prefix check go to the bridge. A matched key is
            // confirmed and consumed. An unmatched one returns false, which leaves the prompt to
            // the engine's default handling. Any other URL goes straight to the superclass.
            if (LikelyTranslate.ventrodorsal(LikelyTranslate.this, url)) {
                if (LikelyTranslate.hula(LikelyTranslate.this, message, defaultValue)) {
                    result.confirm();
                    return true;
                }
                return false;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            // The chooser is started from the host with request code 0, so getContext() must be an
            // Activity. The upload callback is passed to the superclass and not kept here.
            Intent i = new Intent(
                    JetSelf.ventrodorsal("", ""));
            i.addCategory(JetSelf.ventrodorsal("", ""));
            i.setType(JetSelf.ventrodorsal("", ""));
            ((Activity) getContext()).startActivityForResult(
                    Intent.createChooser(i, JetSelf.ventrodorsal("", "")),
                    0);
            super.openFileChooser(uploadMsg, acceptType, capture);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Same chooser launch for the array-callback path; the callback again goes only to the
            // superclass.
            Intent i = new Intent(
                    JetSelf.ventrodorsal("", ""));
            i.addCategory(JetSelf.ventrodorsal("", ""));
            i.setType(JetSelf.ventrodorsal("", ""));
            ((Activity) getContext()).startActivityForResult(
                    Intent.createChooser(i, JetSelf.ventrodorsal("", "")),
                    0);
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };

    public LikelyTranslate(Context context) {
        super(context);
        // This constructor only sets the background. It applies none of hulda's settings, installs
        // no extension and creates no Paint.
        setBackgroundColor(85621);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public LikelyTranslate(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers a physical.JetSelf extension built around this view before the settings are
        // applied.
        setWebViewClientExtension(new physical.JetSelf(LikelyTranslate.this));
        backstairs = new Paint();
        hulda();
        getView().setClickable(true);
        // The listener returns false, so touches still reach the view's normal handling;
        // setClickable(true) lets it receive them at all.
        getView().setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * 判断prompt协议
     */
    public final boolean imprudent(String url) {
        // A null URL is never treated as a bridge prompt.
        return url != null && url.startsWith(JetSelf.ventrodorsal("", ""));
    }

    public static boolean ventrodorsal(LikelyTranslate translate, String url) {
        return translate.imprudent(url);
    }

    /**
     * 处理prompt功能
     */
    public final boolean helix(String message, String defaultValue) {
        // The key is the concatenation first string + defaultValue + second string + third string
        // + message. So the same message with a different defaultValue looks up a different entry.
        String key = JetSelf.ventrodorsal("", "") + defaultValue + JetSelf.ventrodorsal("", "") + JetSelf.ventrodorsal("", "") + message;
        // A null map, or a key that is absent from it, returns false and nothing runs.
        if (grenadier != null && grenadier.containsKey(key)) {
            ((intervention.JetSelf) grenadier.get(key)).ventrodorsal();
            return true;
        }
        return false;
    }

    public static boolean hula(LikelyTranslate translate, String message, String defaultValue) {
        return translate.helix(message, defaultValue);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    /**
     * Final because the two-argument constructor calls it, so no subclass override can run during
     * construction.
     */
    public final void hulda() {
        WebSettings webSettings = getSettings();

        webSettings.setJavaScriptEnabled(true);// 启用javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// js 打开窗口
        webSettings.setAllowFileAccess(true);// 允许访问本地文件系统
        webSettings.setAllowFileAccessFromFileURLs(false);// 本地页面脚本不可读取其他本地文件
        webSettings.setAllowUniversalAccessFromFileURLs(false);// 本地页面脚本不可跨源访问
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 自适应屏幕
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 内置缩放按钮
        webSettings.setUseWideViewPort(true);// 自适应屏幕
        webSettings.setSupportMultipleWindows(true);// 多窗口
        webSettings.setAppCacheEnabled(true);// 启动应用缓存
        webSettings.setDomStorageEnabled(true);// DOM Storage 启用（本地存储）
        webSettings.setGeolocationEnabled(true);// 地理定位
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);// 应用缓存大小
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);// 插件按需加载

        webSettings.setCacheMode(2);// 不使用缓存
    }

    public void munich(FrameLayout frame) {
        // Besides storing the fullscreen container, this is the only place the two clients are
        // installed. Until it runs, the URL handling, bridge prompts, popups and file chooser
        // above are not in effect.
        this.shammy = frame;
        setWebViewClient(interrogator);
        setWebChromeClient(nous);
    }

    public void setTitle(TextView title) {
        this.imprudent = title;
    }

    public static void setSmallWebViewEnabled(boolean enabled) {
        // Affects only windows opened after the change.
        shamoy = enabled;
    }

    // 以下方法转调 X5 内核的父类实现
    public void backstairs(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        // In this method and in each of the passthroughs below, the trailing View parameter is not
        // used; only the other arguments are forwarded to the matching super_ method.
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    public boolean grenadier(MotionEvent event, View view) {
        // Returns the X5 superclass's dispatch result unchanged, so the caller learns whether the
        // event was consumed.
        return super.super_dispatchTouchEvent(event);
    }

    public void interrogator(int left, int top, int oldLeft, int oldTop, View view) {
        super_onScrollChanged(left, top, oldLeft, oldTop);
    }

    public void lanital(View view) {
        super_computeScroll();
    }

    public boolean nous(MotionEvent event, View view) {
        return super_onTouchEvent(event);
    }

    public boolean shammy(MotionEvent event, View view) {
        // Returns whether the X5 superclass intercepts the event, unchanged.
        return super.super_onInterceptTouchEvent(event);
    }

    public boolean shamoy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                          int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
