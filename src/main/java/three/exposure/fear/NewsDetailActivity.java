/*
 * Shows one article in a WebView, building its URL from the current base URL of a HostSelector
 * plus a parameter of the ParamRecord intent extra and the content extra. Each load arms a
 * 20-second TimerTask whose message, like a main-frame load error, makes the selector try another
 * host and reload, or shows the error layout when tryNextHost returns false. Page-finish and
 * progress callbacks cancel the pending task only for the current articleUrl, and errorCaught
 * makes the next matching finish after a failed attempt be skipped. JavaScript bridges collect
 * image links for a preview screen and hand page requests to JsProtocolHandler, while the title
 * bar toggles a collection entry whose key is posted on the message bus in onDestroy.
 */
package three.exposure.fear;

import activity.OnTitleClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import law.object.tribe.ErrorLayout;

import pound.laboratory.gesture.place.WebProgressBar;

import target.pet.horse.edition.CountDownLayout;

import three.percentage.happen.strong.ImagePreviewActivity;

public class NewsDetailActivity extends conflict.BaseActivity {

    public static String TAG = resemble.StringDecoder.decode("", "");

    /**
     * Message code that the timeout task sends and the only one the handler acts on.
     */
    private static final int RELOAD_REQUEST_ERROR = 1;
    /**
     * Lets the anonymous listeners and inner bridge classes pass the activity where this would
     * mean the inner object.
     */
    public Activity activity = this;
    public soft.JsProtocolHandler pageRouter;
    public WebView webView;
    public WebProgressBar progressBar;
    public ErrorLayout errorLayout;
    public CountDownLayout countDownLayout;
    public String pageTitle;
    /**
     * One Timer thread runs every timeout task; onDestroy cancels and nulls it, so a later
     * schedule call throws and is only logged by the catch in startTimeoutTimer.
     */
    public Timer timer = new Timer();
    /**
     * At most one timeout is pending: startTimeoutTimer cancels the previous task before storing a
     * new one here.
     */
    public TimerTask timeoutTask;
    public anger.HostSelector hostSelector;
    public for_.ParamRecord record;
    /**
     * TimerTask runs on the Timer thread, so it only posts a message; this handler, built with the
     * activity's looper, does the view work on the main thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.what == RELOAD_REQUEST_ERROR) {
                    // When another host is available the load restarts there; errorCaught is set
                    // so the page-finish callback skips one finished load instead of showing the
                    // page.
                    if (hostSelector.tryNextHost()) {
                        errorCaught = true;
                        cancelTimeoutTask();
                        webView.setVisibility(View.GONE);
                        loadArticle();
                    } else {
                        if (anger.AppConfig.isDebug()) {
                            showToast(anger.AppConfig.getInstance().getConfigJson().optString(resemble.StringDecoder.decode("", "")));
                        }
                        // No host left: stop the timeout, hide the WebView and show the error text
                        // followed by the formatted article URL.
                        cancelTimeoutTask();
                        webView.setVisibility(View.GONE);
                        String str = profile.UrlFormatter.format(articleUrl);
                        shoe.LogUtils.error(TAG, resemble.StringDecoder.decode("", "") + str);
                        errorLayout.setTextValue(art.ResUtils.getString(R.string.no_network_error3) + resemble.StringDecoder.decode("", "") + str);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                shoe.LogUtils.exception(resemble.StringDecoder.decode("", ""), e);
            }
        }
    };
    public String articleUrl = "";//文章链接
    public String content = "";//咨询内容
    /**
     * While this stays empty the collect button returns at once, and onDestroy would post it as
     * is.
     */
    public String collectionKey = "";
    /**
     * Set by every collect toggle, whether adding or removing, and read once in onDestroy to
     * announce the change.
     */
    public boolean collectionChanged = false;
    public boolean errorCaught = false;//捕获到了错误，屏蔽WebViewClient的onPageFinished
    public ArrayList<String> imageUrls = new ArrayList<>();//保存图片链接集合

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initListener() {
        // Each Bundle event on this bus topic retries the load the same way a tap on the error
        // layout does, but only while that layout is visible; events arriving during a normal page
        // view are ignored.
        addSubscription(idea.MessageBus.getInstance().observe(resemble.StringDecoder.decode("", ""), Bundle.class).compose(shake.ThreadTransformer.create()).subscribe(new great.DataCallback<Bundle>() {
            @Override
            public void onData(Bundle id) throws Exception {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    errorClick(errorLayout);
                }
            }
        }));
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.webProgressbar);
        errorLayout = findViewById(R.id.error_layout);
        countDownLayout = findViewById(R.id.count_down_layout);
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorClick(view);
            }
        });
        // record is dereferenced by loadArticle and by the collect toggle, so the intent must
        // carry the parcelable extra.
        pageTitle = getIntent().getStringExtra(resemble.StringDecoder.decode("", ""));
        record = getIntent().getParcelableExtra(resemble.StringDecoder.decode("", ""));
        content = getIntent().getStringExtra(resemble.StringDecoder.decode("", ""));
        titleBar.setAppTitle(pageTitle);
        // The share icon appears only when the app configuration enables sharing; the click branch
        // for it still opens the dialog with the current articleUrl.
        if (anger.AppConfig.getInstance().isShareEnabled()) {
            titleBar.setRightResource(R.mipmap.a_icon_menu_share, 0);
        }
        progressBar.show();
        progressBar.setProgress(10);
        // loadArticle, the handler and onReceivedError all read hostSelector, so it has to exist
        // before the first load.
        hostSelector = new anger.HostSelector(resemble.StringDecoder.decode("", ""));
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onTitleClick(int integer) {
                // The first right button opens the share dialog, the second toggles the collection
                // entry, and any other id closes the screen.
                if (integer == R.id.title_right_btn) {
                    new normal.ShareDialog(activity, articleUrl).show();
                } else if (integer == R.id.title_right_btn2) {
                    if (TextUtils.isEmpty(collectionKey)) {
                        return;
                    }
                    collectionChanged = true;
                    // Adding stores the serialized record after stamping it with the page title
                    // and the current time in milliseconds; removing only deletes the key, and
                    // each branch swaps the icon and shows a toast.
                    if (east.CollectionManager.getInstance().isCollected(collectionKey)) {
                        east.CollectionManager.getInstance().remove(collectionKey);
                        titleBar.setRightResource2(R.mipmap.kg_collection_normal, 0);
                        showToast(art.ResUtils.getString(R.string.collection_cancle));
                    } else {
                        record.putParam(resemble.StringDecoder.decode("", ""), pageTitle);
                        record.putParam(resemble.StringDecoder.decode("", ""), String.valueOf(System.currentTimeMillis()));
                        east.CollectionManager.getInstance().add(collectionKey, record.serialize());
                        titleBar.setRightResource2(R.mipmap.kg_collection_pressed, 0);
                        showToast(art.ResUtils.getString(R.string.collection_success));
                    }
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Ignores rapid repeated taps, hides the error, and resets the host selector before reloading.
     * The timer started here is cancelled at once by loadArticle, which arms its own, so one task
     * stays pending.
     */
    public void errorClick(View view) {
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }

        if (webView != null) {
            // reset is called before the reload so that loadArticle reads its base URL from the
            // reset selector.
            hostSelector.reset();
            startTimeoutTimer();
            loadArticle();
        }
    }

    /**
     * Any exception while scheduling, including a null timer after onDestroy, is logged and leaves
     * no timeout armed.
     */
    public void startTimeoutTimer() {
        try {
            // 先取消尚未执行的超时任务，避免旧任务在页面加载成功后触发
            cancelTimeoutTask();
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(RELOAD_REQUEST_ERROR);
                }
            };
            // 20 * 1000 = 20000 ms; if neither a finish nor 100 percent progress for articleUrl
            // cancels the task first, RELOAD_REQUEST_ERROR is delivered.
            timer.schedule(timeoutTask, 20 * 1000);
        } catch (Exception e) {
            shoe.LogUtils.exception(resemble.StringDecoder.decode("", ""), e);
        }
    }

    /**
     * articleUrl becomes the base URL plus a decoded prefix, the record parameter, a decoded
     * separator and content; it is stored before loading because the clients compare incoming URLs
     * against it.
     */
    public final void loadArticle() {
        if (null != webView) {
            String mid = resemble.StringDecoder.decode("", "") + record.getParam(resemble.StringDecoder.decode("", "")) + resemble.StringDecoder.decode("", "") + content;
            articleUrl = hostSelector.getBaseUrl() + mid;
            shoe.LogUtils.debug(resemble.StringDecoder.decode("", "") + articleUrl);
            startTimeoutTimer();
            webView.loadUrl(articleUrl);
        }
    }

    public final void updateProgress(int newProgress) {
        if (null != progressBar) {
            progressBar.setWebProgress(newProgress);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 311 from any activity started from here closes this screen as well.
        if (resultCode == 311) {
            finish();
        }
    }

    /**
     * Loads a fixed decoded URL into the same WebView; called two seconds after a successful
     * finish and when a navigated URL contains one of the two markers in shouldOverrideUrlLoading.
     */
    public final void reloadWebContent() {
        shoe.LogUtils.debug(resemble.StringDecoder.decode("", ""));
        if (null != webView) {
            webView.loadUrl(resemble.StringDecoder.decode("", ""));
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void initData() {
        pageRouter = new soft.JsProtocolHandler();
        // The WebView stays hidden until onPageFinished accepts the first successful article load.
        webView.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        //设置高优先级
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示滚动条
        webView.setVerticalScrollbarOverlay(true);
        webView.setScrollBarStyle(0x02000000);
        webView.getSettings().setDefaultTextEncodingName(resemble.StringDecoder.decode("", ""));// 设置编码格式
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置是否支持HTTP及HTTPS混合模式
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //设置与js交互的权限
        webView.addJavascriptInterface(new ToAppBridge(), resemble.StringDecoder.decode("", ""));
        webView.setWebViewClient(new PageClient());
        //设置图片点击放大
        webView.addJavascriptInterface(new ImageBridge(this), resemble.StringDecoder.decode("", ""));
        //设置加载进度条
        webView.setWebChromeClient(new ProgressClient());

        // Remote inspection of web contents is turned on for every build that is not a release
        // build.
        if (!inside.AppConfig.isRelease()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        loadArticle();
    }

    //点击图片放大功能
    public class ImageBridge {

        /**
         * Context used to start the preview activity; here it is the activity passed in by
         * initData.
         */
        public Context context;

        public ImageBridge(Context context) {
            this.context = context;
        }

        /**
         * Appends every reported link, duplicates included; duplicates are removed only when
         * openImage builds the list.
         */
        @JavascriptInterface
        public void readImageUrl(String imageUrl) {
            shoe.LogUtils.debug(resemble.StringDecoder.decode("", "") + imageUrl);
            imageUrls.add(imageUrl);
        }

        /**
         * The index is the position of the tapped link in the deduplicated list, or 0 when it is
         * absent; for example urls [p, q, r] and imageUrl q give 1. The list and index go in a
         * Bundle nested inside the intent.
         */
        @JavascriptInterface
        public void openImage(String imageUrl) {
            //获取图片链接数组
            ArrayList<String> urls = getDistinctImageUrls();
            int indexUrl = 0;
            //遍历出图片链接匹配的图片角标
            for (String string : urls) {
                if (string.equals(imageUrl)) {
                    indexUrl = urls.indexOf(imageUrl);
                }
            }
            Intent intent1 = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(resemble.StringDecoder.decode("", ""), urls);
            bundle.putInt(resemble.StringDecoder.decode("", ""), indexUrl);
            intent1.putExtra(resemble.StringDecoder.decode("", ""), bundle);
            intent1.setClass(context, ImagePreviewActivity.class);
            context.startActivity(intent1);
        }
    }


    /**
     * Each call builds a fresh JsProtocolHandler rather than using pageRouter and passes the raw
     * data string from the page together with the activity and WebView.
     */
    public class ToAppBridge {

        @JavascriptInterface
        public void toAppPage(String data) {
            soft.JsProtocolHandler router = new soft.JsProtocolHandler();
            router.handleProtocol(activity, "", null, webView, data);
        }
    }


    /**
     * Reaching 100 percent on the current articleUrl cancels the timeout just as a finish would;
     * every progress value is also forwarded to the progress bar.
     */
    public class ProgressClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            shoe.LogUtils.verbose(TAG, resemble.StringDecoder.decode("", "") + newProgress + resemble.StringDecoder.decode("", "") + articleUrl + resemble.StringDecoder.decode("", "") + view.getUrl());
            if (newProgress >= 100 && view.getUrl().equals(articleUrl)) {
                cancelTimeoutTask();
            }
            updateProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }


    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView webView, String url) {
            shoe.LogUtils.debug(resemble.StringDecoder.decode("", "") + url);
            // Only the finish of the current articleUrl counts; other loads neither cancel the
            // timeout nor reveal the page.
            if (!url.equals(articleUrl)) {
                return;
            }
            cancelTimeoutTask();
            if (errorLayout.getVisibility() != View.VISIBLE) {
                // The flag left by an error or timeout swallows exactly one matching finish and is
                // then cleared, leaving the WebView hidden.
                if (errorCaught) {
                    errorCaught = false;
                    return;
                }
                if (hostSelector != null) {
                    hostSelector.markSuccess();
                }
                NewsDetailActivity.this.webView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                if (progressBar != null) {
                    progressBar.finishProgress();
                }
                // Two seconds after a successful show, reloadWebContent runs once on the main
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadWebContent();
                    }
                }, 2 * 1000);
            }
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            //跳及其他页面
            shoe.LogUtils.debug(resemble.StringDecoder.decode("", "") + url);
            if (pageRouter.isInvalid(activity, url)) {
                return true;
            }
            if (!url.contains(resemble.StringDecoder.decode("", "")) && !url.contains(resemble.StringDecoder.decode("", ""))) {
                NewsDetailActivity.this.webView.loadUrl(url);
            } else {
                reloadWebContent();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
            shoe.LogUtils.debug(resemble.StringDecoder.decode("", "") + request.isForMainFrame() + resemble.StringDecoder.decode("", "") + request.getUrl());
            // Only main-frame failures switch hosts or show the error; subresource errors just
            // clear errorCaught and fall through to the default handling.
            if (request.isForMainFrame()) {
                if (hostSelector.tryNextHost()) {
                    errorCaught = true;
                    cancelTimeoutTask();
                    webView.setVisibility(View.GONE);
                    loadArticle();
                } else {
                    errorCaught = false;
                    String str = profile.UrlFormatter.format(request.getUrl().toString());
                    shoe.LogUtils.error(TAG, resemble.StringDecoder.decode("", "") + str);
                    // The error code is added only on API 23 and later; older versions show the
                    // message and URL on separate lines.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        errorLayout.setTextValue(art.ResUtils.getString(R.string.no_network_error3) + resemble.StringDecoder.decode("", "") + errorResponse.getErrorCode() + resemble.StringDecoder.decode("", "") + str);
                    } else {
                        errorLayout.setTextValue(art.ResUtils.getString(R.string.no_network_error3) + "\n" + str);
                    }
                    errorLayout.setVisibility(View.VISIBLE);
                    progressBar.setWebProgress(100);
                    webView.setVisibility(View.GONE);
                    if (progressBar != null) {
                        progressBar.finishProgress();
                    }
                    super.onReceivedError(view, request, errorResponse);
                }

            } else {
                errorCaught = false;
                super.onReceivedError(view, request, errorResponse);
            }
        }
    }

    /**
     * 取消请求超时的处理
     */
    public void cancelTimeoutTask() {
        // Safe to call repeatedly, since the field is nulled after cancel; a task already running
        // may still have posted its message.
        if (null != timeoutTask) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listeners on the bus learn the collection key only when the user toggled the entry
        // during this visit.
        if (collectionChanged) {
            idea.MessageBus.getInstance().post(resemble.StringDecoder.decode("", ""), collectionKey);
        }
        cancelTimeoutTask();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (countDownLayout != null) {
            countDownLayout.stop();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroyWebView();
    }

    /**
     * Removes the view from its parent, stops loading, disables scripts and drops both clients so
     * no callback reaches the activity, then clears and destroys it; the later null checks in
     * loadArticle, errorClick and reloadWebContent then skip work.
     */
    public void destroyWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            // Any failure from destroy is swallowed, and webView is nulled only when destroy
            // returns normally.
            try {
                webView.destroy();
                webView = null;
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    // 按链接末段去重后的图片链接集合
    public final ArrayList<String> getDistinctImageUrls() {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (String entity : imageUrls) {
            String path = entity.substring(entity.lastIndexOf(resemble.StringDecoder.decode("", "")));
            if (set.add(path)) {
                list.add(entity);
            }
        }
        return list;
    }

}
