/*
 * Shows one news item in a WebView, builds its address from the intent extras and a HostFailover
 * base, and turns the page's images into a tappable gallery. shamoy binds the views and reads the
 * extras, then nombles configures the WebView and calls loadNews, so shamoy has to run first. Each
 * load arms a 60 second TimerTask whose message reaches timeoutHandler; a page finish, full
 * progress or a main-frame error cancels it. Main-frame errors call loadNews again while
 * positionHelper.hasNext() is true and otherwise show the error view. After a successful load,
 * injected JavaScript reports every img src to ImageBridge, which opens ImagePreviewActivity.
 */
package com.mimedor.mktapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimedor.mktapp.R;

import anger.HostFailover;
import constant.JetSelf;
import northern.CommonUtil;
import three.percentage.happen.strong.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class XHSBWebActivity extends JetSelf {
    public static String TAG = "XHSBWebViewActivity";

    public WebView webView;
    public String title;
    public TextView titleView;
    /**
     * Null when the key extra is null or "4"; otherwise it supplies the base address and decides
     * whether a failed main-frame load is retried.
     */
    public HostFailover positionHelper;
    public ProgressBar progressBar;
    public View errorView;
    public TextView errorText;

    /**
     * The single Timer is cancelled and set to null in onDestroy, and timeoutTask holds only the
     * most recently scheduled task, which is the one cancelTimeout cancels.
     */
    public Timer timer = new Timer();//提供定时调度功能类
    public TimerTask timeoutTask;//定时调度的具体任务

    /**
     * Full address of the current load; timeoutHandler masks it for the error text.
     */
    public String newsUrl = "";

    public String key = "";

    public String newsId = "";

    /**
     * When true, both the back button and the back key set result code 1200 before finishing.
     */
    public boolean needsResult = false;

    /**
     * Set when a main-frame error triggers a retry, so the onPageFinished call for the failed load
     * is ignored once; that call clears the flag again.
     */
    public boolean skipPageFinish = false;//不处理onpagefinish

    @SuppressLint("HandlerLeak")
    public Handler timeoutHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Message 1001 is sent only by the TimerTask in startTimeout, 60 seconds after a
                // load began without being cancelled; it hides the WebView and shows the retry
                // view with code 1010 and the masked domain.
                if (msg.what == 1001) {
                    showMessage(getString(R.string.web_title_load_error), null);
                    cancelTimeout();
                    webView.setVisibility(View.GONE);
                    String domain = CommonUtil.maskDomain(newsUrl);
                    Log.e(TAG, "失败域名：" + domain);
                    errorText.setText(getString(R.string.tip_page_error_retry) + "(1010)\n" + domain);
                    errorView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Every src reported by the injected script, appended again on each injection, so repeats
     * build up; distinctImageUrls filters them when a picture is opened.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();


    @Override
    public int imprudent() {
        // Layout whose view ids shamoy looks up.
        return R.layout.xinhai_web_view_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onBackClicked(View v) {
        if (needsResult) {//需要回调
            setResult(1200);
        }
        finish();
    }

    @Override
    public void shamoy() {
        webView = findViewById(R.id.my_webview);
        progressBar = findViewById(R.id.pb_progress);
        errorView = findViewById(R.id.error_page_layout);
        errorText = findViewById(R.id.error_text_view);
        titleView = findViewById(R.id.news_title);
        findViewById(R.id.back_image_btn).setOnClickListener(v -> {
            onBackClicked(v);
        });
        findViewById(R.id.right_image_btn).setVisibility(View.GONE);
        findViewById(R.id.retry_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetryClick(v);
            }
        });

        title = getIntent().getStringExtra("title");
        key = getIntent().getStringExtra("key");
        newsId = getIntent().getStringExtra("id");
        titleView.setText(title);
        progressBar.setProgress(10);
        if (key != null && !key.equals("4")) {
            positionHelper = new HostFailover("H5_POSITION_TAG");
        }
    }

    public final void loadNews() {
        if (webView != null) {
            // With a helper whose getValue() returns B and newsId 42, newsUrl becomes B followed
            // by news/h5/42; without a helper the id itself is loaded as the address.
            String h5 = "news/h5/" + newsId;
            if (positionHelper != null) {
                newsUrl = positionHelper.getValue() + h5;
            } else {
                newsUrl = newsId;
            }
            Log.e(TAG, "资讯详情 mNewsUrl == " + newsUrl);

            // The timeout is armed before loadUrl, so a load that never finishes still ends in the
            // error view after 60 seconds.
            startTimeout();
            webView.loadUrl(newsUrl);
        }
    }

    public void startTimeout() {
        try {
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    timeoutHandler.sendEmptyMessage(1001);
                }
            };
            // Any exception here, such as scheduling on the cancelled or null timer after
            // onDestroy, is dropped and leaves no timeout armed.
            timer.schedule(timeoutTask, 60 * 1000);
        } catch (Exception e) {
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void nombles() {
        // The WebView stays hidden until onPageFinished accepts a load, so only the progress bar
        // or the error view shows meanwhile.
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setGeolocationEnabled(true);// 启用地理定位
        webView.getSettings().setBuiltInZoomControls(false);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false); // 取消水平滚动条.
        webView.setVerticalScrollbarOverlay(true); // 设置滚动条绘制在内容之上.

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // webkit的缓存策略
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 默认缓存模式
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // isNative and imagelistner are the window object names page JavaScript sees; imagelistner
        // must match the name used in the script of injectImageClickListener.
        webView.addJavascriptInterface(new JsNativeBridge(), "isNative");
        webView.setWebViewClient(new PageClient());
        webView.addJavascriptInterface(new ImageBridge(XHSBWebActivity.this), "imagelistner");
        webView.setWebChromeClient(new ProgressChromeClient());

        // loadNews runs last so both clients and bridges are in place before the first request.
        loadNews();

    }

    public class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The timeout is cancelled for every finished load, including one that is then
            // ignored.
            cancelTimeout();
            // A visible error view means the timeout or a final main-frame error has already taken
            // over, so the page stays hidden.
            if (errorView.getVisibility() != View.VISIBLE) {
                if (skipPageFinish) {
                    skipPageFinish = false;
                    return;
                }
                if (positionHelper != null) {
                    // save() is reached only by a finish that passes both checks above.
                    positionHelper.save();
                }
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                Log.e(TAG, "加载网页完成..onPageFinished");
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // An empty title extra falls back to the page's own document title.
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(view.getTitle());
                }
                // Scanning 2 seconds after the finish also catches img elements added shortly
                // after load; each scan appends every src to imageUrls again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        injectImageClickListener();
                    }
                }, 2000);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e(TAG, "加载网页成功..shouldOverrideUrlLoading url = " + url);
            // URLs containing .jpg or .png are not followed and the page is rescanned instead;
            // every other URL loads in this same WebView without arming a timeout, and returning
            // true keeps the WebView from loading it a second time itself.
            if (url.contains(".jpg") || url.contains(".png")) {
                injectImageClickListener();
            } else {
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e(TAG, "onReceivedError..request=" + request.isForMainFrame());
            Log.e(TAG, "onReceivedError..request1=" + request.getUrl());
            // Errors for subresources are passed on without changing the page or error view.
            if (request.isForMainFrame()) {
                // While the helper has another host, the failed load's finish is skipped, the
                // timeout is cancelled and loadNews builds a fresh address from getValue().
                if (positionHelper != null && positionHelper.hasNext()) {
                    skipPageFinish = true;
                    cancelTimeout();
                    webView.setVisibility(View.GONE);
                    loadNews();
                } else {
                    skipPageFinish = false;
                    String domain = CommonUtil.maskDomain(request.getUrl().toString());
                    Log.e(TAG, "失败域名：" + domain);
                    // getErrorCode is read only from API 23 (M) up; older devices show the text
                    // without a code.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        errorText.setText(getString(R.string.tip_page_error_retry) + "(" + error.getErrorCode() + ")\n" + domain);
                    } else {
                        errorText.setText(getString(R.string.tip_page_error_retry) + "\n" + domain);
                    }
                    errorView.setVisibility(View.VISIBLE);
                    progressBar.setProgress(100);
                    webView.setVisibility(View.GONE);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    super.onReceivedError(view, request, error);
                }
            } else {
                skipPageFinish = false;
                super.onReceivedError(view, request, error);
            }
            Log.e(TAG, "onReceivedError..error=" + error.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.e(TAG, "onReceivedSslError..error=" + error.toString());
            // Every SSL error cancels the request instead of proceeding.
            handler.cancel();
        }
    }

    /**
     * 注入javascript方法
     */
    public final void injectImageClickListener() {
        Log.e(TAG, "加载网页完成..addImageClickListner");
        if (webView != null) {
            // The script walks every img element, reports its src through readImageUrl and binds a
            // click that passes the same src to openImage; running it again rebinds the clicks and
            // reports every src again.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++) " +
                    "{window.imagelistner.readImageUrl(objs[i].src);  " + //通过JS获取所有图片url
                    "objs[i].onclick=function()  " +
                    "{" + "  window.imagelistner.openImage(this.src);  " + //通过js代码找到标签为img的代码块，设置点击的监听方法与本地的openImage方法进行连接
                    "} " +
                    "}" +
                    "})()");
        }
    }

    public class ImageBridge {
        public Context context;

        public ImageBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {//js中监听图片点击事件，点击图片时调用java的openImage方法
            // position stays 0 when img is missing from the filtered list, for example when an
            // earlier URL with the same last segment kept its place; the list [a/1.jpg, b/2.jpg]
            // with img b/2.jpg gives index 1.
            ArrayList<String> imageUrls = distinctImageUrls();//获取图片url
            int position = 0;
            for (String imageUrl : imageUrls) {
                if (imageUrl.equals(img)) {
                    position = imageUrls.indexOf(img);//position=当前图片在imgurl数组里的位置
                }
            }

            // The preview receives the filtered list under list_image and the start index under
            // index, both inside a bundle extra named bundle.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list_image", imageUrls);
            bundle.putInt("index", position);
            intent.putExtra("bundle", bundle);
            intent.setClass(context, ImagePreviewActivity.class);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void readImageUrl(String url) {//将js中获取的img的url加入到imageUrls
            Log.e(TAG, "添加图片地址Image：" + url);
            // Called on a WebView thread rather than the main thread, and it appends to the
            // activity's imageUrls, since this bridge has no list of its own.
            imageUrls.add(url);
        }
    }

    public class JsNativeBridge {
        @JavascriptInterface
        public void toAppPage(final String dataJson) {
        }
    }

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//newProgress 表示进度
            Log.i(TAG, "newProgress=" + newProgress);
            // Reaching 100 cancels the timeout even before onPageFinished runs.
            if (newProgress >= 100) {
                cancelTimeout();
            }
            setLoadProgress(newProgress); //设置进度条
            super.onProgressChanged(view, newProgress);
        }
    }

    public final void setLoadProgress(int progress) {
        if (progressBar != null)
            progressBar.setProgress(progress);
    }

    public void onRetryClick(View view) {
        // A tap that CommonUtil.isDoubleTap() flags is ignored.
        if (CommonUtil.isDoubleTap()) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        if (webView != null) {
            if (positionHelper != null) {
                // restore() runs before loadNews, so the address loadNews builds uses whatever
                // value restore() leaves in the helper.
                positionHelper.restore();
            }
            loadNews();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending task is cancelled before the timer itself, and with the timer null any later
        // startTimeout call fails inside its own catch.
        cancelTimeout();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The WebView is torn down when the window detaches, apart from onDestroy.
        releaseWebView();
    }

    /**
     * 销毁WebView
     */
    public void releaseWebView() {
        if (webView != null) {
            // The view is taken out of its parent and both clients are set to null before destroy,
            // so neither PageClient nor ProgressChromeClient stays attached during teardown.
            final ViewParent parent = webView.getParent();
            if (parent != null)
                ((ViewGroup) parent).removeView(webView);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            try {
                webView.destroy();
                // webView becomes null only when destroy returns; the null checks in loadNews,
                // injectImageClickListener and onRetryClick then skip their work.
                webView = null;
            } catch (Throwable ex) {
            }
        }
    }

    public void cancelTimeout() {
        // With no pending task this does nothing; a task that already ran has already sent its
        // message, which cancelling does not undo.
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Behaves like the back button: the result is set only when needsResult is true, and the
        // key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (needsResult) {
                setResult(1200);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 去除集合中最后一个"/"之后部分相同的字符串
     */
    public final ArrayList<String> distinctImageUrls() {
        ArrayList<String> list =
                new ArrayList<String>();
        Set<String> set =
                new HashSet<String>();
        // Keys are the text from the last slash on, so a/x/1.jpg and b/y/1.jpg count as one image;
        // only the first is kept, in order of first appearance.
        for (String url : imageUrls) {
            if (set.add(url.substring(url.lastIndexOf("/")))) {
                list.add(url);
            }
        }
        return list;
    }
}
