/*
 * Hosts a web page inside a fragment and ties its WebView (LikelyTranslate) to a title bar, a
 * progress bar, an error placeholder and several native dialogs. onCreate reads the page settings
 * from a PageArgs argument. initView then builds the views, configures the WebView, decorates
 * homeUrl through buildUrl and posts loadStartUrl. Each start load arms a 20-second Timer whose
 * task posts to timeoutHandler; progress past 60 percent, a finished page or an error cancels it,
 * and on the first page a timeout or error can switch to the OfflinePage copy instead of showing
 * errorLayout. Link clicks pass through shouldHandleUrl before the WebView loads them, and back
 * presses go through handleBackClick or handleBackPress, which choose between history, confirm
 * dialogs and exitPage.
 */
package democratic;

import activity.OnButtonClickListener;

import addition.DailyFlags;

import afternoon.DeviceInfo;

import ah.DeviceIdHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anger.ConfigManager;
import anger.OfflinePage;
import anger.PageRouter;
import anger.UserManager;

import approval.DepositHelper;

import art.ResUtil;

import assign.LoginState;

import attract.ConfirmDialog;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeX5Client;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import conference.ugly.knife.AccountLockingView;

import conflict.ContractActivity;

import court.BaseFragment;

import disease.UrlDecoder;

import doubt.SessionHelper;

import east.PageNotifier;

import especially.EventTracker;

import for_.PageArgs;

import frequent.ImagePicker;

import function.StoragePaths;

import glance.PageArgsStore;

import great.Consumer;

import helicopter.manager.form.eat.TitleBar;
import helicopter.maybe.senior.flow.SessionGuide;

import hyh.ph.bn.R;

import idea.RxBus;

import infection.AppInfo;

import inside.AppConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import law.object.tribe.ErrorLayout;

import leader.ReturnDialog;

import miss.TipsPopup;

import paint.educational.original.sake.MainActivity;

import pound.laboratory.gesture.place.WebProgressBar;

import preparation.expense.shine.car.LikelyTranslate;

import profile.UrlFormatter;

import resemble.StringDecoder;

import shake.RxSchedulers;

import shoe.LogUtil;

import slide.DialogFactory;

import soft.UrlRouter;

import struggle.CustomerService;

import take.StatReporter;

import target.pet.horse.edition.CountDownLayout;

import three.percentage.happen.strong.ImagePreviewActivity;

import whether.NetworkUtil;

