/*
 * Shows a web page inside a fragment and manages everything around it: it reads launch arguments,
 * rewrites the start URL with extra parameters and user and device values, then loads it, by POST
 * when guide data was passed. Page callbacks move the fragment between the web view and an error
 * layout, driven by progress, load errors and a 20-second timeout that a Timer hands to a
 * main-thread Handler. Page navigations pass through needlestone, fargoing and the URL router, and
 * a JavaScript bridge lets the page preview images, open app pages, read user info and return
 * HTML. Back presses run through unliving, intort and papillon, which go back in history, reload
 * the first page or show dialogs, and inarch closes the screen. Shared state is kept in mastership
 * (latest URL), papillon (first finished URL), inebriate (timeout fired) and comparatively (error
 * shown).
 */
package concentrate;

import activity.PrimaryPan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import anger.SpinWell;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeX5Client;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import conference.medication.enterprise.electionclimb.WalletInfo;
import conference.ugly.knife.AccountLockingView;

import court.JetSelf;

import helicopter.manager.form.eat.FacultyEver;
import helicopter.maybe.senior.flow.SessionGuide;

import hyh.ph.bn.R;

import increased.FeedbackDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import law.object.tribe.StrikePossibility;

import pound.laboratory.gesture.place.WebProgressBar;

import preparation.expense.shine.car.LikelyTranslate;

import three.percentage.happen.strong.ImagePreviewActivity;

/**
 * getLayoutId reads tomogram, and grenadier reads abattage, orphrey and reluctate, all of which
 * are only filled in onCreate, so those argument reads must happen before the layout is chosen and
 * the views are set up.
 */
