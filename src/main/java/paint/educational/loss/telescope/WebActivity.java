/*
 * Hosts one WebView that loads the address passed in the launching Intent, shows a progress bar
 * while it loads and swaps in an error layout when the main page fails. initView binds the views
 * and reads the address, initWebView sets up the WebView, its clients and the error-layout retry
 * before it starts the load, and loadData subscribes to an RxBus event that retries the load.
 * showWebPage is the shared reload path for the bus event and the error-layout tap, so it depends
 * on url and webView having been set.
 */
package paint.educational.loss.telescope;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hyh.ph.bn.R;

import law.object.tribe.ErrorLayout;

import pound.laboratory.gesture.place.WebProgressBar;

public class WebActivity extends conflict.BaseActivity {
    public ErrorLayout errorLayout;
    public WebView webView;
    /**
     * Key under which the address is written to CacheStore, first when loading starts and again
     * when the main page fails.
     */
    public String cacheKey = resemble.StringDecoder.decode("", "");
    public WebProgressBar progressBar;
    /**
     * Starts empty and is replaced in initView by the Intent extra; getStringExtra returns null
     * when the extra is absent.
     */
    public String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        progressBar = (WebProgressBar) findViewById(R.id.progressbar);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        webView = (WebView) findViewById(R.id.webview);
        // initWebView and showWebPage both load this value, so it has to be read before either of
        // them runs.
        url = getIntent().getStringExtra(resemble.StringDecoder.decode("", ""));
    }

    @Override
    public void loadData() {
        // The subscription goes to addDisposable and is delivered through ioMain before the
        // consumer touches views; the null check covers an event that arrives before initView has
        // bound the layout, and the visibility check means an event never reloads a page that is
        // already showing.
        addDisposable(idea.RxBus.getInstance().toObservable(resemble.StringDecoder.decode("", ""), Bundle.class)
                .compose(shake.RxSchedulers.ioMain())
                .subscribe(new great.Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {//更新信息
                        if (errorLayout != null) {
                            if (errorLayout.getVisibility() == View.VISIBLE) {
                                showWebPage();
                            }
                        }
                    }
                }));
    }

    @Override
    public void initWebView() {
        // Tapping the error layout retries by reloading the same url.
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWebPage();
            }
        });
        //设置webview的相关属性
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and the app cache are switched on, while file access, multiple
        // windows and password saving are switched off.
        settings.setAllowFileAccess(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setSavePassword(false);                                            // 保存账号密码
        // Long.MAX_VALUE puts no practical limit on the app cache; it and the database and
        // geolocation stores live in private app directories made by getDir.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);                                // 缓存
        settings.setAppCachePath(getDir(resemble.StringDecoder.decode("", ""), Context.MODE_PRIVATE).getPath());                   // 缓存路径
        settings.setDatabasePath(getDir(resemble.StringDecoder.decode("", ""), Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir(resemble.StringDecoder.decode("", ""), Context.MODE_PRIVATE).getPath()); // 启用地址定位
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);  // 插件
        // Compatibility mode lets an https page load some http subresources instead of blocking
        // all of them.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // 兼容混合模式

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress > 70) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            // 获取Web页中的标题
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Uses the view's current title rather than the callback argument; concatenating
                // with an empty string turns a null title into the text "null".
                titleBar.setAppTitle("" + view.getTitle());
            }
        });

        // The error handler later overwrites this same key with the formatted failing address.
        shoe.CacheStore.put(cacheKey, resemble.StringDecoder.decode("", "") + url);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient());

        // This client replaces any set before it; onPageStarted hides the error layout, so a retry
        // brings the WebView back into view.
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            /**
             * 网络连接错误时回调
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a
                // main-frame failure swaps in the error layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                String url = profile.UrlFormatter.format(view.getUrl());
                shoe.CacheStore.put(cacheKey, resemble.StringDecoder.decode("", "") + url);
                // The message joins a string resource, the WebView error code and the formatted
                // address.
                errorLayout.setTextValue(art.ResHelper.getString(R.string.no_network_error3) + resemble.StringDecoder.decode("", "") + error.getErrorCode() + resemble.StringDecoder.decode("", "") + url);
                errorLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }


        });
    }

    /**
     * Shows the bar and passes the value on; WebChromeClient reports progress from 0 to 100, and
     * nothing happens if the bar was not found.
     */
    public final void updateProgress(int progress) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setWebProgress(progress);
        }
    }


    /**
     * Only reloads and shows the WebView; the error layout is hidden afterwards by onPageStarted
     * once the new load begins.
     */
    public final void showWebPage() {
        if (webView != null) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