public class SysWebFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Overwritten by shouldOverrideUrlLoading, onProgressChanged and onPageFinished, so it can
     * hold a link that is still loading rather than the page on screen.
     */
    public String currentUrl = ""; //用来记录当前正在显示的页面
    public ErrorLayout errorLayout; //遇到网络错误的占位页
    public AccountLockingView lockingTips;
    /**
     * onDestroyView and onDestroy set it to null; several methods test for null before touching
     * it.
     */
    public LikelyTranslate webView;
    public WebProgressBar progressBar;
    public CountDownLayout countDownView;
    public String homeUrl;
    public UrlRouter urlHandler;
    public ImageView backImage;
    public Gson gson = new Gson();
    /**
     * Reset to 0 by onPageStarted; navigateBackOrExit only looks at history when it is 0 and
     * otherwise exits at once.
     */
    public int pageStartCount = 0;
    /**
     * Optional observer: onPageFinished calls onPageLoaded and showNetworkError calls onPageError;
     * when null, nobody is told.
     */
    public LoadListener listener;
    public PageArgs webArgs;

    public interface LoadListener {
        void onPageLoaded();

        void onPageError();//跳转错误页面
    }

    /**
     * Decoded substring that marks the home page in a URL; handleBackClick, navigateBackOrExit and
     * shouldHandleUrl compare against it.
     */
    public String homeMarker = StringDecoder.decode("", "");

    public String logTag = StringDecoder.decode("", "");
    /**
     * Timeout for the current load, or null when none is pending; startTimeout replaces it and
     * cancelTimeout cancels and clears it.
     */
    public TimerTask timeoutTask;
    /**
     * One Timer thread runs every timeout task; onDestroy cancels it and sets it to null.
     */
    public Timer timer = new Timer();
    /**
     * Set when the timeout shows the error page and cleared by startTimeout; while it is set,
     * updateViewsForUrl leaves errorLayout in front even if a page finishes later.
     */
    public boolean loadTimedOut = false;
    /**
     * URL of the first page that finished loading; back handling and the exit dialog reload it,
     * and it stays empty until that first finish.
     */
    public String firstPageUrl = "";


    /**
     * Read from the arguments in onCreate; initView, buildUrl, shouldHandleUrl and exitPage call
     * equals on a page type, so it has to be non-null by then.
     */
    public String pageType; // 页面来源
    public String sourceTag; // 页面来源统计标记
    public String pageTitle = "";
    /**
     * showNetworkError sets it and retryLoad clears it; while it is set, onPageFinished returns at
     * once so the error view stays in place.
     */
    public boolean pageFailed = false; // 判断网页是否加载失败

    // 右按钮相关参数
    public boolean showRightButton = false; // 是否显示右按钮
    public String rightButtonText = ""; // 右按钮显示的文字
    /**
     * Stored by updateRightButton; when showRightButton is false, a right-button tap loads it
     * wrapped in decoded text, unless the button text is the draw_help string.
     */
    public String rightButtonUrl = ""; // 右按钮的url

    /**
     * Only read and cleared in handleBackClick: when a return is pending and this is true, one
     * back tap reloads firstPageUrl instead of asking to exit.
     */
    public boolean shouldReloadHome = false; // 标记是否需要重新load首页


    // 离线页相关参数
    public String offlineUrl = "";
    /**
     * Created in initView only when offlineUrl is non-empty. When present, loadStartUrl prefixes
     * homeUrl with its URL prefix, and a first-page timeout or error retries through it.
     */
    public OfflinePage pageCache;
    /**
     * URL passed to the WebView by the last loadStartUrl; onPageFinished and onProgressChanged
     * compare the reported URL with it to tell the start page from other pages.
     */
    public String loadingUrl; // 当前正在加载的网址
    /**
     * True until the start page first finishes; while true, timeouts and errors may fall back to
     * the offline page and onPageFinished ignores other URLs.
     */
    public boolean isFirstPage = true;
    /**
     * Set when a failed first load is retried through pageCache; the next accepted onPageFinished
     * clears it and returns early, and onReceivedError skips the base call while it is set.
     */
    public boolean isFallbackLoading = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; the
     * timer thread posts message 1 here so that the view changes run on that thread and not on the
     * Timer thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only message 1 is handled; startTimeout's task sends it 20 seconds after a load
                // starts.
                switch (msg.what) {
                    case 1: {
                        LogUtil.d(logTag, StringDecoder.decode("", ""));
                        // 网页超时：如果是首页并且有可用的离线页，就改为加载离线页
                        if ( isFirstPage && pageCache != null && pageCache.isAvailable() ){
                            // First-page fallback: mark the retry, drop the running timer and hide
                            // the WebView, then loadStartUrl starts a new load with a new timeout.
                            isFallbackLoading = true;
                            cancelTimeout();
                            webView.setVisibility(View.GONE);
                            loadStartUrl();
                            return;
                        }
                        // No fallback is possible: flag the timeout so a late onPageFinished does
                        // not hide the error, then show errorLayout with the formatted loading
                        // URL.
                        loadTimedOut = true;
                        cancelTimeout();
                        // 超过20秒没有加载完，显示错误页
                        String errorMessage = UrlFormatter.format(loadingUrl);
                        LogUtil.i(logTag, StringDecoder.decode("", "") + errorMessage);
                        errorLayout.setTextValue(ResUtil.getString(R.string.no_network_error3) + StringDecoder.decode("", "") + errorMessage);
                        errorLayout.setVisibility(View.VISIBLE);
                        // Progress is pushed to 100 and then finished so the bar does not stay
                        // partly filled behind the error view.
                        progressBar.setWebProgress(100);
                        webView.setVisibility(View.GONE);
                        if(progressBar!=null){
                            progressBar.finishProgress();
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // An exception while switching views is logged here, so a late timeout does not
                // escape handleMessage.
                LogUtil.e(StringDecoder.decode("", ""), e);
            }
        }
    };
    /**
     * Created on demand by confirmExit and set back to null when dismissed, so each confirmExit
     * call after a dismissal builds a new dialog.
     */
    public ReturnDialog returnDialog;
    /**
     * Static, so all instances share it; each onCreate with arguments overwrites it from
     * AppConfig, and buildUrl writes it into the URL.
     */
    public static int channelId = 10;// 频道ID
    /**
     * Created by showExitDialog and cleared by its click handler or its dismiss listener.
     */
    public ConfirmDialog exitDialog;
    /**
     * Created by showBackDialog and cleared only in onBackDialogClick.
     */
    public ConfirmDialog backDialog;


    /**
     * 从参数中读取页面配置
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Every setting below comes from one PageArgs parcel under a decoded key; without the
            // parcel the fields keep their defaults, and homeUrl and pageType stay null.
            webArgs = (PageArgs) getArguments().getParcelable(StringDecoder.decode("", ""));
            if (webArgs != null) {
                pageType = webArgs.getString(StringDecoder.decode("", ""));
                pageTitle = webArgs.getString(StringDecoder.decode("", ""));
                homeUrl = webArgs.getString(StringDecoder.decode("", ""));
                useTitleBar = webArgs.getBoolean(StringDecoder.decode("", ""));
                showRightButton = webArgs.getBoolean(StringDecoder.decode("", ""));
                offlineUrl = webArgs.getString(StringDecoder.decode("", ""));
                sourceTag = webArgs.getString(StringDecoder.decode("", ""));
            }
            // Refreshed whenever arguments exist, even when the parcel itself is missing.
            channelId = AppConfig.getChannelId();
            LogUtil.d(logTag, StringDecoder.decode("", "") + homeUrl);
        }
    }

    @Override
    public int getLayoutId() {
        // fragment_sys_webview is used when a title bar is wanted and fragment_sys_webview2
        // otherwise; useTitleBar is false unless onCreate read it as true.
        return useTitleBar ? R.layout.fragment_sys_webview : R.layout.fragment_sys_webview2;
    }


    @Override
    public void initData() {
    }

    public boolean useTitleBar = false;
    public TitleBar titleBar;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public TipsPopup loadingDialog; //蒙层
    public boolean isLightMode = false;

    @Override
    public void initView() {
        // Captured once: buildUrl and showBackDialog use this copy, while confirmExit and
        // showCountDown read the live value from UserManager.
        isLightMode = UserManager.getInstance().lightMode;
        titleBar = (TitleBar) rootView.findViewById(R.id.main_tab_title_bar);
        topDivider = rootView.findViewById(R.id.top_divide);
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
        lockingTips = (AccountLockingView) rootView.findViewById(R.id.locking_tips_layout);

        webView = (LikelyTranslate) rootView.findViewById(R.id.webview);
        progressBar = (WebProgressBar) rootView.findViewById(R.id.webProgressbar);
        countDownView = (CountDownLayout) rootView.findViewById(R.id.count_down_layout);


        // Holds the link rules and the pendingReturn, exitDirectly and guide fields that back
        // handling and the dialogs read later.
        urlHandler = new UrlRouter();

        if (useTitleBar) {
            if (titleBar != null) {
                // With showRightButton, the second right button depends on which decoded marker
                // homeUrl contains; only the first match also arms the one-time tip through
                // addLayoutListener.
                if (showRightButton) {
                    titleBar.setLeftButtonVisible(true);
                    if (homeUrl.contains(StringDecoder.decode("", ""))) {
                        titleBar.setRightResource2(R.mipmap.iv_video_title, R.string.deposit_help);
                        titleBar.setRight2Rule();
                        addLayoutListener();
                    } else if (homeUrl.contains(StringDecoder.decode("", ""))) {
                        titleBar.setRightResource2(R.mipmap.egjh_custom, 0);
                        titleBar.setRight2Rule();
                    }
                } else {
                    // Without showRightButton the second right button only gets its color_k colors
                    // here; updateRightButton labels and shows it later.
                    titleBar.rightButton2View.setColorValue(getResources().getColor(R.color.color_k),
                            getResources().getColor(R.color.color_k));
                }
                titleBar.setAppTitle(pageTitle);
                titleBar.setBtnClickListener(new activity.OnTitleClickListener() {

                    @Override
                    public void onTitleClick(int id) {
                        LogUtil.trace(StringDecoder.decode("", "") + currentUrl);

                        // Second right button: with showRightButton the action follows the marker
                        // in currentUrl (load a URL in place, open a help page in a new web
                        // screen, or open customer service); otherwise it uses what
                        // updateRightButton stored.
                        if (id == R.id.title_right_btn2) {
                            if (showRightButton) {
                                if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(StringDecoder.decode("", ""))) {
                                    String url = StringDecoder.decode("", "");
                                    webView.loadUrl(url);
                                } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(StringDecoder.decode("", ""))) {
                                    String replaceUrl = StringDecoder.decode("", "");
                                    PageArgs argsHelpUrl = new PageArgs();
                                    argsHelpUrl.putString(StringDecoder.decode("", ""), replaceUrl);
                                    argsHelpUrl.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                    PageRouter.openWeb(getActivity(), argsHelpUrl, true, false);
                                } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(StringDecoder.decode("", ""))) {
                                    new CustomerService().open(getActivity());

                                }
                            } else {
                                if (!TextUtils.isEmpty(rightButtonUrl)) {
                                    // The button text is compared with the draw_help string to
                                    // choose between opening the help screen and loading
                                    // rightButtonUrl in this WebView.
                                    if (rightButtonText.equals(ResUtil.getString(R.string.draw_help))) {
                                        String replaceUrl = StringDecoder.decode("", "");
                                        PageArgs argsHelpUrl = new PageArgs();
                                        argsHelpUrl.putString(StringDecoder.decode("", ""), replaceUrl);
                                        argsHelpUrl.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                        PageRouter.openWeb(getActivity(), argsHelpUrl, true, false);
                                    } else {
                                        String url = StringDecoder.decode("", "") + rightButtonUrl + StringDecoder.decode("", "");
                                        webView.loadUrl(url);
                                    }
                                }
                            }
                        } else if (id == R.id.title_right_btn) {
                            // First right button: on a marked URL the activity finishes with
                            // result code 311. Otherwise, when downloadId is set, the stored
                            // record opens a quote if its decoded int field is non-zero, or a tip
                            // is shown.
                            if (currentUrl.contains(StringDecoder.decode("", ""))) {
                                getActivity().setResult(311);
                                getActivity().finish();
                            } else if (downloadId != 0) {
                                PageArgs dlRecord = PageArgsStore.getInstance().getById(downloadId);
                                if (dlRecord != null && dlRecord.getInt(StringDecoder.decode("", "")) != 0) {
                                    PageRouter.openQuote(getActivity(), downloadId, dlRecord.getInt(StringDecoder.decode("", "")), 0, null);
                                } else {
                                    showToast(ResUtil.getString(R.string.bulletin_quote_tips));
                                }
                            }
                        }else if(id == R.id.title_left_btn){
                            // The left title button uses the confirm-aware back logic in
                            // handleBackClick.
                            handleBackClick();
                        }
                    }
                });
                titleBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a title bar only a floating back image exists; it starts hidden and, once
            // shown, finishes the activity directly.
            backImage = (ImageView) rootView.findViewById(R.id.webBackImage);
            backImage.setVisibility(View.GONE);
            backImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }

        // 签名提示显示时，进度条上移
        if (getActivity() != null && getActivity() instanceof ContractActivity) {
            // When the host is a ContractActivity whose signature tips are showing, the back image
            // stays hidden and the progress bar moves up 50 dip.
            LinearLayout signatureTips = ((ContractActivity) getActivity()).signTipsLayout;
            if (signatureTips != null && signatureTips.getVisibility() == View.VISIBLE) {
                if (backImage != null) {
                    backImage.setVisibility(View.GONE);
                }
                setProgressOffset(-50);
            }
        }

        // topDivider is only shown for one decoded page type.
        if (pageType.equals(StringDecoder.decode("", ""))) {
            topDivider.setVisibility(View.VISIBLE);
        }

        // A tap on the error placeholder clears pageFailed and reloads, but only when the network
        // is up.
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });

        // tv_tip1 opens the forgot-password flow and tv_tip2 opens customer service.
        lockingTips.setBtnClickListener(new AccountLockingView.OnTipClickListener() {
            @Override
            public void onTipClick(int id) {
                if (id == R.id.tv_tip1) {
                    anger.Navigator.openForgotPassword(getActivity(), false);
                } else if (id == R.id.tv_tip2) {
                    new CustomerService().open(getActivity());
                }
            }
        });


        // Starts at 10 so the bar is visible before the first onProgressChanged callback.
        progressBar.show();
        progressBar.setProgress(10);

        // When offline at creation, errorLayout shows and the bar completes at once; loadStartUrl
        // is still posted below, so a timeout or error follows.
        if (!NetworkUtil.isConnected()) {
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setWebProgress(100);
            if(progressBar!=null){
                progressBar.finishProgress();
            }
        } else {
            errorLayout.setVisibility(View.GONE);
        }

        try {
            // Hardware acceleration is requested for the whole window; any exception is swallowed.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }

        // 确保存储目录存在
        ensureCacheDir();
        // 调整WebView属性
        configureWebView();
        // 判断是否开启了离线加载
        // 如果开启了，就创建离线页实体
        if (!TextUtils.isEmpty(offlineUrl)) {
            // Built before buildUrl and before the posted loadStartUrl, which reads it.
            pageCache = new OfflinePage(offlineUrl);
        }
        // 拼接页面参数
        this.homeUrl = buildUrl(homeUrl);
        // 加载开始页
        LogUtil.i(logTag, StringDecoder.decode("", "") + homeUrl);
        // post queues the first load on the view's message queue, so it runs after initView,
        // including the cookie setup below, has returned.
        webView.post(new Runnable() {
            @Override
            public void run() {
                loadStartUrl();
            }
        });

        // createInstance has to come before getInstance; sync then asks for the cookie store to be
        // written out.
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();

    }

    // 在url上拼接页面参数
    public final String buildUrl(String url) {
        // Null or empty input comes back unchanged. Otherwise the steps run in order: a suffix
        // chosen by whether the URL already holds a decoded substring, the page key unless already
        // present, a 0 or 1 flag, then placeholder replacement.
        if (url != null && url.length() > 0) {
            if (url.contains(StringDecoder.decode("", ""))) {
                url += StringDecoder.decode("", "") + StringDecoder.decode("", "");
            } else {
                url += StringDecoder.decode("", "") + StringDecoder.decode("", "");
            }

            // 加入浅色深色模式
            String mode = isLightMode? StringDecoder.decode("", "") : StringDecoder.decode("", "");
            // appPageKey takes one of two fixed keys for two page types and otherwise the light or
            // dark mode key; JsBridge.toAppPage passes it on, so buildUrl must have run before the
            // page calls the bridge.
            appPageKey = pageType.equals(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") :
                    pageType.equals(StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : mode;
            // Skipped when the URL already contains that text, so the key is not appended twice.
            if (!url.contains(StringDecoder.decode("", ""))) {
                url = url + StringDecoder.decode("", "") + appPageKey;
            }

            // The flag name read from UserManager depends on the key; a stored true becomes 1, and
            // false or a missing value becomes 0.
            if (appPageKey.equals(StringDecoder.decode("", ""))) {
                url += StringDecoder.decode("", "") + (UserManager.getInstance().getBoolean(StringDecoder.decode("", ""), false) ? 1 : 0);
            } else {
                url += StringDecoder.decode("", "") + (UserManager.getInstance().getBoolean(StringDecoder.decode("", ""), false) ? 1 : 0);
            }

            // 添加用户与设备信息等标识
            if (UserManager.getInstance().getLoginType() == 0) {
                // Login type 0 blanks the three user placeholders that other login types fill with
                // user id, device description and phone, and still fills in device id, channel,
                // version code and channelId. For example, with type 0 the user id placeholder
                // disappears from the URL.
                url = url.replace(StringDecoder.decode("", ""), "")
                        .replace(StringDecoder.decode("", ""), "")
                        .replace(StringDecoder.decode("", ""), new DeviceIdHelper().getDeviceId(ResUtil.getContext()))
                        .replace(StringDecoder.decode("", ""), AppInfo.getInstance().getChannel(getActivity()))
                        .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        .replace(StringDecoder.decode("", ""), "")
                        .replace(StringDecoder.decode("", ""), anger.AppInfo.getVersionCode() + "")
                        .replace(StringDecoder.decode("", ""), channelId + "");
            } else {
                url = url.replace(StringDecoder.decode("", ""), UserManager.getInstance().getUserId())
                        .replace(StringDecoder.decode("", ""), DeviceInfo.describe())
                        .replace(StringDecoder.decode("", ""), new DeviceIdHelper().getDeviceId(ResUtil.getContext()))
                        .replace(StringDecoder.decode("", ""), AppInfo.getInstance().getChannel(getActivity()))
                        .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        .replace(StringDecoder.decode("", ""), UserManager.getInstance().phone)
                        .replace(StringDecoder.decode("", ""), anger.AppInfo.getVersionCode() + "")
                        .replace(StringDecoder.decode("", ""), channelId + "");
            }
        }

        return url;
    }


    /**
     * Does nothing before initView has found the title bar or when no host activity is set. The
     * title bar changes are posted to the UI thread, so rightButtonText changes later, while
     * rightButtonUrl is stored at once on the calling thread.
     */
    public void updateRightButton(final String title, final String rightText, final String rightUrl) {
        if (titleBar != null && hostActivity != null) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setAppTitle(title);
                    rightButtonText = rightText;
                    // One decoded text selects an icon button with colors 0; any other text
                    // becomes the label in color_k.
                    if (rightText.equals(StringDecoder.decode("", ""))) {
                        titleBar.setRightResource2(R.mipmap.iv_add_title, 0);
                        titleBar.rightButton2View.setColorValue(0, 0);
                    } else {
                        titleBar.setRightResource2(0, rightText);
                        titleBar.rightButton2View.setColorValue(getResources().getColor(R.color.color_k),
                                getResources().getColor(R.color.color_k));
                    }

                    titleBar.setRight2Rule();

                    // An empty text hides the second right button, which is how applyDefault
                    // removes it.
                    if (!TextUtils.isEmpty(rightText)) {
                        titleBar.setRightButton2(true);
                    } else {
                        titleBar.setRightButton2(false);
                    }
                }
            });

            rightButtonUrl = rightUrl;
        }
    }


    /**
     * Clearing pageFailed first lets the next onPageFinished update the views again.
     */
    public void retryLoad() {
        pageFailed = false;
        reloadIfConnected();
    }

    /**
     * The tip shows at most once per stored flag: if the flag is set nothing is registered;
     * otherwise, on the first global layout, the popup anchors to the second right button, the
     * flag is saved and the listener removes itself.
     */
    public void addLayoutListener() {
        if (UserManager.getInstance().getFlag(StringDecoder.decode("", ""), false)) {
            return;
        }
        if (titleBar != null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(loadingDialog == null){
                        loadingDialog = new TipsPopup(getActivity());
                        loadingDialog.setTips(titleBar.rightButton2View, ResUtil.getString(R.string.tips_title_to_learn), TipsPopup.DEFAULT_POSITION);
                        loadingDialog.show();
                        UserManager.getInstance().putFlag(StringDecoder.decode("", ""), true);
                    }
                    // Removed even when loadingDialog already exists, so the callback does not run
                    // on every later layout.
                    titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            };
            titleBar.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Converts dip to pixels with the display density: at density 2.0, the -50 dip used in
     * initView becomes -100 px.
     */
    public final void setProgressOffset(int dip) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                getResources().getDisplayMetrics());
        progressBar.setTranslationY(px);
    }

    public View topDivider;

    public final void configureWebView() {

        LikelyTranslate.setSmallWebViewEnabled(true);

        webView.munich(webView);

        WebSettings setting = webView.getSettings();
        setting.setAllowFileAccess(true);// 设置文件权限
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setSupportZoom(true); // 支持缩放
        // The user agent is extended, not replaced: a decoded suffix is appended to the default
        // string.
        String ua = setting.getUserAgentString();
        setting.setUserAgentString(ua + StringDecoder.decode("", ""));
        setting.setBuiltInZoomControls(true); // 设置显示缩放按钮
        setting.setUseWideViewPort(true);
        setting.setSupportMultipleWindows(false); // 不支持多窗口
        setting.setAppCacheEnabled(true);
        setting.setDomStorageEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setGeolocationEnabled(true);
        // 防止自动屏蔽图片
        setting.setBlockNetworkImage(false);
        setting.setSavePassword(false);
        setting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Cache, database and geolocation paths are private app directories from getDir with mode
        // 0, which is MODE_PRIVATE.
        setting.setAppCachePath(getActivity().getDir(StringDecoder.decode("", ""), 0).getPath());
        setting.setDatabasePath(getActivity().getDir(StringDecoder.decode("", ""), 0).getPath());
        setting.setGeolocationDatabasePath(getActivity().getDir(StringDecoder.decode("", ""), 0).getPath());
        setting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // Compatibility mode lets the engine decide, browser-style, which HTTP content may load on
        // an HTTPS page.
        setting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Page scripts reach JsBridge under a decoded object name; JavaScript was enabled above,
        // which the bridge needs.
        webView.addJavascriptInterface(new JsBridge(this), StringDecoder.decode("", ""));

        webView.setWebViewClient(new WebViewClient() {

            // The early returns run in order: a failed load, any URL other than loadingUrl during
            // the first-page phase, then the first finish after an offline fallback, which only
            // clears the flag.
            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.d(logTag, StringDecoder.decode("", "") + pageFailed + StringDecoder.decode("", "") + url);
                if (pageFailed) {
                    return;
                }
                // 首页阶段，加载完成的不是当前正在加载的网址，就直接return
                if (isFirstPage && !url.equals(loadingUrl)) {
                    return;
                }

                // 超时后改为加载离线页时，就直接return
                if (isFallbackLoading) {
                    isFallbackLoading = false;
                    return;
                }

                if (backImage != null) {
                    backImage.setVisibility(View.GONE);
                }

                // 记录首页地址
                if (isFirstPage) {
                    // The first accepted finish fixes firstPageUrl and ends the first-page phase,
                    // so later timeouts and errors show errorLayout instead of falling back.
                    firstPageUrl = url;
                    isFirstPage = false;
                    if (pageCache != null) {
                        pageCache.markLoaded();
                    }
                }

                currentUrl = url;

                if (listener != null) {
                    listener.onPageLoaded();
                }
                // The title is set before updateViewsForUrl cancels the timeout and swaps
                // errorLayout for the WebView.
                setTitleForUrl(url, view.getTitle());
                updateViewsForUrl(currentUrl);

                if(progressBar!=null){
                    progressBar.finishProgress();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every new page start resets the counter that navigateBackOrExit checks.
                pageStartCount = 0;
                LogUtil.d(logTag, StringDecoder.decode("", "") + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                try {
                    // Each error is logged and tracked with its code and failing URL before any UI
                    // change.
                    LogUtil.log(StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + failingUrl);
                    EventTracker.getInstance().track(StringDecoder.decode("", "") + errorCode + StringDecoder.decode("", "") + failingUrl, false, true);

                    // -10 is WebViewClient.ERROR_UNSUPPORTED_SCHEME; for URLs with a decoded
                    // prefix it only adds a toast, and showNetworkError still runs.
                    if (failingUrl.startsWith(StringDecoder.decode("", "")) &&
                            errorCode==-10) {
                        showToast(StringDecoder.decode("", ""));
                    }

                    // An exception in this block is logged, so the callback still reaches the
                    // fallback check below.
                    if (isAdded()) {
                        showNetworkError(errorCode, failingUrl);
                    }
                } catch (Exception e) {
                    LogUtil.d(logTag, StringDecoder.decode("", "") + e.getMessage());
                }
                if (!isFallbackLoading) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            // Returning true means the link was handled natively and the WebView does not load it;
            // on false or an exception the base decision applies.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d(logTag, StringDecoder.decode("", "") + url);
                EventTracker.getInstance().track(StringDecoder.decode("", "") + url, false, true);

                try {
                    // currentUrl is set before the check, so even a consumed link becomes
                    // currentUrl; appending "" turns a null url into the text null.
                    currentUrl = url + "";

                    if (isAdded() && shouldHandleUrl(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    LogUtil.d(logTag, StringDecoder.decode("", "") + e.getMessage());
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        webView.setWebChromeClient(new X5ChromeClient());

        // Remote debugging of web contents is switched on through the platform WebView class, in
        // non-release builds only.
        if (!AppConfig.isRelease()) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

    }


    public void onNetworkChanged(int networkType, String ssid) {
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Checks run in order: a decoded marker in currentUrl asks for confirmation; the home marker
     * clears pendingReturn and navigates; a pending return reloads the first page once or asks
     * with isFromBack true; anything else navigates.
     */
    public void handleBackClick() {

        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(StringDecoder.decode("", ""))) {
            confirmExit(hostActivity, false);
        } else if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(homeMarker)) {
            urlHandler.pendingReturn = false;
            navigateBackOrExit();
        } else if (urlHandler.pendingReturn) {
            if (shouldReloadHome) {
                webView.loadUrl(firstPageUrl);
                shouldReloadHome = false;
            } else {
                confirmExit(hostActivity, true);
            }
        } else {
            navigateBackOrExit();
        }
    }

    /**
     * The parameter hides the field of the same name; only the last branch reads the field through
     * this.
     */
    public void updateViewsForUrl(String currentUrl) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Cancelled on every finished page; if the timeout already fired, loadTimedOut still keeps
        // errorLayout in front.
        cancelTimeout();

        if (!loadTimedOut) {
            errorLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(sourceTag)) {
                new StatReporter().report(hostActivity, sourceTag, StringDecoder.decode("", ""), 2);
            }

            // A URL with a decoded marker is followed two seconds later by loadFixedUrl; the
            // no-argument Handler posts on the calling thread's looper.
            if (currentUrl.contains(StringDecoder.decode("", ""))) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadFixedUrl();
                    }
                }, 2000);
            }
        }

        // With showRightButton the second right button follows the marker in the finished URL and
        // is hidden for any other page.
        if (showRightButton) {
            if (titleBar != null) {
                if (currentUrl.contains(StringDecoder.decode("", ""))) {
                    titleBar.setRightResource2(R.mipmap.iv_video_title, R.string.deposit_help);
                    titleBar.setRightButton2(true);
                } else if (currentUrl.contains(StringDecoder.decode("", ""))) {
                    titleBar.setRightResource2(R.mipmap.egjh_custom, 0);
                    titleBar.setRightButton2(true);
                } else {
                    titleBar.setRightButton2(false);
                }
            }
        } else {
            if (titleBar != null && this.currentUrl.contains(StringDecoder.decode("", ""))) {
                titleBar.setRightButton2(false);
            }
        }

    }

    /**
     * Returns true when it consumed the back press, which needs a WebView, a visible fragment and
     * history to go back to. A marked URL leaves instead, through MainActivity.backToHome or by
     * finishing the host. When the fragment is not added it returns true without acting.
     */
    public boolean handleBackPress() {
        if (webView != null && getUserVisibleHint() && (webView.canGoBack())) {
            if (isAdded()) {
                String url = webView.getUrl();
                if (!TextUtils.isEmpty(url) && url.contains(StringDecoder.decode("", ""))) {
                    Activity activity = getActivity();
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).backToHome();
                    } else {
                        activity.finish();
                    }
                    return true;
                }
                webView.goBack();
            }
            return true;
        }
        return false;
    }


    @Override
    public void initEvents() {

        // Listens for a decoded RxBus event with a Bundle; ioToMain moves delivery to the main
        // thread, and the page reloads only if errorLayout is showing. The Bundle itself is not
        // read.
        addSubscription(RxBus.getDefault().toObservable(StringDecoder.decode("", ""), Bundle.class).compose(RxSchedulers.ioToMain()).subscribe(new Consumer<Bundle>(){

            @Override
            public void accept(Bundle purity) throws Exception {
                if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                    retryLoad();
                }
            }

        }));

    }

    /**
     * Chrome client that swaps the WebView for fullscreen custom views, feeds progress into the
     * timeout and the bar, and routes file-chooser requests to launchFileChooser.
     */
    public class X5ChromeClient extends WebChromeClient {

        /**
         * Set while a fullscreen view stands in for the WebView; its callback has to be told when
         * that view goes away.
         */
        public View customView = null;
        public IX5WebChromeClient.CustomViewCallback customViewCallback = null;


        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView: the engine is told the view is hidden, then the custom
            // view's parent gets the WebView back in its place.
            if (customView != null) {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                ViewGroup parent = (ViewGroup) customView.getParent();
                parent.removeView(customView);
                parent.addView(webView);
                customView = null;
            }
        }


        @Override
        public void onProgressChanged(WebView view, int progress) {
            // currentUrl follows every progress event; the "" prefix turns a null getUrl into the
            // text null.
            currentUrl = "" + view.getUrl();
            LogUtil.d(logTag, StringDecoder.decode("", "") + progress + StringDecoder.decode("", "") + view.getUrl());
            LogUtil.d(logTag, StringDecoder.decode("", "") + loadingUrl);
            // 当前加载的页面进度超过60%，就取消超时计时
            if (progress > 60 && view.getUrl().equals(loadingUrl)) {
                // Only the URL that loadStartUrl is loading counts: 61 percent cancels the
                // 20-second timer, 60 does not, and progress on any other URL leaves it running.
                cancelTimeout();
                if(titleBar != null){
                    // The first right button follows firstPageUrl and currentUrl: one marker pair
                    // shows the win_point text, another hides the button.
                    if(firstPageUrl.contains(StringDecoder.decode("", ""))
                            && currentUrl.contains(StringDecoder.decode("", ""))){
                        titleBar.setRightResource(0, R.string.win_point);
                    }else if(firstPageUrl.contains(StringDecoder.decode("", ""))
                            && !currentUrl.contains(StringDecoder.decode("", ""))){
                        titleBar.setRightButton(false);
                    }
                }
            }

            // Hands the view and progress to the NBSWebChromeX5Client monitoring hook.
            NBSWebChromeX5Client.initJSMonitorX5(view,progress);

            // Runs after the timeout check, so the bar is updated for every URL, not only the
            // loading one.
            updateProgress(progress);
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            // If an earlier callback is still pending, the new request is refused: the old
            // callback is told the view is hidden and nothing is shown. Otherwise the WebView
            // leaves its parent and the video view fills that parent, centred.
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                return;
            }
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            parent.addView(view, lp);

            customView = view;
            customViewCallback = callback;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stores the multi-file callback on the fragment and returns true, so the engine waits
            // for onActivityResult or cancelFileCallbacks to answer it.
            LogUtil.i(logTag, StringDecoder.decode("", ""));
            SysWebFragment.this.filePathCallback = filePathCallback;
            return launchFileChooser();
        }

        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size FrameLayout serves as the view shown while a video loads.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> callback, String acceptType, String capture) {
            // Single-file variant: stores uploadCallback, and launchFileChooser's result is not
            // used.
            LogUtil.i(logTag, StringDecoder.decode("", "") + acceptType + StringDecoder.decode("", "") + capture);
            uploadCallback = callback;
            launchFileChooser();
        }
    }

    /**
     * Created on first use by launchFileChooser with this fragment, then reused.
     */
    public ImagePicker imageChooser;
    /**
     * Pending answers for the page's file input; onActivityResult feeds whichever of the two is
     * set, and cancelFileCallbacks answers one with null.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Record id used by the first right button; 0 means no record, and then the button does
     * nothing outside marked URLs.
     */
    public int downloadId = 0;

    /**
     * Shows the picker and always returns true, the value onShowFileChooser hands back to the
     * engine.
     */
    public final boolean launchFileChooser() {

        if (imageChooser == null) {
            imageChooser = new ImagePicker(getActivity(), this);
        }
        imageChooser.show();
        return true;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancelled picker, answers the pending
        // callback with null. Otherwise request codes 3 and 4 deliver a Uri; other codes do
        // nothing, and exceptions are swallowed.
        if (resultCode != Activity.RESULT_OK) {
            cancelFileCallbacks();
            return;
        }
        try {
            switch (requestCode) {
                // With data, the returned Uri is used as is; without data, the picker's path and
                // then cameraPath are tried, each kept only if the file exists, and when neither
                // exists cameraPath is cleared and no callback is answered.
                case 3:
                    Uri result;
                    if (data != null) {
                        result = data.getData();
                    } else {
                        String path = imageChooser.getPath(data);

                        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                            path = imageChooser.cameraPath;
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                imageChooser.cameraPath = null;
                                return;
                            }
                        }

                        result = Uri.fromFile(new File(path));
                    }
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(result);
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{result});
                    }
                    break;
                case 4:
                    Uri resultUri = null;
                    // From API 29 the picker's cameraUri is used as is and may be null; below 29 a
                    // file path is resolved as for request code 3 and wrapped with Uri.fromFile.
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (imageChooser.cameraUri != null) {
                            resultUri = imageChooser.cameraUri;
                        }
                    } else {
                        String resultPath = imageChooser.getPath(data);

                        if (TextUtils.isEmpty(resultPath) || !new File(resultPath).exists()) {
                            resultPath = imageChooser.cameraPath;
                            if (TextUtils.isEmpty(resultPath) || !new File(resultPath).exists()) {
                                imageChooser.cameraPath = null;
                                return;
                            }
                        }
                        resultUri = Uri.fromFile(new File(resultPath));
                    }
                    if (uploadCallback != null) {
                        uploadCallback.onReceiveValue(resultUri);
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{resultUri});
                    }
                    break;
            }
        } catch (Exception e) {

        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the picker when one exists.
        if (imageChooser != null) {
            imageChooser.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only one callback is answered per call: uploadCallback comes first, and filePathCallback
     * gets null only when uploadCallback is null; the answered callback is cleared.
     */
    public final void cancelFileCallbacks() {
        if (uploadCallback != null) {
            uploadCallback.onReceiveValue(null);
            uploadCallback = null;
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    // h5调用原生方法
    public class JsBridge {
        /**
         * Holds the fragment weakly, so the bridge alone does not keep a destroyed fragment
         * reachable.
         */
        public WeakReference<SysWebFragment> activityRef;

        public JsBridge(SysWebFragment activity) {
            activityRef = new WeakReference<>(activity);
        }

        @JavascriptInterface
        public void toAppPage(String json) {
            SysWebFragment activity = activityRef.get();
            // Passes the page's JSON, together with the appPageKey that buildUrl set, to
            // urlHandler.toAppPage.
            SysWebFragment.this.urlHandler.toAppPage(activity.getActivity(), appPageKey, activity, null, json);
        }

        /**
         * Builds a map of account and device fields, turns it into JSON with Gson and returns that
         * text; any exception returns an empty string instead.
         */
        @JavascriptInterface
        public String getUserInfo() {
            try {
                HashMap<String, Object> httpParams = new HashMap<>();
                httpParams.put(StringDecoder.decode("", ""), UserManager.getInstance().getUserId());
                httpParams.put(StringDecoder.decode("", ""), new DeviceIdHelper().getDeviceId(ResUtil.getContext()));
                httpParams.put(StringDecoder.decode("", ""), DeviceInfo.describe());
                httpParams.put(StringDecoder.decode("", ""), AppInfo.getInstance().getChannel(getActivity()));
                httpParams.put(StringDecoder.decode("", ""), UserManager.getInstance().phone);
                httpParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                httpParams.put(StringDecoder.decode("", ""), anger.AppInfo.getVersionCode());
                httpParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // A per-account flag: its key is the account key plus a decoded suffix, and it
                // defaults to false.
                httpParams.put(StringDecoder.decode("", ""), UserManager.getInstance().getFlag(UserManager.getInstance().accountKey + StringDecoder.decode("", ""), false));
                return gson.toJson(httpParams);
            } catch (Exception e) {
                return "";
            }
        }

        // 记录网页中的图片地址
        @JavascriptInterface
        public void readImageUrl(String url) {
            LogUtil.log(StringDecoder.decode("", "") + url);
            // Each call appends without a duplicate check; repeated images are only dropped when
            // openImage calls collectImageUrls.
            imageUrls.add(url);
        }

        // 打开图片预览，并定位到点击的那一张
        @JavascriptInterface
        public void openImage(String url) {
            // index stays 0 when the tapped URL is not in the deduplicated list, so the preview
            // opens at the first image; when found, indexOf gives its first position.
            ArrayList<String> list = collectImageUrls();
            int index = 0;
            for (String s : list) {
                if (s.equals(url)) {
                    index = list.indexOf(url);
                }
            }
            // The list and position go into a Bundle nested inside the Intent extras, and the
            // preview activity starts from the host activity.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(StringDecoder.decode("", ""), list);
            bundle.putInt(StringDecoder.decode("", ""), index);
            intent.putExtra(StringDecoder.decode("", ""), bundle);
            intent.setClass(hostActivity, ImagePreviewActivity.class);
            hostActivity.startActivity(intent);

        }

    }

    /**
     * Grows with each readImageUrl call; collectImageUrls reads it without changing it.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    // 按文件名去重
    public final ArrayList<String> collectImageUrls() {
        // Keeps the first URL for each key, where the key is the text from the last decoded
        // separator to the end, in the original order. For example, two URLs with the same file
        // name but different paths count as one, and only the earlier one stays.
        ArrayList<String> list = new ArrayList<>();
        Set<String> brick = new HashSet<>();
        for (String s : imageUrls) {
            String cutString = s.substring(s.lastIndexOf(StringDecoder.decode("", "")));
            if (brick.add(cutString)) {
                list.add(s);
            }
        }

        return list;
    }

    /**
     * Reuses exitDialog or creates one whose buttons go to onExitDialogClick, and shows its close
     * icon.
     */
    public final void showExitDialog(final Activity activity) {
        if (exitDialog == null) {
            exitDialog = ConfirmDialog.create(activity, "", ResUtil.getString(R.string.deopsit_question_content), ResUtil.getString(R.string.dialog_to_btn_contact_2), ResUtil.getString(R.string.deopsit_question_yes), id -> {
                onExitDialogClick(activity, id);
            });
        }
        if (exitDialog != null) {
            exitDialog.setCloseVisible(true);
            exitDialog.show();
        }
        // Set after show; any dismissal cancels and clears the field, so the next call builds a
        // new dialog.
        exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (exitDialog != null) {
                    exitDialog.cancel();
                    exitDialog = null;
                }
            }
        });
    }

    /**
     * The positive button opens customer service, the negative one only closes, and the close icon
     * clears pendingReturn and reloads firstPageUrl. In every case the dialog is dismissed and
     * cleared.
     */
    private void onExitDialogClick(Activity activity, int id) {
        if (id == R.id.action_btn_pos) {
            new CustomerService().open(activity);
        } else if (id == R.id.action_btn_neg) { // 不做处理
        } else if (id == R.id.icon_view_close) {
            urlHandler.pendingReturn = false;
            if (webView != null) {
                webView.loadUrl(firstPageUrl);
            }
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    public void showCountDown() {
        // All conditions must hold: the view exists and is not visible, currentUrl has a decoded
        // marker, login type is 1, light mode is off and a daily flag is not yet set.
        if (countDownView != null && countDownView.getVisibility() != View.VISIBLE
                && currentUrl.contains(StringDecoder.decode("", ""))
                && UserManager.getInstance().getLoginType() == 1 && !UserManager.getInstance().lightMode
                && !DailyFlags.isSet(StringDecoder.decode("", ""))) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countDownView.setVisibility(View.VISIBLE);
                }
            });
            if (countDownView != null) {
                // Called directly on the calling thread, while the visibility change above is
                // posted to the UI thread.
                countDownView.setVisibleView(true, StringDecoder.decode("", ""), 53);
            }
        }
    }

    /**
     * Hides and stops the countdown on the UI thread unless it is already gone.
     */
    public void hideCountDown() {
        if (countDownView != null && countDownView.getVisibility() != View.GONE) {
            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countDownView.setVisibility(View.GONE);
                    countDownView.stop();
                }
            });
        }
    }

    /**
     * When pageStartCount is not 0 the page exits at once. Otherwise a home-marked URL reloads
     * firstPageUrl; for other URLs, currentUrl and firstPageUrl are both cut at a decoded
     * separator and compared. Equal prefixes, or no first page yet, exit; otherwise history goes
     * back when it can.
     */
    public void navigateBackOrExit() {
        if (pageStartCount == 0) {
            LogUtil.d(logTag, currentUrl + StringDecoder.decode("", "") + firstPageUrl);
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(homeMarker)) {
                webView.loadUrl(firstPageUrl);
            } else {
                String url = currentUrl;
                if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(StringDecoder.decode("", ""))) {
                    // Example: if the two URLs differ only after the separator, both reduce to the
                    // same prefix and the page exits instead of going back.
                    url = currentUrl.split(StringDecoder.decode("", ""))[0];
                }

                String newFirstPageUrl = firstPageUrl;
                if (firstPageUrl.contains(StringDecoder.decode("", ""))) {
                    String[] splitFirstPageUrl = firstPageUrl.split(StringDecoder.decode("", ""));
                    newFirstPageUrl = splitFirstPageUrl[0];
                }

                if (TextUtils.isEmpty(firstPageUrl) || url.equals(newFirstPageUrl)) {
                    exitPage(getActivity());
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        exitPage(getActivity());
                    }
                }
            }
        } else {
            exitPage(getActivity());
        }
    }

    /** 结束该页
     * @param context
     */
    public void exitPage(Activity context) {
        // Reads the page type again from webArgs, not from the field; a null or finishing activity
        // stops here.
        String pageType = webArgs.getString(StringDecoder.decode("", ""));
        LogUtil.d(logTag, StringDecoder.decode("", "") + pageType);
        if (context == null || context.isFinishing()) {
            return;
        }
        // One decoded page type opens another page through PageRouter instead of finishing the
        // activity.
        if (pageType.equals(StringDecoder.decode("", ""))) {
            PageRouter.openPage(context, StringDecoder.decode("", ""), 0);
        } else {
            context.finish();
        }
    }

    /**
     * Decision order: urlHandler.exitDirectly exits at once; in light mode a call not from back
     * exits and a back call opens showBackDialog; otherwise a non-cancelable ReturnDialog asks
     * first. Its negative button exits, or with isFromBack opens showExitDialog, and its positive
     * button only closes it.
     */
    public void confirmExit(Activity activity, boolean isFromBack) {
        if (urlHandler.exitDirectly) {
            exitPage(getActivity());
            return;
        }

        if (!isFromBack && UserManager.getInstance().lightMode) {
            exitPage(getActivity());
            return;
        }

        if (isFromBack && UserManager.getInstance().lightMode) {
            showBackDialog(activity);
            return;
        }
        // Created only when none exists, so the listener keeps the activity and isFromBack of the
        // call that created it.
        if (returnDialog == null) {
            String title = ResUtil.getString(R.string.deposit_index_retrun_title);
            String pos_btn = ResUtil.getString(R.string.deposit_index_retrun_btn_1);
            String neg_btn = ResUtil.getString(R.string.deposit_index_retrun_btn_2);
            returnDialog = new ReturnDialog(activity, title, pos_btn, neg_btn);
            returnDialog.setCancelable(false);
            returnDialog.setCanceledOnTouchOutside(false);
            returnDialog.setOnButtonClickListener(new OnButtonClickListener() {
                @Override
                public void onButtonClick(int id) {
                    if (id == R.id.action_btn_pos) {
                    } else if (id == R.id.action_btn_neg) {
                        if (isFromBack) {
                            showExitDialog(activity);
                        } else {
                            exitPage(getActivity());
                        }
                    }
                    returnDialog.dismiss();
                    returnDialog = null;

                }
            });
        }
        if (returnDialog != null) {
            returnDialog.show();
        }

        // Set after show; dismissal by any button cancels and clears the field, so the next
        // confirmExit builds a new dialog.
        returnDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (returnDialog != null) {
                    returnDialog.cancel();
                    returnDialog = null;
                }
            }
        });
    }

    /**
     * 确保存储目录存在
     */
    public final void ensureCacheDir() {
        // mkdirs also creates any missing parent directories of the offline directory.
        String dir = StoragePaths.getOfflineDir();
        File crashDir = new File(dir);
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
    }

    // 拦截特殊链接，返回true表示已处理
    public boolean shouldHandleUrl(String url) {
        // Rules are tried in order and the first match returns true; remaining links go to
        // urlHandler.handleUrl, and false lets the WebView load them. An exception is logged and
        // also yields false.
        try {
            lastLoadedUrl = url;
            LogUtil.d(logTag, StringDecoder.decode("", "") + url);

            // For one decoded page type every link goes to a new web activity, so this page never
            // navigates itself.
            if (pageType.equals(StringDecoder.decode("", ""))) {
                PageArgs argsOldUserNew = new PageArgs();
                argsOldUserNew.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                argsOldUserNew.putString(StringDecoder.decode("", ""), url);
                argsOldUserNew.putBoolean(StringDecoder.decode("", ""), Boolean.TRUE);
                PageRouter.openWebActivity(getActivity(), argsOldUserNew);

                return true;
            }

            // A link with this decoded marker opens in another app through an implicit Intent with
            // a decoded action.
            if (url != null && url.contains(StringDecoder.decode("", ""))) {
                startActivity(new Intent(StringDecoder.decode("", ""), Uri.parse(url)));
                return true;
            }

            if (url != null && url.contains(StringDecoder.decode("", ""))) {
                // Needs a decoded package to be installed; the text from 4 characters past the
                // marker's start is put into a decoded URI template. Without the package, a tip
                // dialog is shown, and the link is consumed either way.
                if (AppInfo.getInstance().isInstalled(getActivity(), StringDecoder.decode("", ""))) {
                    String params = url.substring(url.indexOf(StringDecoder.decode("", "")) + 4);
                    startActivity(new Intent(StringDecoder.decode("", ""), Uri.parse(StringDecoder.decode("", "").replace(StringDecoder.decode("", ""), params))));
                } else {
                    DialogFactory.createTip(getActivity(), 0, R.string.qq_not_found, R.string.btn_close).show();
                }
                return true;
            }

            if (url != null && url.contains(StringDecoder.decode("", ""))) {
                try {
                    startActivity(new Intent(StringDecoder.decode("", ""), Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // If no app takes the Intent, a configured toast appears, but only while the
                    // fragment is resumed, visible and attached.
                    if (isResumed() && !isHidden() && getActivity() != null) {
                        showToast(ConfigManager.getInstance().getConfig().optString(StringDecoder.decode("", "")));
                    }
                }
                return true;
            }

            // Two markers are consumed; only one of them also triggers loadFixedUrl.
            if (url.contains(StringDecoder.decode("", "")) || url.contains(StringDecoder.decode("", ""))) {
                if (url.contains(StringDecoder.decode("", ""))) {
                    loadFixedUrl();
                }
                return true;
            }
            // A URL with this decoded ending is passed to another app instead of loading here.
            if (url.endsWith(StringDecoder.decode("", ""))) {
                Uri uri = Uri.parse(url);
                startActivity(new Intent(StringDecoder.decode("", ""), uri));
                return true;
            }

            // Not logged in opens login; login type 2 starts DepositHelper, and other types open
            // the deposit page.
            if (url.contains(StringDecoder.decode("", ""))) {
                if (!LoginState.isLoggedIn()) {
                    PageRouter.openLogin(hostActivity, true);
                } else {
                    if (UserManager.getInstance().getLoginType() == 2) {
                        new DepositHelper(hostActivity).start(1, StringDecoder.decode("", ""));
                    } else {
                        PageRouter.openDeposit(hostActivity, 0.0);
                    }
                }
                return true;
            }

            if ((url).contains(StringDecoder.decode("", ""))) {
                new CustomerService().open(hostActivity);
                return true;
            }
            // When a second decoded marker is present, the part after a decoded separator is
            // URL-decoded and opened in another app; with only one split part the index error is
            // caught below and the method returns false.
            if ((url.contains(StringDecoder.decode("", "")))) {
                if (url.contains(StringDecoder.decode("", ""))) {
                    String[] parts = url.split(StringDecoder.decode("", ""));
                    String s = parts[1];
                    startActivity(new Intent(StringDecoder.decode("", ""), Uri.parse(UrlDecoder.decode(s))));
                }
                return true;
            }

            if (url.startsWith(StringDecoder.decode("", ""))) {
                Uri uri = Uri.parse(UrlDecoder.decode(url));
                startActivity(new Intent(StringDecoder.decode("", ""), uri));
                return true;
            }

            // urlHandler takes the remaining links; a later home marker only clears pendingReturn
            // and still lets the WebView load the link.
            if (urlHandler.handleUrl(getActivity(), url)) {
                return true;
            }

            if (url.contains(homeMarker)) {
                LogUtil.d(logTag, homeMarker);
                urlHandler.pendingReturn = false;
            }
        } catch (Exception e) {
            LogUtil.d(logTag, StringDecoder.decode("", "") + e.getMessage());
        }
        return false;
    }

    /**
     * Loads a fixed decoded URL if the WebView still exists; called two seconds after some pages
     * finish and by one shouldHandleUrl rule.
     */
    public final void loadFixedUrl() {
        LogUtil.log(StringDecoder.decode("", ""));
        if (webView != null) {
            webView.loadUrl(StringDecoder.decode("", ""));
        }
    }

    /**
     * Unlike confirmExit's dialog it has no dismiss listener; the field is cleared only in
     * onBackDialogClick.
     */
    public final void showBackDialog(final Activity activity) {
        if (backDialog == null) {
            backDialog = ConfirmDialog.create(activity, "", ResUtil.getString(R.string.deposit_index_retrun_title_activite), ResUtil.getString(R.string.deposit_index_retrun_btn_1_activite), ResUtil.getString(R.string.deposit_index_retrun_btn_2_activite), id -> {
                onBackDialogClick(activity, id);
            });
        }

        if (backDialog != null) {
            backDialog.setCloseVisible(true);
            backDialog.show();
            // The dark style is applied after show whenever light mode was off when initView ran.
            if (!isLightMode) {
                backDialog.applyDarkStyle();
            }
        }
    }

    /**
     * The negative button exits and opens a session with urlHandler's guide id, name, type and
     * source; the close icon chains to showExitDialog; the positive button only closes.
     */
    private void onBackDialogClick(Activity activity, int id) {
        if (id == R.id.action_btn_pos) {
        } else if (id == R.id.action_btn_neg) {
            exitPage(getActivity());
            SessionGuide.Data data = new SessionGuide.Data("", "", "",
                    "", urlHandler.guideId, urlHandler.guideName);
            PageRouter.openSession(hostActivity, data, urlHandler.guideType, urlHandler.guideSource);
        } else if (id == R.id.icon_view_close) {
            showExitDialog(activity);
        }

        backDialog.dismiss();
        backDialog = null;
    }

    /**
     * Mirrors the timeout handler: on the first page with an available offline copy it retries
     * through loadStartUrl. Otherwise it shows the error code and formatted URL, tells the
     * listener and sets pageFailed so onPageFinished ignores the finish of the failed load.
     */
    public void showNetworkError(int errorCode, String failingUrl) {
        if (isAdded()) {
            if (isFirstPage && pageCache != null && pageCache.isAvailable()) {
                isFallbackLoading = true;
                cancelTimeout();
                webView.setVisibility(View.GONE);
                loadStartUrl();
                return;
            }
            isFallbackLoading = false;
            String errorMessage = UrlFormatter.format(failingUrl);
            LogUtil.i(logTag, StringDecoder.decode("", "") + errorMessage);
            errorLayout.setTextValue(ResUtil.getString(R.string.no_network_error3)
                    + StringDecoder.decode("", "") + errorCode
                    + StringDecoder.decode("", "") + errorMessage);
            errorLayout.setVisibility(View.VISIBLE);
            progressBar.setWebProgress(100);
            webView.setVisibility(View.GONE);
            LogUtil.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (listener != null) {
                LogUtil.w(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                listener.onPageError();
            }
            if (progressBar != null) {
                progressBar.finishProgress();
            }
            pageFailed = true;
        }
    }

    /**
     * A title from the arguments wins; the page's own title is used only when pageTitle is empty,
     * and the title bar is made visible on each call.
     */
    public final void setTitleForUrl(String url, String title) {
        LogUtil.d(logTag, title + StringDecoder.decode("", "") + url);
        if (isAdded()) {
            if (titleBar != null) {
                titleBar.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(pageTitle)) {
                    titleBar.setAppTitle(title);
                }
            }

        }
    }

    public String lastLoadedUrl = ""; //最近一次拦截检查的url
    /**
     * Set by buildUrl and null until then.
     */
    public String appPageKey;

    /**
     * While errorLayout is visible, each progress event just finishes the bar so it does not
     * reappear over the error.
     */
    public final void updateProgress(int progress) {
        if (progressBar != null) {
            if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {  //当错误页面显示的时候，清除进度条
                progressBar.finishProgress();
            } else {
                progressBar.setWebProgress(progress);
            }
        }
        // Above 70 percent a back image that is still showing is hidden.
        if (progress > 70) {
            if (backImage != null && backImage.getVisibility() == View.VISIBLE) {
                backImage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * TimerTask.cancel stops a task that has not run yet; clearing the field lets startTimeout arm
     * a new one.
     */
    public void cancelTimeout() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }

    /**
     * With no network nothing changes and errorLayout stays. Otherwise the error view is hidden,
     * pageCache is reset and loadStartUrl begins a new timed load.
     */
    public void reloadIfConnected() {
        // 如果手机没联网 不再重新加载
        if (!NetworkUtil.isConnected()) {
            return;
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (webView != null) {
            if (pageCache != null) {
                pageCache.reset();
            }
            loadStartUrl();
        }
    }

    // 加载离线页（如果开启）或线上页
    public final void loadStartUrl() {
        if (webView != null) {
            if (pageCache != null) {
                // loadingUrl is set before the timer starts and the load begins, since the WebView
                // callbacks compare against it; with a cache prefix P, the load is P followed by
                // homeUrl.
                loadingUrl = pageCache.getUrlPrefix() + homeUrl;
            } else {
                loadingUrl = homeUrl;
            }
            LogUtil.d(logTag, StringDecoder.decode("", "") + loadingUrl);
            startTimeout();
            webView.loadUrl(loadingUrl);
            EventTracker.getInstance().track(UserManager.getInstance().getLoginType() + StringDecoder.decode("", "") + loadingUrl, false, true);
        }
    }

    /**
     * 启动加载超时计时
     */
    public void startTimeout() {
        // Clears loadTimedOut and schedules a one-shot task 20 000 ms ahead that only posts
        // message 1, leaving all view work to timeoutHandler.
        try {
            loadTimedOut = false;
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    timeoutHandler.sendEmptyMessage(1);
                }
            };
            // Once onDestroy has cancelled or cleared the timer, schedule throws, and the catch
            // logs the exception.
            timer.schedule(timeoutTask, 20 * 1000); // 20秒后触发超时
        } catch (Exception e) {
            LogUtil.e(StringDecoder.decode("", ""), e);
        }
    }

    public SessionHelper sessionHelper;

    @Override
    public void onDestroy() {
        // Usually already null here because onDestroyView runs first and clears it; the check
        // covers the other case.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.destroy();
            webView = null;
        }
        if (sessionHelper != null) {
            sessionHelper.release();
            sessionHelper = null;
        }

        try {
            cancelTimeout();
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
            // super.onDestroy runs inside the try, after the timer and handler cleanup.
            super.onDestroy();
        } catch (Exception e) {
            LogUtil.e(StringDecoder.decode("", ""), e);
        }
    }

    // 释放WebView
    @Override
    public void onDestroyView() {
        // Detaches the WebView, removes its clients and extension, stops loading, disables
        // JavaScript and clears history and views before destroying it.
        super.onDestroyView();

        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.setWebViewClientExtension(null);
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // The return dialog is cancelled with the view, so it does not outlive it.
        if (returnDialog != null) {
            returnDialog.cancel();
            returnDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void refreshData() {
        // Notifies PageNotifier with the first entry stored in PageArgsStore.
        PageNotifier.getInstance().notifyChanged(PageArgsStore.getInstance().getByIndex(0));
    }

    // What a page asks of its screen through soft.JsProtocolHandler: how its back key works, whether its file
    // chooser may open, and the option that its title bar's right button shows
    public int mode = 0;
    public boolean chooserEnabled = false;
    public int optionValue = 0;
    /**
     * Set with optionText by setOption; applyOption shows optionText and applyDefault resets both.
     */
    public int option = 0;
    public String optionText = "";

    /**
     * Only stores the values; nothing reaches the title bar until applyOption runs.
     */
    public void setOption(int option, String text) {
        this.option = option;
        this.optionText = text;
    }

    public void applyOption() {
        // Keeps the argument title and the current rightButtonUrl, so only the button text
        // changes.
        updateRightButton(pageTitle, optionText, rightButtonUrl);
    }

    /**
     * Resets the option, then clears the right button text and URL, which hides the second right
     * button.
     */
    public void applyDefault() {
        setOption(0, "");
        updateRightButton(pageTitle, "", "");
    }
}