public class EvolutionWinner extends JetSelf implements View.OnClickListener {
    //变量
    public String toluate, lappish, counterboy, supercontract,abattage,intersexuality;
    //布局view
    public FacultyEver fluvioglacial;
    public View sahaptan;
    /**
     * Error layout; it is made visible by the timeout handler, by inauthentic and when
     * whether.JetSelf.hula() is false at start, and daraf hides it again only if the timeout has
     * not fired.
     */
    public StrikePossibility superego;
    public AccountLockingView peenge;
    public LikelyTranslate laparotome;
    public WebProgressBar magistracy;
    /**
     * Optional listener: ventrodorsal is called after each finished page while no error is shown,
     * and hula is called on a load error; it is null-checked before every use.
     */
    public ApproximatelySlowly chopinesque;
    //类对象
    public doubt.SessionHelper enthrallment;
    public afternoon.JetSelf mink;
    /**
     * URL router created anew in grenadier; its pendingReturn flag makes back presses go through
     * the return dialogs and stops tergiversate from using web history.
     */
    public soft.UrlRouter oligarchic;
    /**
     * Return dialog built lazily by papillon(Activity, boolean) and cleared on dismiss and in
     * onDestroyView.
     */
    public leader.ReturnDialog teleguide;
    /**
     * Serializes the user-info map returned to the page by getUserInfo.
     */
    public Gson nombles = new Gson();
    /**
     * Reset to 0 at every page start; intort only goes back within the page while it is 0 and
     * otherwise closes the screen.
     */
    public int biedermeier = 0;
    /**
     * True until the first page finishes, so papillon keeps only the first finished URL.
     */
    public boolean elaboration = true;
    public ImageView telecon;
    /**
     * Marker substring: a current URL containing it makes back reload papillon, and fargoing
     * clears pendingReturn when a navigated URL contains it.
     */
    public String biform = resemble.JetSelf.ventrodorsal("", "");
    /**
     * First argument of the shoe.JetSelf calls made across the class.
     */
    public String carpus = resemble.JetSelf.ventrodorsal("", "");
    /**
     * Runs the load-timeout task; cancelled and cleared in onDestroy, after which no further task
     * can be scheduled on it.
     */
    public Timer armomancy = new Timer();
    /**
     * The pending timeout task, or null once whiny has cancelled it.
     */
    public TimerTask procuratorship;
    /**
     * Set when the 20-second timeout fires, so a page finishing later does not hide the error
     * layout in daraf; reset each time a new timeout starts.
     */
    public boolean inebriate = false;
    /**
     * papillon is the first finished URL and the target of back reloads; mastership is the latest
     * URL, updated on navigation, progress and page finish.
     */
    public String papillon = "", mastership = "";
    public attract.ConfirmDialog compendium, polavision, aerie;
    /**
     * Argument parcel; besides onCreate, inarch and needlestone read a value from it through
     * backstairs each time they run.
     */
    public for_.JetSelf orphrey;
    //加载超时后显示错误页
    @SuppressLint("HandlerLeak")
    public Handler inanition = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only message 1 is handled, the one sent by the TimerTask scheduled in teleguide.
                if (msg.what == 1) {
                    shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", ""));
                    // Marks the timeout so a late onPageFinished leaves the error layout showing.
                    inebriate = true;
                    whiny();
                    // The value derived from the requested URL is appended both to the recorded
                    // text and to the error message shown to the user.
                    String daraf = profile.JetSelf.shammy(counterboy);
                    shoe.JetSelf.imprudent(carpus, resemble.JetSelf.ventrodorsal("", "") + daraf);
                    superego.setTextValue(art.MainApplication.getResString(R.string.no_network_error3) + resemble.JetSelf.ventrodorsal("", "") + daraf);
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + counterboy, false, true);
                    // Swaps the web view for the error layout and fills the progress bar, matching
                    // what inauthentic does for a load error.
                    superego.setVisibility(View.VISIBLE);
                    magistracy.setWebProgress(100);
                    laparotome.setVisibility(View.GONE);
                    if (magistracy != null) {
                        //endProgrss
                        magistracy.finishProgress();
                    }
                }
            } catch (Exception e) {
                // Exceptions while switching views are caught here, so they do not propagate out
                // of the Handler.
                shoe.JetSelf.helix(resemble.JetSelf.ventrodorsal("", ""), e);
            }
        }
    };
    /**
     * Chosen in onCreate from the arguments; also picks between the two layouts in getLayoutId.
     */
    public boolean tomogram = false;//是否显示标题栏
    /**
     * When empty, mink uses the page title instead.
     */
    public String deviation="";//标题栏文字
    /**
     * Set by inauthentic once an error is shown; from then on onPageFinished returns before
     * updating the title, the views or the progress bar.
     */
    public  boolean comparatively=false;
    /**
     * Read in grenadier from anger.ChairHand; it picks lappish in unlatch and, when false, the
     * dark style of the telecon dialog.
     */
    public  boolean polar=false;
    /**
     * quirinus is the single-file chooser callback and superfetate the multi-file one;
     * onActivityResult and fog answer whichever is set.
     */
    public ValueCallback<Uri> quirinus;
    public ValueCallback<Uri[]> superfetate;
    /**
     * Checked by unliving while a return is pending: when true, back reloads papillon once and
     * clears the flag.
     */
    public boolean whiny = false;
    /**
     * unlatch holds the last URL that fargoing examined.
     */
    public String needlestone = "", unlatch = "";
    /**
     * Image URLs reported by the page through readImageUrl, duplicates included; lappish() removes
     * duplicates before a preview is opened.
     */
    public ArrayList<String> inarch = new ArrayList<>();
    public FeedbackDialog hematoma = null;
    public frequent.ImagePicker quirkily;
    /**
     * Static, so the value set in onCreate is shared by every instance; unlatch substitutes it
     * into the start URL.
     */
    public static int rooted = 10;
    /**
     * Guide data from the arguments; when present the start URL is POSTed, the router is marked
     * pending return, and showSource and compendium read its guideId.
     */
    public SessionGuide.Data reluctate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default.
        if (getArguments() != null) {
            orphrey = (for_.JetSelf) getArguments().getParcelable(resemble.JetSelf.ventrodorsal("", ""));
            if (orphrey != null) {
                abattage = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                deviation = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                toluate = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                // Unlike the other values, this one is read as a boolean through helix.
                tomogram = orphrey.helix(resemble.JetSelf.ventrodorsal("", ""));
                needlestone = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                supercontract = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
                intersexuality = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
            }
            reluctate = (SessionGuide.Data) getArguments().getParcelable(resemble.JetSelf.ventrodorsal("", ""));
            // Overwrites the shared static value on every creation.
            rooted = inside.JetSelf.ventrodorsal();
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + toluate);
        }
    }

    @Override
    public void nous() {
        // Created from the host activity each time the base class calls nous.
        mink = new afternoon.JetSelf(getActivity());
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getLayoutId() {
        // The title-bar layout is used when tomogram is true; the other layout supplies the
        // floating back image that grenadier looks up.
        return tomogram ? R.layout.fragment_sys_webview : R.layout.fragment_sys_webview2;
    }

    @Override
    public void counterboy() {

    }

    @Override
    public void grenadier() {
        // Must be read before unlatch runs later in this method, since it picks the lappish value.
        polar=anger.ChairHand.laparotome().helix;
        // Views are looked up in shammy, the base class's view, so the layout from getLayoutId
        // must contain these ids.
        this.fluvioglacial = (FacultyEver) shammy.findViewById(R.id.main_tab_title_bar);
        this.sahaptan = shammy.findViewById(R.id.top_divide);
        this.superego = (StrikePossibility) shammy.findViewById(R.id.error_layout);
        this.peenge = (AccountLockingView) shammy.findViewById(R.id.locking_tips_layout);
        this.laparotome = (LikelyTranslate) shammy.findViewById(R.id.webview);
        this.magistracy = (WebProgressBar) shammy.findViewById(R.id.webProgressbar);

        // When guide data was passed, the router is marked pending return and given the guide id,
        // name, source and a type derived from the account key; the page-start, back and dialog
        // handlers read these fields back.
        oligarchic = new soft.UrlRouter();
        if (reluctate != null) {
            oligarchic.pendingReturn = true;
            oligarchic.guideId = reluctate.guideId;
            oligarchic.guideType = profile.JetSelf.helix(anger.UserManager.getInstance().accountKey);
            oligarchic.guideSource = supercontract;
            oligarchic.guideName = reluctate.guideName;
        }
        if (tomogram) {
            if (this.fluvioglacial != null) {
                this.fluvioglacial.setAppTitle(deviation);
                // Only the left title button triggers back handling; every button press first
                // records mastership.
                this.fluvioglacial.setBtnClickListener(new PrimaryPan() {
                    @Override
                    public void ventrodorsal(int viewId) {
                            shoe.JetSelf.grenadier(resemble.JetSelf.ventrodorsal("", "") + mastership);
                        if (viewId == R.id.title_left_btn) {
                            unliving();//返回
                        }
                    }
                });
                this.fluvioglacial.setVisibility(View.VISIBLE);
            }
        } else {
            // Without a title bar the back image starts hidden; tapping it finishes the activity
            // directly, with none of the return dialogs.
            telecon = shammy.findViewById(     R.id.webBackImage);
            telecon.setVisibility(View.GONE);
            telecon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
        }
        // When the host activity shows its lanital bar, the back image stays hidden and the
        // progress bar is moved up 50 dp so that it clears the bar.
        if (getActivity() != null && getActivity() instanceof conflict.JetSelf) {
            LinearLayout lanital = ((conflict.JetSelf) getActivity()).lanital;
            if (lanital != null && lanital.getVisibility() == View.VISIBLE) {
                if (telecon != null) {
                    telecon.setVisibility(View.GONE);
                }
                darby(-50);
            }
        }
        if (abattage.equals(resemble.JetSelf.ventrodorsal("", ""))){
            sahaptan.setVisibility(View.VISIBLE);
        }
        // Tapping the error layout opens the confirm dialog in laparotome(), not a reload.
        superego.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                laparotome();
            }
        });
        peenge.setBtnClickListener(new AccountLockingView.OnTipClickListener() {
            @Override
            public void onTipClick(int viewId) {
                // The first tip opens password recovery and the second opens customer service.
                if (viewId == R.id.tv_tip1) {
                    anger.Navigator.openForgotPassword(getActivity(), false);
                }  else if (viewId == R.id.tv_tip2) {
                    new struggle.CustomerService().open(getActivity());

                }
            }
        });
        magistracy.show();//beginProgress
        // Progress starts at 10 so the bar shows before the page reports anything.
        magistracy.setProgress(10);

        // If whether.JetSelf.hula() is false the error layout is shown and the bar completed at
        // once, yet the load below still runs, and a page that finishes in time hides the error
        // again via daraf.
        if (!whether.JetSelf.hula()) {
            superego.setVisibility(View.VISIBLE);
            magistracy.setWebProgress(100);
            if (magistracy != null) {//endProgrss
                magistracy.finishProgress();
            }
        } else {
            superego.setVisibility(View.GONE);
        }
        //开启硬件加速
        try {
            // Hardware acceleration is requested for the window, and any exception here is
            // ignored.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
        }
        //创建目录
        chopinesque();
        turkistan();    //初始化WebView
        // The start URL is rewritten before orans copies it into counterboy and loads it.
        toluate=     unlatch(  toluate);
        shoe.JetSelf.imprudent(carpus, resemble.JetSelf.ventrodorsal("", "") + toluate);
        // Posted to the web view's queue, so loading starts on a later pass of the main thread,
        // once this setup has returned.
        laparotome.post(new Runnable() {
            @Override
            public void run() {
                orans();
            }
        });
        CookieSyncManager.createInstance(getActivity());
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Converts dp to pixels before translating: at a density of 3, darby(-50) moves the progress
     * bar up by 150 pixels.
     */
    public final void darby(int i) {
        float bottomPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, i, getResources().getDisplayMetrics());
        magistracy.setTranslationY(bottomPadding);
    }

    //初始化WebView
    public final void turkistan() {

        // Configures the web view; it must run before orans loads a URL, since the clients set
        // here drive the timeout, the error layout and URL handling.
        LikelyTranslate.setSmallWebViewEnabled(true);
        laparotome.munich(laparotome);
        WebSettings webSettings = laparotome.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);//支持缩放
        // Keeps the default user agent and appends a suffix to it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + resemble.JetSelf.ventrodorsal("", ""));
        webSettings.setBuiltInZoomControls(true);//支持缩放
        webSettings.setUseWideViewPort(true);//打开页面时， 自适应屏幕
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);//地理位置
        webSettings.setBlockNetworkImage(false);
        webSettings.setSavePassword(false);//不保存密码
        // App cache, database and geolocation data go into app-private directories obtained
        // through getDir.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setAppCachePath(getActivity().getDir(resemble.JetSelf.ventrodorsal("", ""), Context.MODE_PRIVATE).getPath());
        webSettings.setDatabasePath(getActivity().getDir(resemble.JetSelf.ventrodorsal("", ""), Context.MODE_PRIVATE).getPath());
        webSettings.setGeolocationDatabasePath(getActivity().getDir(resemble.JetSelf.ventrodorsal("", ""), Context.MODE_PRIVATE).getPath());
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        laparotome.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Exposes InterestingDuty to page scripts under a fixed name; its methods can read user
        // data and open app pages.
        laparotome.addJavascriptInterface(new InterestingDuty(this), resemble.JetSelf.ventrodorsal("", ""));
        laparotome.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page clears the counter that intort checks.
                biedermeier = 0;
                shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + url);
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + url, false, true);
                // On a matching URL, unless intersexuality has a given value, the screen is closed
                // first and a session page is then opened with three values parsed from the URL's
                // parameters plus the router's guide id and name.
                if (url.contains(resemble.JetSelf.ventrodorsal("", "")) && !intersexuality.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                    inarch(getActivity());
                    //传递返回参数
                    Map<String, String> map = parent.JetSelf.ventrodorsal(url);
                    SessionGuide.Data data = new SessionGuide.Data(
                            map.get(resemble.JetSelf.ventrodorsal("", "")),
                            map.get(resemble.JetSelf.ventrodorsal("", "")),
                            map.get(resemble.JetSelf.ventrodorsal("", "")), "",
                            oligarchic.guideId, oligarchic.guideName);
                    anger.PageRouter.openSession(nous, data, oligarchic.guideType, oligarchic.guideSource);
                }
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + comparatively + resemble.JetSelf.ventrodorsal("", "") + url);
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + url, false, true);
                // A matching finished URL makes the view load a fixed URL.
                if(url.contains(resemble.JetSelf.ventrodorsal("", ""))){

                    view.loadUrl(resemble.JetSelf.ventrodorsal("", ""));
                }
                // Runs before the error check, so the deposit redirect can happen even after an
                // error was shown.
                needlestone(url);
                // Once an error was shown, the rest of the finish handling is skipped so the error
                // layout and title stay as they are.
                if (comparatively) {
                    return;
                }
                if(telecon!=null){
                    telecon.setVisibility(View.GONE);
                }
                // Only the first finished page is kept as papillon, the page back handling returns
                // to.
                if (elaboration) {
                    papillon = url;
                    elaboration = false;
                }
                mastership = url;
                if (chopinesque != null) {
                    chopinesque.ventrodorsal();
                }
                mink(url, view.getTitle());
                // Hides the error layout unless the timeout fired.
                daraf(mastership);
                if (magistracy != null) {//endProgrss
                    magistracy.finishProgress();
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + errorCode + resemble.JetSelf.ventrodorsal("", "") + failingUrl);
                    especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + errorCode + resemble.JetSelf.ventrodorsal("", "") + failingUrl, false, true);
                    inauthentic(errorCode, failingUrl);
                } catch (Exception e) {
                    shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                needlestone(url);
                shoe.JetSelf.shammy(carpus,resemble.JetSelf.ventrodorsal("", "") + url);
                especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + url, false, true);
                try {
                    // Records the URL even when it is later consumed, so back handling sees the
                    // last requested URL.
                    mastership = "" + url;
                    if (isAdded() && fargoing(url)) {
                        return true;
                    }
                } catch (Exception e) {
                    shoe.JetSelf.shammy(carpus,resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        laparotome.setWebChromeClient(new AideNormal());
        // Remote debugging of web contents is turned on when inside.JetSelf.hulda() is false.
        if (!inside.JetSelf.hulda()) {
            android.webkit.WebView.setWebContentsDebuggingEnabled(true);
        }

    }
    //处理url
    public final String unlatch(String result) {
        if (result != null && result.length() > 0) {
            if (result.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                result = result + resemble.JetSelf.ventrodorsal("", "") + resemble.JetSelf.ventrodorsal("", "");
            } else {
                result = result + resemble.JetSelf.ventrodorsal("", "") + resemble.JetSelf.ventrodorsal("", "");
            }
            // Side effect: lappish is a field, and toAppPage later passes it to the router.
            lappish = polar ? resemble.JetSelf.ventrodorsal("", "") : resemble.JetSelf.ventrodorsal("", "");
            if (abattage.equals(resemble.JetSelf.ventrodorsal("", ""))){
                lappish = resemble.JetSelf.ventrodorsal("", "");
            } else if (abattage.equals(resemble.JetSelf.ventrodorsal("", ""))){
                lappish = resemble.JetSelf.ventrodorsal("", "");
            }
            if (!result.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                result = result + resemble.JetSelf.ventrodorsal("", "") + lappish;
            }
            String appendInfo = "";
            if (lappish.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                appendInfo = result + resemble.JetSelf.ventrodorsal("", "") + (anger.UserManager.getInstance().getBoolean(resemble.JetSelf.ventrodorsal("", ""),false) ? 1 : 0);
            } else {
                appendInfo = result + resemble.JetSelf.ventrodorsal("", "") + (anger.UserManager.getInstance().getBoolean(resemble.JetSelf.ventrodorsal("", ""),false) ? 1 : 0);
            }
            // When hulda() is 0 the user-id and armpit placeholders and two others become empty
            // strings; otherwise they become the user id, armpit() and phone. Device id, lanital,
            // SpinWell.helix() and rooted are substituted in both branches.
            if (anger.ChairHand.laparotome().hulda() == 0) {
                appendInfo = appendInfo.replace(resemble.JetSelf.ventrodorsal("", ""), "").replace(resemble.JetSelf.ventrodorsal("", ""), "")
                        .replace(resemble.JetSelf.ventrodorsal("", ""), new ah.DeviceIdHelper().getDeviceId(art.MainApplication.getInstance()))
                        .replace(resemble.JetSelf.ventrodorsal("", ""), infection.JetSelf.shamoy().lanital(getActivity()))
                        .replace(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                        .replace(resemble.JetSelf.ventrodorsal("", ""), "")
                        .replace(resemble.JetSelf.ventrodorsal("", ""), SpinWell.helix() + "")
                        .replace(resemble.JetSelf.ventrodorsal("", ""), rooted + "");
            } else {
                appendInfo = appendInfo.replace(resemble.JetSelf.ventrodorsal("", ""), anger.UserManager.getInstance().getUserId())
                        .replace(resemble.JetSelf.ventrodorsal("", ""), afternoon.JetSelf.armpit())
                        .replace(resemble.JetSelf.ventrodorsal("", ""), new ah.DeviceIdHelper().getDeviceId(art.MainApplication.getInstance()))
                        .replace(resemble.JetSelf.ventrodorsal("", ""), infection.JetSelf.shamoy().lanital(getActivity()))
                        .replace(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""))
                        .replace(resemble.JetSelf.ventrodorsal("", ""), anger.UserManager.getInstance().phone)
                        .replace(resemble.JetSelf.ventrodorsal("", ""), SpinWell.helix() + "")
                        .replace(resemble.JetSelf.ventrodorsal("", ""), rooted + "");
            }
            result = appendInfo;
        }
        return result;
    }
    /**
     * Shows the title bar after each finished page and only puts the page title in it when no
     * fixed title (deviation) was passed.
     */
    public final void mink(String url, String title) {
        shoe.JetSelf.shammy(carpus, title + resemble.JetSelf.ventrodorsal("", "") + url);
        if (isAdded() && fluvioglacial != null) {
            fluvioglacial.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(deviation)) {
                fluvioglacial.setAppTitle(title);
            }
        }
    }
    //初始加载
    public final void orans() {
        if (laparotome != null) {
            counterboy = toluate;
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "")  + counterboy);
            teleguide();//启动加载超时计时
            if (reluctate != null) {
                laparotome.postUrl(counterboy, new byte[0]);
            } else {
                laparotome.loadUrl(counterboy);
            }
            especially.JetSelf.ventrodorsal().munich(anger.ChairHand.laparotome().hulda() + resemble.JetSelf.ventrodorsal("", "") + counterboy, false, true);
        }
    }

    @Override
    public void orphrey() {
        east.JetSelf.reluctate().papillon(glance.JetSelf.chopinesque().laparotome(0));
    }

    /**
     * Chrome client: it reports progress, answers file-chooser requests and swaps a full-screen
     * custom view in and out. ventrodorsal holds the shown custom view and hula its callback.
     */
    public class AideNormal extends WebChromeClient {
        public View ventrodorsal = null;
        public IX5WebChromeClient.CustomViewCallback hula = null;
        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress events also keep mastership current, so back handling sees redirects before
            // a page finishes.
            mastership = "" + view.getUrl();
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + progress + resemble.JetSelf.ventrodorsal("", "")+view.getUrl());
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + progress + counterboy);
            especially.JetSelf.ventrodorsal().munich(resemble.JetSelf.ventrodorsal("", "") + progress + resemble.JetSelf.ventrodorsal("", "")+view.getUrl(), false, true);
            // Once progress passes 60 the timeout is cancelled, so a slow tail of loading no
            // longer leads to the timeout error.
            if (progress > 60) {
                whiny();
            }
            NBSWebChromeX5Client.initJSMonitorX5(view,progress);
            pugwash(progress);
            super.onProgressChanged(view, progress);
        }

        @Override
        public View getVideoLoadingProgressView() {
            // Returns an empty full-size layout as the video loading view.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(layoutParams);
            return frameLayout;
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            shoe.JetSelf.imprudent(carpus, resemble.JetSelf.ventrodorsal("", "") + acceptType + resemble.JetSelf.ventrodorsal("", "") + capture);
            // Keeps the callback for onActivityResult or fog to answer later.
            quirinus = valueCallback;
            parkinsonism();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            shoe.JetSelf.imprudent(carpus, resemble.JetSelf.ventrodorsal("", ""));
            superfetate = filePathCallback;
            // Returning true, as parkinsonism always does, tells the web view that the callback
            // will be answered.
            return parkinsonism();
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a custom view is showing; otherwise the callback is told, and
            // the web view is put back into the parent that held the custom view.
            if (ventrodorsal == null) {
                return;
            }
            if (hula != null) {
                hula.onCustomViewHidden();
                hula = null;
            }
            ViewGroup parent = (ViewGroup) ventrodorsal.getParent();
            parent.removeView(ventrodorsal);
            parent.addView(laparotome);
            ventrodorsal = null;
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback cb) {
            // If a callback is still held, this request only hides the previous custom view and
            // returns without showing the new one. Otherwise the web view is removed from its
            // parent and the custom view is added there, centred and full size.
            if (hula != null) {
                hula.onCustomViewHidden();
                hula = null;
                return;
            }
            ViewGroup parent = (ViewGroup) laparotome.getParent();
            parent.removeView(laparotome);
            FrameLayout.LayoutParams videoParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoParams.gravity = Gravity.CENTER;
            parent.addView(view, videoParams);
            ventrodorsal = view;
            hula = cb;
        }
    }

    public class InterestingDuty {
        public WeakReference<EvolutionWinner> ventrodorsal = null;

        public InterestingDuty(EvolutionWinner webViewFragment) {
            this.ventrodorsal = new WeakReference<>(webViewFragment);
        }

        @JavascriptInterface
        public void openImage(String url) {
            // Builds the de-duplicated list, then finds the tapped URL in it; if it is absent, the
            // preview opens at position 0. For example, with list [A, B] and url B the position is
            // 1.
            ArrayList<String> arrayList = lappish();
            int position = 0;
            for (String obj : arrayList) {
                if (obj.equals(url)) position = arrayList.indexOf(url);
            }
            Intent intent = new Intent();
            Bundle bd = new Bundle();
            bd.putStringArrayList(resemble.JetSelf.ventrodorsal("", ""), arrayList);
            bd.putInt(resemble.JetSelf.ventrodorsal("", ""), position);
            intent.putExtra(resemble.JetSelf.ventrodorsal("", ""), bd);
            intent.setClass(nous, ImagePreviewActivity.class);
            nous.startActivity(intent);
        }

        @JavascriptInterface
        public void readImageUrl(String image) {
            shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", "") + image);
            // Duplicates are kept here and removed later by lappish().
            inarch.add(image);
        }

        @JavascriptInterface
        public void toAppPage(String data) {//跳转指定页面
            EvolutionWinner view = ventrodorsal.get();
            // Passes the lappish field, not the list returned by the lappish() method.
            oligarchic.toAppPage(view.getActivity(), lappish, view, null, data);
        }

        @JavascriptInterface
        public String getUserInfo() {
            // Builds a map of user id, device id, armpit(), lanital, phone, SpinWell.helix(), two
            // fixed values and an account-key flag, and returns it as JSON; any exception gives an
            // empty string.
            try {
                Map<String, Object> userinfo = new HashMap<String, Object>();
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), anger.UserManager.getInstance().getUserId());
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), new ah.DeviceIdHelper().getDeviceId(art.MainApplication.getInstance()));
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), afternoon.JetSelf.armpit());
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), infection.JetSelf.shamoy().lanital(getActivity()));
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), anger.UserManager.getInstance().phone);
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), SpinWell.helix());
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                userinfo.put(resemble.JetSelf.ventrodorsal("", ""), anger.UserManager.getInstance()
                        .getFlag(anger.UserManager.getInstance().accountKey+resemble.JetSelf.ventrodorsal("", ""),false));
                return nombles.toJson(userinfo);
            } catch (Exception e) {
                return "";
            }

        }

        @JavascriptInterface
        public void showSource(String html) {
            // Null or empty HTML is ignored; otherwise the screen is closed and a page is opened
            // with the guide id and the HTML, which needs reluctate to be set.
            if (html == null) {
                return;
            }
            if (html.isEmpty()) {
                return;
            }
            inarch(getActivity());
            anger.JetSelf.openEveryDeath(nous, reluctate.guideId, html);

        }
    }

    /**
     * Creates the picker once and reuses it; the result arrives in onActivityResult and permission
     * results are forwarded to it. It always returns true.
     */
    public final boolean parkinsonism() {
        if (quirkily == null) {
            quirkily = new frequent.ImagePicker(getActivity(), this);
        }
        quirkily.show();
        return true;
    }

    public final void chopinesque() {
        // Creates the offline directory and any missing parents if it does not exist.
        String rootPath = function.StoragePaths.getOfflineDir();
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is only destroyed here if onDestroyView has not already done it and set it
        // to null.
        if (laparotome != null) {
            laparotome.setVisibility(View.GONE);
            laparotome.destroy();
            laparotome = null;
        }
        if (enthrallment != null) {
            enthrallment.release();
            enthrallment = null;
        }
        try {
            // Cancels the pending timeout, stops the timer and drops queued handler messages, so a
            // timeout message cannot reach views after destruction.
            whiny();
            if (armomancy != null) {
                armomancy.cancel();
                armomancy = null;
            }
            if (inanition != null) {
                inanition.removeCallbacksAndMessages(null);
                inanition = null;
            }
            super.onDestroy();
        } catch (Exception e) {
            shoe.JetSelf.helix(resemble.JetSelf.ventrodorsal("", ""), e);
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (laparotome != null) {
            // Removes the web view from its parent and detaches its clients before destroying it,
            // so no later page callbacks reach this fragment.
            ViewParent parent = laparotome.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(laparotome);
            }
            laparotome.setWebViewClientExtension(null);
            laparotome.stopLoading();
            laparotome.getSettings().setJavaScriptEnabled(false);
            laparotome.setWebViewClient(null);
            laparotome.setWebChromeClient(null);
            laparotome.clearHistory();
            laparotome.clearView();
            laparotome.removeAllViewsInLayout();
            laparotome.removeAllViews();
            laparotome.destroy();
            laparotome = null;
        }
        // Closes the return dialog with the view it was shown over.
        if (teleguide != null) {
            teleguide.cancel();
            teleguide = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result answers the pending chooser callback with
        // null through fog.
        if (resultCode != -1) {
            fog();
            return;
        }
        Uri valueCallbackUri = null;
        switch (requestCode) {
            // Request 4: on Android 10 and above the picker's camera URI is used. Earlier versions
            // use the path taken from the intent, then the picker's cameraPath, and return without
            // answering the callback if neither file exists.
            case 4:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (quirkily.cameraUri != null) {
                            valueCallbackUri = quirkily.cameraUri;//新的android手机
                        }
                    } else {
                        String imagePath = quirkily.getPath(data);
                        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                            imagePath = quirkily.cameraPath;
                            if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                                quirkily.cameraPath = null;
                                return;
                            }
                        }
                        valueCallbackUri = Uri.fromFile(new File(imagePath));
                    }
                    // The chosen URI goes to whichever callback is set, wrapped in a one-item
                    // array for the multi-file one.
                    if (quirinus != null) {
                        quirinus.onReceiveValue(valueCallbackUri);
                    }
                    if (superfetate != null) {
                        superfetate.onReceiveValue(new Uri[]{valueCallbackUri});
                    }
                } catch (Exception e) {
                }
                break;
            // Request 3 takes the intent's URI when an intent came back, and otherwise falls back
            // to the same path checks as request 4.
            case 3:
                try {
                    if (data != null) {
                        valueCallbackUri = data.getData();
                    } else {
                        String imagePath = quirkily.getPath(data);
                        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                            imagePath = quirkily.cameraPath;
                            if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
                                quirkily.cameraPath = null;
                                return;
                            }
                        }
                        valueCallbackUri = Uri.fromFile(new File(imagePath));
                    }
                    if (quirinus != null) {
                        quirinus.onReceiveValue(valueCallbackUri);
                    }
                    if (superfetate != null) {
                        superfetate.onReceiveValue(new Uri[]{valueCallbackUri});
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Answers only one callback with null: the single-file one if set, otherwise the multi-file
     * one, and clears the one it answered.
     */
    public final void fog() {
        if (quirinus != null) {
            quirinus.onReceiveValue(null);
            quirinus = null;
        } else if (superfetate != null) {
            superfetate.onReceiveValue(null);
            superfetate = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (quirkily != null) {
            quirkily.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 启动加载超时计时
     */
    public void teleguide() {
        try {
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", ""));
            inebriate = false;
            procuratorship = new TimerTask() {
                @Override
                public void run() {
                    inanition.sendEmptyMessage(1);
                }
            };
            armomancy.schedule(procuratorship, 20000L);
        } catch (Exception e) {
            shoe.JetSelf.helix(resemble.JetSelf.ventrodorsal("", ""), e);
        }

    }

    /**
     * Cancels the pending timeout, if any. It is called when progress passes 60, on errors, in the
     * timeout handler and in onDestroy.
     */
    public void whiny() {
        shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", ""));
        if (procuratorship != null) {
            procuratorship.cancel();
            procuratorship = null;
        }
    }

   /**
    * Only acts while the host activity is alive. If the timeout has not fired it hides the error
    * layout and shows the web view, and for a matching URL it calls polar() after a 2000 ms delay.
    */
   public void daraf(String url) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!inebriate) {
                superego.setVisibility(View.GONE);
                laparotome.setVisibility(View.VISIBLE);
                if(url.contains(resemble.JetSelf.ventrodorsal("", ""))){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            polar();
                        }
                    },2000);
                }
            }
        }
    }

    /**
     * Back decision for a pending return. exitDirectly closes at once. With the ChairHand flag
     * set, scheme false also closes, while scheme true shows the telecon dialog or the feedback
     * dialog, depending on intersexuality. Otherwise the return dialog is built once and shown.
     */
    public void papillon(Activity activity, boolean scheme) {
        if (oligarchic.exitDirectly) {
            inarch(getActivity());
            return;
        }
        if (scheme == false && anger.ChairHand.laparotome().helix) {
            inarch(getActivity());
            return;
        }
        if (scheme == true && anger.ChairHand.laparotome().helix) {
            if(intersexuality.equals(resemble.JetSelf.ventrodorsal("", ""))){
                 telecon(activity);
            }else {
                decompressor(activity);
            }
            return;
        }

        if (teleguide == null) {
            String tips = art.MainApplication.getResString(R.string.deposit_index_retrun_title);
            String tip1 = art.MainApplication.getResString(R.string.deposit_index_retrun_btn_1);
            String tip2 = art.MainApplication.getResString(R.string.deposit_index_retrun_btn_2);
            teleguide = new leader.ReturnDialog(activity, tips, tip1, tip2);
            teleguide.setCancelable(false);
            teleguide.setCanceledOnTouchOutside(false);
            teleguide.setOnButtonClickListener(new activity.ButtonListener() {
                @Override
                public void onButtonClick(int viewId) {
                    // The positive button only dismisses. The negative one either goes on to the
                    // question or feedback dialog, when scheme is true, or closes the screen.
                    if (viewId == R.id.action_btn_pos) {
                    } else if (viewId == R.id.action_btn_neg) {
                        if (scheme) {
                            if(intersexuality.equals(resemble.JetSelf.ventrodorsal("", ""))){
                                magistracy(activity);
                            }else {
                                decompressor(activity);
                            }
                        } else {
                            inarch(getActivity());
                        }
                    }
                    teleguide.dismiss();
                    teleguide = null;
                }
            });
        }
        if (teleguide != null) {
            teleguide.show();
        }
        // Clears the field on any dismissal, so the next back press builds a fresh dialog.
        teleguide.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (teleguide != null) {
                    teleguide.cancel();
                    teleguide = null;
                }
            }
        });
    }

    /**
     * Opened from the error layout; both action buttons lead to aerie(viewId), and dismissal
     * clears the field so the dialog is rebuilt next time.
     */
    public final void laparotome() {
        if (compendium == null) {
            compendium = attract.ConfirmDialog.create(nous, "",
                    art.MainApplication.getResString(R.string.deposit_result_tips1),
                    art.MainApplication.getResString(R.string.immediate_payment),
                    art.MainApplication.getResString(R.string.deposit_to_cancel), new activity.ButtonListener() {
                        @Override
                        public void onButtonClick(int viewId) {
                            aerie(viewId);
                        }
                    });
        }
        if (compendium != null) {
            compendium.setCloseVisible(true);
            compendium.show();
        }
        compendium.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (compendium != null) {
                    compendium.cancel();
                    compendium = null;
                }
            }
        });
    }

    /**
     * Uses the dark style only when polar is false; button presses are handled by
     * polavision(activity, viewId).
     */
    public final void telecon(Activity activity) {
        if (aerie == null) {
            aerie = attract.ConfirmDialog.create(activity, "",
                    art.MainApplication.getResString(R.string.deposit_index_retrun_title_activite),
                    art.MainApplication.getResString(R.string.deposit_index_retrun_btn_1_activite),
                    art.MainApplication.getResString(R.string.deposit_index_retrun_btn_2_activite),
                    new activity.ButtonListener() {
                        @Override
                        public void onButtonClick(int viewId) {
                            polavision(activity, viewId);
                        }
                    });
        }
        if (aerie != null) {
            aerie.setCloseVisible(true);
            aerie.show();

            if(!polar)
            aerie.applyDarkStyle();
        }
    }

    /**
     * Button presses are handled by hematoma(activity, viewId), and dismissal clears the field.
     */
    public final void magistracy(Activity activity) {
        if (polavision == null) {
            polavision = attract.ConfirmDialog.create(activity, "",
                    art.MainApplication.getResString(R.string.deopsit_question_content),
                    art.MainApplication.getResString(R.string.dialog_to_btn_contact_2),
                    art.MainApplication.getResString(R.string.deopsit_question_yes),
                    new activity.ButtonListener() {
                        @Override
                        public void onButtonClick(int viewId) {

                            hematoma(activity, viewId);
                        }
                    });
        }
        if (polavision != null) {
            polavision.setCloseVisible(true);
            polavision.show();
        }
        polavision.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (polavision != null) {
                    polavision.cancel();
                    polavision = null;
                }
            }
        });
    }
    /**
     * The feedback text is sent by compendium(String). Any dismissal, including the one after a
     * successful submit, runs rooted, which finishes the activity.
     */
    public final void decompressor(Activity activity) {
        if (hematoma==null){
        hematoma=new FeedbackDialog(activity,data -> compendium(data));
        }
        if (hematoma!=null){
        hematoma.show();
        }
        hematoma.setOnDismissListener(           dialog -> rooted(activity,dialog));
    }
    /**
     * Submits the feedback with the guide id. On success the dialog is dismissed, which finishes
     * the activity through rooted. On failure a toast is shown with the error code appended.
     */
    private void compendium(String data) {
                new afternoon.DepositApi(nous).submitFeedback(WalletInfo.WalletType.NORMAL, reluctate.guideId,data,0,"",new anger.RequestCallback(){
                @Override
                public void onSuccess(Object result) {
                    try {
                        hematoma.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(art.MainApplication.getResString(R.string.deposit_feedback_failed));
                    }
                }
                @Override
                public void onFailure(String code, String messageTip) {
                    showToast(art.MainApplication.getResString(R.string.deposit_feedback_failed) +code);
                }
            });
    }


    /**
     *  @info webview后退
     */
    public boolean tergiversate() {
        // Goes back in web history only when the view is visible, can go back and no return is
        // pending. It returns true when these hold even if the fragment is not added and no goBack
        // happens.
        if (laparotome != null && getUserVisibleHint() && laparotome.canGoBack()&&!oligarchic.pendingReturn) {
            if (isAdded()) {
                laparotome.goBack();
            }
            return true;

        }
        return false;
    }
    /**
     * 功能简述:返回处理
     */
    public void unliving() {
        // A current URL containing biform clears the pending return and goes to intort. A pending
        // return either reloads papillon once, when whiny is set, or opens the return dialogs.
        // Anything else goes to intort.
        if (!TextUtils.isEmpty(mastership) && mastership.contains(biform)) {
            oligarchic.pendingReturn = false;
            intort();

        } else if (oligarchic.pendingReturn) {
            if (whiny) {//是否执行二次跳转loadUrl
                laparotome.loadUrl(papillon);
                whiny = false;
            } else {
                papillon(nous, true);
            }
        } else {
            intort();
        }
    }

    /**
     * While the counter is 0: a current URL containing biform reloads the first page. Otherwise
     * both URLs are cut at a separator and compared, and the screen closes if they match or no
     * first page is known; if they differ it goes back in history when possible. Since split takes
     * a regex, for a separator s, "A" + s + "x" and "A" + s + "y" both reduce to "A" and count as
     * the first page.
     */
    public void intort() {
        if (biedermeier == 0) {
            shoe.JetSelf.shammy(carpus, mastership + resemble.JetSelf.ventrodorsal("", "") + papillon);
            if (!TextUtils.isEmpty(mastership) && mastership.contains(biform)) {
                laparotome.loadUrl(papillon);
            } else {
                String curUrl = !TextUtils.isEmpty(mastership) && mastership.contains(resemble.JetSelf.ventrodorsal("", "")) ? mastership.split(resemble.JetSelf.ventrodorsal("", ""))[0] : mastership;
                String proUrl = papillon.contains(resemble.JetSelf.ventrodorsal("", "")) ? papillon.split(resemble.JetSelf.ventrodorsal("", ""))[0] : papillon;
                if (TextUtils.isEmpty(papillon) || curUrl.equals(proUrl)) {
                    inarch(getActivity());
                } else {
                    if (laparotome.canGoBack()) {
                        laparotome.goBack();
                    } else {
                        inarch(getActivity());
                    }
                }
            }
        } else {
            inarch(getActivity());
        }

    }


    /**
     * Does nothing when the activity is null or finishing. For one argument value it opens another
     * page and leaves this activity open. Otherwise it sets result code 213 and finishes the
     * activity.
     */
    public void inarch(Activity activity) {
        String isReg = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
        shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + isReg);
        if (activity != null && !activity.isFinishing()) {
            if (isReg.equals(resemble.JetSelf.ventrodorsal("", ""))) {
                anger.PageRouter.openPage(activity, resemble.JetSelf.ventrodorsal("", ""), 0);
                return;
            }
            activity.setResult(213);
            activity.finish();
        }
    }

    /**
     * Checks run in order and the first match consumes the URL. Two markers are swallowed, one of
     * them also reloading via polar(). A third marker launches an intent for the decoded part
     * after a split. A given prefix launches an intent for the whole decoded URL. Then the router
     * may take the URL. Anything else returns false and is loaded by the web view, with biform
     * also clearing the pending return.
     */
    public boolean fargoing(String urlString) {
        try {
            unlatch = urlString;
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + unlatch);
            if (urlString.contains(resemble.JetSelf.ventrodorsal("", ""))||urlString.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                if (urlString.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                    polar();
                }
                return true;
            }
            if (urlString.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                if (urlString.contains(resemble.JetSelf.ventrodorsal("", ""))) {
                    // The split yields index 1 only when the separator occurs; otherwise the
                    // exception is caught below and false is returned.
                    String link = urlString.split(resemble.JetSelf.ventrodorsal("", ""))[1];
                    startActivity(new Intent(resemble.JetSelf.ventrodorsal("", ""), Uri.parse(disease.UrlDecoder.decode(link))));
                }
                return true;
            }
            if (urlString.startsWith(resemble.JetSelf.ventrodorsal("", ""))) {
                Uri uri = Uri.parse(disease.UrlDecoder.decode(urlString));
                Intent intent = new Intent(resemble.JetSelf.ventrodorsal("", ""), uri);
                startActivity(intent);
                return true;
            }

            if (oligarchic.handleUrl(getActivity(), urlString)) {
                return true;
            }
            if (urlString.contains(biform)) {
                shoe.JetSelf.shammy(carpus, biform);
                oligarchic.pendingReturn = false;
            }
        } catch (Exception e) {
            // Exceptions, including a failed startActivity, make the URL load normally.
            shoe.JetSelf.shammy(carpus, resemble.JetSelf.ventrodorsal("", "") + e.getMessage());
        }
        return false;
    }


    /**
     * Closes the feedback dialog and then finishes the activity.
     */
    private void rooted(Activity activity, DialogInterface dialog) {
        if (hematoma!=null){
            hematoma.cancel();
            hematoma=null;
        }

        activity.finish();

    }

    /**
     * Positive opens customer service, negative does nothing, and close clears the pending return
     * and closes the screen; in every case the question dialog is dismissed.
     */
    private void hematoma(Activity activity, int viewId) {
        if (viewId == R.id.action_btn_pos) {
            (new struggle.CustomerService()).open(activity);
        } else if (viewId == R.id.action_btn_neg) {
        } else if (viewId == R.id.icon_view_close) {
            oligarchic.pendingReturn = false;
            inarch(     nous);
        }
        if (polavision != null) {
            polavision.dismiss();
            polavision = null;
        }
    }

    /**
     * Negative closes the screen and opens a session with blank values and the router's guide
     * fields. Close moves on to the question or feedback dialog, depending on intersexuality. The
     * dialog is dismissed in every case.
     */
    private void polavision(Activity activity, int viewId) {
        if (viewId == R.id.action_btn_pos) {
        } else if (viewId == R.id.action_btn_neg) {
            inarch(getActivity());
            SessionGuide.Data data = new SessionGuide.Data("", "", "", "", oligarchic.guideId, oligarchic.guideName);
            anger.PageRouter.openSession(nous, data, oligarchic.guideType, oligarchic.guideSource);
        } else if (viewId == R.id.icon_view_close) {
            if(intersexuality.equals(resemble.JetSelf.ventrodorsal("", ""))){
                magistracy(activity);
            }else {
                decompressor(activity);
            }
        }
        aerie.dismiss();
        aerie = null;
    }

    /**
     * Either action button calls deviation(14) and starts the account check; the close icon only
     * dismisses the dialog.
     */
    private void aerie(int viewId) {
        if (viewId == R.id.action_btn_pos || viewId == R.id.action_btn_neg) {
            (new afternoon.JetSelf(nous)).deviation(14);
            anger.JetSelf.startAccountCheck(nous);
        }
        if (compendium != null) {
            compendium.dismiss();
            compendium = null;
        }
    }

    /**
     * Loads a fixed URL into the web view if it still exists; it is reached from fargoing and
     * after a 2-second delay in daraf.
     */
    public final void polar() {
        shoe.JetSelf.hulda(resemble.JetSelf.ventrodorsal("", ""));
        if (laparotome != null) {
            laparotome.loadUrl(resemble.JetSelf.ventrodorsal("", ""));
        }
    }

    /**
     * For a matching URL, unless the argument value matches, opens the deposit page with amount
     * 0.0 and closes this screen. It runs on navigation and on page finish.
     */
    public final void needlestone(String url) {
        String isReg = orphrey.backstairs(resemble.JetSelf.ventrodorsal("", ""));
        if (url.contains(resemble.JetSelf.ventrodorsal("", ""))
                && !isReg.equals(resemble.JetSelf.ventrodorsal("", ""))) {
            anger.PageRouter.openDeposit(nous, 0.0);
            inarch(nous);
        }
    }

    //更新加载进度
    public final void pugwash(int progress) {
        // While the error layout shows, the bar is completed instead of advanced; above 70 percent
        // the floating back image is hidden.
        if (magistracy != null) {
            if (superego != null && superego.getVisibility() == View.VISIBLE) {
                magistracy.finishProgress();
            } else {
                magistracy.setWebProgress(progress);
            }
        }
        if (progress > 70) {
            if (telecon != null && telecon.getVisibility() == View.VISIBLE) {
                telecon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Keeps the first URL for each tail taken from the last separator onward, so two URLs with
     * different hosts but the same tail count as duplicates; the original order is kept.
     */
    public final ArrayList<String> lappish() {
        ArrayList<String> list = new ArrayList<>();
        Set<String> set = new HashSet<>();
        for (String str : this.inarch) {
            if (set.add(str.substring(str.lastIndexOf(resemble.JetSelf.ventrodorsal("", ""))))) {
                list.add(str);
            }
        }
        return list;
    }
    /**
     * Callback for the owner of chopinesque: ventrodorsal runs after a page finishes and hula runs
     * when a load error is shown.
     */
    public interface ApproximatelySlowly {
        void ventrodorsal();

        void hula();
    }

    /**
     * Only acts while the fragment is added. It cancels the timeout, shows the error text with the
     * code and a value derived from the failing URL, hides the web view, notifies the listener and
     * sets comparatively, so later page finishes leave the error in place.
     */
    public void inauthentic(int i, String str) {
        if (isAdded()) {

            whiny();
            String lastError = profile.JetSelf.shammy(str);
            shoe.JetSelf.imprudent(carpus, resemble.JetSelf.ventrodorsal("", "") + lastError);
            superego.setTextValue(art.MainApplication.getResString(R.string.no_network_error3) + resemble.JetSelf.ventrodorsal("", "") + i + resemble.JetSelf.ventrodorsal("", "") + lastError);
            superego.setVisibility(View.VISIBLE);
            magistracy.setWebProgress(100);
            laparotome.setVisibility(View.GONE);
            shoe.JetSelf.hula(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
            if (chopinesque != null) {
                shoe.JetSelf.hula(resemble.JetSelf.ventrodorsal("", ""), resemble.JetSelf.ventrodorsal("", ""));
                chopinesque.hula();
            }
            if (magistracy != null) {//endProgrss
                magistracy.finishProgress();
            }
            comparatively = true;
        }
    }
}
