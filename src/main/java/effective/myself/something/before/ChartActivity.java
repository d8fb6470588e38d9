/*
 * Runs the chart screen for one product. initData reads the product id, chart type, source and
 * page index from the intent, loads the product from ProductManager and reads the orientation and
 * night-mode settings. initView then binds the views, title bar actions and drawer, and setupPager
 * builds a tab pager whose fragments are created lazily by getOrCreatePage and cached per tab
 * code. The portrait flag decides which price bar and chart button are shown, and
 * switchOrientation with applyOrientation flips it. Message-bus subscriptions in registerEvents
 * feed quote updates into onModelChanged and setCurrentModel, while loadModel switches the product
 * in place across every page created so far. finish clears the shared chart caches and all quote
 * subscriptions.
 */
package effective.myself.something.before;

import accuse.researcher.die.PriceTitleBar;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import anger.FeatureSwitch;
import anger.UserSettings;

import become.StatusBarHelper;

import childbirth.digs.AppConstants;

import shell.mirror.easy.fantasy.TabViewPager;

import accuse.bill.snow.welfare.TabStripLayout;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import overcome.ChartPanFragment;

import paint.educational.original.sake.MainActivity;

import preparation.expense.coast.offer.ChartButton;

import target.embrace.ComplicatedQualify;

import three.delivery.folk.crowd.CodeWealth;
import three.percentage.tournament.dig.MenuTitleBar;

/**
 * titleBar, context, fragmentManager and foreground are not declared here, so they come from
 * conflict.BaseActivity; most title bar work below casts titleBar to MenuTitleBar.
 */
public class ChartActivity extends conflict.BaseActivity {


    /**
     * Tag passed to Logger.i in initData.
     */
    public String logTag = resemble.StringCipher.decode("", "");
    /**
     * Intent extra "source". The value 18 makes the title bar's left button open a page instead of
     * finishing; the value is also handed back to Navigator.openChart, to the orientation-switch
     * intent and to priceBtnLayout.setTickData.
     */
    public int source = 0;
    /**
     * The default 14 matches the default initData uses for the intent extra. chartType is also the
     * fallback for digits whenever the product reports 0 digits.
     */
    public int chartType = 14;
    /**
     * Parcelable read from the intent in initData and put back unchanged into the intent built by
     * switchOrientation.
     */
    public position.DataList itemInfo;

    public TabViewPager viewPager;
    /**
     * Chart settings popup, built once by showChartMenu and then reused, with its items rebuilt on
     * each open.
     */
    public demand.ChartMenuPopup settingsDialog;
    public train.TabSource tabSource;
    public TabStripLayout tabLayout;
    public defensive.TabPagerAdapter pagerAdapter;
    /**
     * Shared by the menu tip and the trade tip; updateTradeTip re-anchors this same dialog on the
     * trade button when it already exists.
     */
    public miss.TipsHighlightDialog tipDialog;
    public ethics.ChartKTypeDialog menuPopup;
    public error.ScalePopup questionPopup;
    /**
     * Position dialog. It is created only for accounts whose type is not 0: either 500 ms after
     * initView or after a successful login result. It stays null otherwise, and every use checks
     * for that.
     */
    public true_.PositionChartDialog priceHelper;
    public ComplicatedQualify priceBtnLayout;
    public ImageView chartBtn2;
    public ChartButton chartBtn;
    /**
     * Anchor for priceHelper. refreshChartVisibility shows it only in portrait, only while the
     * chart tab is current, and only when priceHelper.refreshData(false) returns true.
     */
    public View viewPosition;

    /**
     * Tab code to fragment, so each code builds at most one fragment. setupPager replaces the map,
     * so running setupPager again forgets earlier pages. ConcurrentHashMap rejects null keys, so
     * getOrCreatePage must never receive a null code.
     */
    public ConcurrentHashMap<String, court.BaseFragment> pageCache;
    /**
     * Tab descriptors from TabSource. Positions in this list are pager positions, and pageIndex
     * indexes into it.
     */
    public position.DataList itemList;
    /**
     * Latest product data. It is re-fetched from ProductManager in onResume, on events and on
     * product switches; refreshTickData pushes it to the price bars.
     */
    public for_.DataItem currentItem = null;
    /**
     * 1 means the product is on the watchlist (see isFavorites) and 0 means it is not. Read from
     * the product item and toggled by the title bar's secondary icon.
     */
    public int selfStatus = 0;


    /**
     * Set from ChartSettings.isPortrait in initData and from the orientation value in
     * applyOrientation, where 1 means portrait and any other value means landscape.
     */
    public boolean portrait = true;
    /**
     * The first onResume skips the data refresh, because initView has just bound the same item.
     */
    public boolean firstResume = true;
    /**
     * Cleared after the first subscribeQuote that follows a successful login in onActivityResult,
     * so later login results do not subscribe again.
     */
    public boolean firstLoad = true; // 用于判断界面第一次载入
    /**
     * Loaded from ChartSettings.isModeOne in initData and copied into story.ThemeConfig.nightMode;
     * it picks every night or day colour and icon on this screen.
     */
    public boolean nightMode = true;

    /**
     * Key for ProductManager lookups and quote subscriptions; bus events carrying a different id
     * are ignored.
     */
    public int productId;
    /**
     * Decimal digits handed to the price and title bars. When the product reports 0, chartType is
     * used instead; for example, digits 0 with chartType 14 yields 14.
     */
    public int digits;
    public int precision = 1;
    public String defaultValue = "";
    /**
     * When true, initView schedules priceBtnLayout.openOrder(defaultValue, precision) 100 ms after
     * binding. loadModel and loadFromModel reset it to false so a switched product does not reopen
     * the order.
     */
    public boolean autoOpen = false;
    /**
     * The five page fields stay null until getOrCreatePage creates the matching tab, so every
     * caller checks for null before using them.
     */
    public is.ChartIndexFragment chartPage;
    public devote.TrendFragment trendPanel;
    public ChartPanFragment chartFragment;
    public campus.ProductInfoFragment chartMenuPanel;
    public last.CommunityChartFragment extraPanel;
    public PriceTitleBar priceTitleBar;
    public PriceTitleBar priceTitleBarLand;
    /**
     * Page at the selected pager position; refreshChartVisibility compares it with chartPage.
     */
    public court.BaseFragment currentPage = null;
    /**
     * Selected tab position. It comes from the intent, is updated in onPageSelected and is passed
     * back to Navigator.openChart. Position 0 is the only tab that shows chartBtn.
     */
    public int pageIndex = 0;
    /**
     * Code of the page most recently created or selected. The adapter's creator and onPageSelected
     * both overwrite it.
     */
    public String currentCode;
    /**
     * Suffix appended to one event key in registerEvents, so only posts under the combined key
     * reach loadModel.
     */
    public String extraKey = resemble.StringCipher.decode("", "");
    public CodeWealth leftMenu;
    public DrawerLayout drawerLayout;


    /**
     * Created at the end of initView and used by the watchlist toggle to save or delete
     * favourites.
     */
    public afternoon.OptionalPresenter favorites;
    /**
     * Holds the most recently registered one-shot layout listener. Each listener removes whatever
     * this field refers to when it runs.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Lets content draw under the status bar with stable insets, then asks ScreenUtils for a
     * non-dark status bar. The compat call runs only when setStatusBarDarkMode returns false.
     * Called from applyNightMode in night mode.
     */
    public void setupStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (infection.ScreenUtils.getInstance().setStatusBarDarkMode(this
                    .getWindow(), false)) {
                return;
            }
            infection.ScreenUtils.getInstance().setStatusBarDarkModeCompat(this
                    .getWindow(), false);
        } else {
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            if (infection.ScreenUtils.getInstance().setStatusBarDarkMode(this
                    .getWindow(), false)) {
                return;
            }
            infection.ScreenUtils.getInstance().setStatusBarDarkModeCompat(this
                    .getWindow(), false);
        }
    }

    /**
     * loginSuc is unboxed, so it must not be null. Nothing happens unless the login succeeded and
     * the activity is in the foreground.
     */
    @Override
    public void onLoginResponse(Boolean loginSuc) {
        if (loginSuc && foreground) {
            // After login the quote is subscribed again and the pages that depend on the account
            // are reloaded.
            subscribeQuote();
            arrival.JetSelf.shammy().interrogator(true);
            if (chartPage != null) {
                chartPage.reload();
            }
            if (chartFragment != null) {
                chartFragment.refresh();
            }
        }
    }

    /**
     * Does nothing in landscape or before priceHelper exists. In landscape, applyTheme hides
     * viewPosition itself.
     */
    public final void refreshChartVisibility() {
        if (portrait) {
            if (priceHelper != null) {
                // refreshData(false) is evaluated first, so the helper refreshes even when another
                // tab is current; the anchor and overlay appear only when it returns true and the
                // chart tab is the current page.
                if (priceHelper.refreshData(false) && currentPage == chartPage) {
                    viewPosition.setVisibility(View.VISIBLE);
                    if (chartPage!=null&&chartPage.overlayView!=null){
                        chartPage.overlayView.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewPosition.setVisibility(View.GONE);
                    if (chartPage!=null&&chartPage.overlayView!=null){
                        chartPage.overlayView.setVisibility(View.GONE);
                    }
                    // When the position view is hidden, any open position dialog is dismissed as
                    // well.
                    priceHelper.dismissIfShowing(nightMode);
                }
            }
        }
    }

    /**
     * A cached page is returned first. Otherwise the code is matched against the decoded page keys
     * in order, the first match builds its fragment, and that fragment is stored both in its field
     * and in pageCache. An empty or unmatched code builds a HomeCalendarFragment, which is also
     * cached under that code. visibility is forwarded to each newInstance.
     */
    public final court.BaseFragment getOrCreatePage(String code, boolean visibility) {
        // containsKey runs before the emptiness checks, so a null code throws here.
        if (pageCache.containsKey(code)){
            return  pageCache.get(code);
        }else if(!TextUtils.isEmpty(code)&&code.equals(resemble.StringCipher.decode("",""))){
            chartPage = is.ChartIndexFragment.newInstance(productId, chartType, visibility);
            // The chart page is bound to the price bar and chart button of the current
            // orientation; applyTheme rebinds both when the orientation changes.
            if (portrait) {
                chartPage.setDataSource(priceTitleBar);
                chartPage.chartButton = chartBtn;
            } else {
                chartPage.setDataSource(priceTitleBarLand);
                chartPage.chartButton = chartBtn2;
            }
            pageCache.put(code,chartPage);
            return  chartPage;
        }else if(!TextUtils.isEmpty(code)&&code.equals(resemble.StringCipher.decode("",""))){
            trendPanel = devote.TrendFragment.newInstance(productId, chartType, visibility);
            pageCache.put(code,trendPanel);
            return  trendPanel;
        }else if(!TextUtils.isEmpty(code)&&code.equals(resemble.StringCipher.decode("",""))){
            chartFragment = ChartPanFragment.newInstance(productId, chartType, visibility);
            pageCache.put(code,chartFragment);
            return  chartFragment;
        }else if(!TextUtils.isEmpty(code)&&code.equals(resemble.StringCipher.decode("",""))){
            chartMenuPanel = campus.ProductInfoFragment.newInstance(productId, chartType, visibility);
            pageCache.put(code,chartMenuPanel);
            return  chartMenuPanel;
        }else if(!TextUtils.isEmpty(code)&&code.equals(resemble.StringCipher.decode("",""))){
            extraPanel = last.CommunityChartFragment.newInstance(productId, chartType, visibility);
            pageCache.put(code,extraPanel);
            return  extraPanel;
        }else {
            counter.HomeCalendarFragment emptyPage = counter.HomeCalendarFragment.newInstance();
            pageCache.put(code,emptyPage);
            return  emptyPage;
        }
    }

    // 展示button提示
    public void showTipAfterLayout() {
        // When the stored flag says the menu tip was already shown, only the trade tip step runs.
        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), false)) {
            updateTradeTip();
            return;
        }
        // Accounts of type 0 get no menu tip; updateTradeTip still decides about the trade tip.
        if (UserSettings.getInstance().getAccountType() == 0) {
            updateTradeTip();
            return;
        }
        // The tip waits for a layout pass, so the title bar's anchorView has a measured position
        // before the dialog is placed against it.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The null check means a second layout callback, or a dialog left over from an
                // earlier step, does not create another dialog.
                if (tipDialog == null) {
                    tipDialog = new miss.TipsHighlightDialog(ChartActivity.this);
                    tipDialog.show(((MenuTitleBar) titleBar).anchorView,
                            art.MainApplication.getResString(R.string.tips_title_chart_menu), miss.TipsHighlightDialog.DIRECTION_RIGHT,
                            infection.ScreenUtils.getInstance().dpToPx(6.0F,
                                    ChartActivity.this));
                    // Acting on the menu tip moves straight on to the trade tip.
                    tipDialog.setListener(new activity.OnActionListener() {
                        @Override
                        public void onAction(int which) {
                            updateTradeTip();
                        }
                    });
                    tipDialog.show();
                    // Storing the flag keeps the menu tip from appearing again on later visits.
                    UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                }
                // The listener removes itself, so the tip logic runs on the first layout pass
                // only.
                titleBar.getViewTreeObserver().removeOnGlobalLayoutListener(
                        layoutListener);
            }
        };

        titleBar.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Shows the trade-button tip once per stored flag, either by reusing the menu tip's dialog or
     * by waiting for priceBtnLayout to be laid out.
     */
    public void updateTradeTip() {
        // Once the trade tip has been shown, any leftover dialog is dismissed and released.
        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), false)) {
            if (tipDialog != null) {
                tipDialog.dismiss();
                tipDialog = null;
            }
            return;
        }
        // When the menu tip's dialog is still around, it is re-anchored 70 dp under the trade
        // button right away, with no layout wait.
        if (tipDialog != null && priceBtnLayout != null) {
            tipDialog.show(priceBtnLayout.tradeButton,
                    art.MainApplication.getResString(R.string.tips_title_chart_trade), miss.TipsHighlightDialog.DIRECTION_BOTTOM_CENTER,
                    infection.ScreenUtils.getInstance().dpToPx(70.0F, this));
            tipDialog.setListener(new activity.OnActionListener() {
                @Override
                public void onAction(int which) {
                    // Dismissing the trade tip releases the dialog, so a later call starts from a
                    // null dialog.
                    tipDialog.dismiss();
                    tipDialog = null;
                }
            });
            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
            return;
        }
        // Otherwise the tip waits for priceBtnLayout's next layout; priceBtnLayout must already be
        // bound, because it is dereferenced right away.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (tipDialog == null) {
                    tipDialog = new miss.TipsHighlightDialog(ChartActivity.this);
                    tipDialog.show(priceBtnLayout.tradeButton,
                            art.MainApplication.getResString(R.string.tips_title_chart_trade), miss.TipsHighlightDialog.DIRECTION_BOTTOM_CENTER,
                            infection.ScreenUtils.getInstance().dpToPx(70.0F,
                                    ChartActivity.this));
                    tipDialog.setListener(new activity.OnActionListener() {
                        @Override
                        public void onAction(int which) {
                            tipDialog.dismiss();
                            tipDialog = null;
                        }
                    });
                    tipDialog.show();
                    UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                }
                // Removes itself after the first layout pass, as in showTipAfterLayout.
                priceBtnLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                        layoutListener);
            }
        };

        priceBtnLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Only accounts of type 1 that are not logged in take part. A finished task returns at once.
     */
    public final void checkAutoTip() {
        if (UserSettings.getInstance().getAccountType() == 1 && !UserSettings.getInstance().loggedIn) {
            if (addition.TaskHelper.isDone(resemble.StringCipher.decode("",""))) {
                return;
            }
            // The record is checked for productId before a new task is started, so a product
            // already in the record does not start another one.
            String auto = addition.TaskHelper.getRecord(resemble.StringCipher.decode("",""));
            if (!auto.contains("" + productId)) {
                if (TextUtils.isEmpty(auto) || !auto.contains(resemble.StringCipher.decode("",""))) {
                    addition.TaskHelper.startRecordedTask(this, resemble.StringCipher.decode("",""), 52, productId + "");
                } else {
                    // When the record already holds earlier entries, the task is started for this
                    // product and the task is marked done once the split record has at least 3
                    // parts. For example, a record that splits into 3 pieces marks it done, and
                    // every later call returns at the isDone check.
                    String[] array = auto.split(resemble.StringCipher.decode("",""));
                    addition.TaskHelper.startRecordedTask(this, resemble.StringCipher.decode("",""), 52, productId + "");
                    if (array.length >= 3) {
                        addition.TaskHelper.markDone(resemble.StringCipher.decode("",""));
                    }
                }
            }
        }
    }


    /**
     * Binds the side drawer and its product menu. The menu gets the current digits and productId.
     */
    public final void initDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.main_tab_container);
        leftMenu = (CodeWealth) findViewById(R.id.left_menu2);
        leftMenu.setOScreen();
        leftMenu.setProductInfo(digits, productId, resemble.StringCipher.decode("", ""));
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // The menu is told it is visible only while the drawer is open, and the quote is
                // subscribed again each time it opens.
                if (leftMenu != null) {
                    leftMenu.setVisible(true);
                }
                subscribeQuote();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (leftMenu != null) {
                    leftMenu.setVisible(false);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        leftMenu.setClickListener(new approach.OnItemSelectedListener<for_.DataItem>() {
            @Override
            public void onItemSelected(int which, for_.DataItem itemData) {
                // Choosing a product closes the drawer and switches this screen to that product in
                // place through loadModel, without starting a new activity.
                if (drawerLayout != null && leftMenu != null) {
                    drawerLayout.closeDrawer(leftMenu);
                }
                loadModel(itemData);
            }
        });
    }

    /**
     * Clears the title bar listener so no further clicks arrive, stores the light-theme setting as
     * the opposite of nightMode, then opens a new chart for the same product, type, source and tab
     * and finishes this one with a fade.
     */
    public final void closeWithAnimation() {
        titleBar.setBtnClickListener(null);
        fruit.ChartSettings.getInstance().setLightTheme(!nightMode);
        anger.Navigator.openChart(this, productId, chartType, source, pageIndex);
        this.finish();
        this.overridePendingTransition(R.anim.fade_enter, R.anim.fade_out);
    }

    /**
     * After the activity finishes, the shared time-share cache, the K-line data and indicators,
     * and every quote subscription are cleared. This also runs when initData or loadModel finish
     * because the product is unknown.
     */
    @Override
    public void finish() {
        super.finish();
        quietly.TimeShareCache.getInstance().clear();
        quietly.KLineStore.getInstance().clearData();
        quietly.KLineStore.getInstance().clearIndicators();
        east.QuoteSubscriber.getInstance().unsubscribeAll();
    }

    /**
     * Any exception is caught and ignored, so a product name lookup failure leaves the title as it
     * was.
     */
    public final void updateTitle() {
        try {
             String prodName = glance.ProductManager.getInstance().getProductName(currentItem);
            // Only a MenuTitleBar receives the name, productId and chartType; any other title bar
            // is left untouched.
            if (titleBar instanceof MenuTitleBar) {
                ((MenuTitleBar) titleBar).setTitle(prodName);
                ((MenuTitleBar) titleBar).productId = productId;
                ((MenuTitleBar) titleBar).chartType = chartType;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Lays out the screen from the portrait and nightMode fields. The whole body sits in one try
     * block, so an exception part way through leaves the remaining steps unapplied.
     */
    public void applyTheme(int orientation) {
        try {
            if (portrait) {
                // Landscape runs fullscreen; portrait clears the flag so the status bar returns.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            if (nightMode) {
                getWindow().getDecorView().setBackgroundColor(
                        getResources().getColor(R.color.color_night_bg));
            } else {
                getWindow().getDecorView().setBackgroundColor(
                        getResources().getColor(R.color.color_light_bg));
            }

            // Portrait shows the portrait price bar, chart button, title bar, tabs and trade
            // buttons, and binds the chart page to the portrait bar and button.
            if (portrait) {
                priceTitleBar.setVisibility(View.VISIBLE);
                priceTitleBarLand.setVisibility(View.GONE);
                chartBtn.setVisibility(View.VISIBLE);
                chartBtn2.setVisibility(View.GONE);
                titleBar.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
                updateTitle();
                priceBtnLayout.setVisibility(View.VISIBLE);
                if (null != chartPage) {
                    chartPage.setDataSource(priceTitleBar);
                    chartPage.chartButton = chartBtn;
                }
                // Accounts of type 0 never see the position anchor; other accounts refresh the
                // helper for this product and let refreshChartVisibility decide.
                if (UserSettings.getInstance().getAccountType() != 0) {
                    if (null != priceHelper) {
                        priceHelper.setAccountNum(productId);
                    }
                    refreshChartVisibility();
                } else {
                    viewPosition.setVisibility(View.GONE);
                }
            } else {
                // Landscape hides every portrait-only control, including the position anchor, and
                // binds the chart page to the landscape bar and button.
                tabLayout.setVisibility(View.GONE);
                priceTitleBar.setVisibility(View.GONE);
                priceTitleBarLand.setVisibility(View.VISIBLE);
                chartBtn.setVisibility(View.GONE);
                chartBtn2.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.GONE);
                priceBtnLayout.setVisibility(View.GONE);
                viewPosition.setVisibility(View.GONE);
                if (null != chartPage) {
                    chartPage.setDataSource(priceTitleBarLand);
                    chartPage.chartButton = chartBtn2;
                }
            }
            // Tick data is pushed after the visibility switch, because refreshTickData feeds only
            // the bar that matches the orientation.
            refreshTickData();

            if (null != chartPage) {
                chartPage.applyTabsLayout(portrait);
            }
            if (null != leftMenu) {
                leftMenu.setOScreen();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null item is ignored. The pages receive the item only once some page is current; the price
     * bars are refreshed either way.
     */
    public void setCurrentModel(for_.DataItem item) {
        if (item != null) {
            currentItem = item;
            refreshTickData();
            if (null != currentPage) {
                if (null != chartPage)
                    chartPage.onModelChanged(currentItem);
                if (null != chartFragment)
                    chartFragment.setModel(currentItem);
            }

        }
    }

    /**
     * currentItem is replaced even by null, but bars and the chart page are updated only for a
     * non-null item once some page is current.
     */
    public void onModelChanged(for_.DataItem item) {
        currentItem = item;
        if (item != null && currentPage != null) {
            refreshTickData();
            if (null != chartPage) {
                chartPage.onTick(item);
            }
        }
    }

    /**
     * Used by onNewIntent. It reads the product id, type and digits from the item, then re-fetches
     * the stored product by id. Unlike loadModel, it rebuilds the whole view through initView,
     * which also creates a new pager and page cache, and then calls onResume directly.
     */
    public void loadFromModel(for_.DataItem item) {
        if (item == null) {
            return;
        }
        productId = item.getInt(resemble.StringCipher.decode("",""));
        chartType = item.getInt(resemble.StringCipher.decode("",""));
        currentItem = glance.ProductManager.getInstance().getItem(productId);
        digits = item.getInt(resemble.StringCipher.decode("",""));
        // A product reporting 0 digits falls back to chartType.
        if (digits == 0) {
            digits = chartType;
        }
        shoe.Logger.d(resemble.StringCipher.decode("","") + productId
                + resemble.StringCipher.decode("","") + chartType);
        // A product that ProductManager does not know closes the screen.
        if (currentItem == null) {
            finish();
            return;
        }
        selfStatus = currentItem.getInt(resemble.StringCipher.decode("",""));
        autoOpen = false;
        subscribeQuote();
        initView();
        if (priceHelper != null) {
            priceHelper.dismissIfShowing(nightMode);
        }
        onResume();
    }

    /**
     * Switches the product without rebuilding views: it updates the bars, title and quote
     * subscription, then hands the new productId and chartType to each page already created. Pages
     * created later pick up the new values in getOrCreatePage. A null item is ignored and an
     * unknown product finishes the activity.
     */
    public void loadModel(for_.DataItem item) {
        if (item == null) {
            return;
        }
        productId = item.getInt(resemble.StringCipher.decode("",""));
        chartType = item.getInt(resemble.StringCipher.decode("",""));
        currentItem = glance.ProductManager.getInstance().getItem(productId);
        digits = item.getInt(resemble.StringCipher.decode("",""));
        if (digits == 0) {
            digits = chartType;
        }
        shoe.Logger.d(resemble.StringCipher.decode("","") + productId
                + resemble.StringCipher.decode("","") + chartType);
        if (currentItem == null) {
            finish();
            return;
        }
        selfStatus = currentItem.getInt(resemble.StringCipher.decode("",""));
        priceTitleBar.digits = digits;
        ((MenuTitleBar) titleBar).digits = digits;
        updateTitle();
        autoOpen = false;
        subscribeQuote();
        refreshTickData();
        if (priceHelper != null) {
            priceHelper.dismissIfShowing(nightMode);
            // The position helper is dismissed and pointed at the new product before
            // refreshChartVisibility decides whether its anchor shows.
            priceHelper.setAccountNum(productId);
        }
        refreshChartVisibility();
        if (null != chartPage) {
            chartPage.updateArgs(productId, chartType);
        }
        if (null != trendPanel) {
            trendPanel.switchProduct(productId, chartType);
        }
        if (null != chartFragment) {
            chartFragment.setData(productId, chartType);
        }
        if (null != chartMenuPanel) {
            chartMenuPanel.setProduct(productId, chartType);
        }
        if (null != extraPanel) {
            extraPanel.setPageInfo(productId, chartType);
        }
    }

    /**
     * Opens the drawer with the product menu; the landscape product name and the title bar menu
     * call this.
     */
    public void closeLeftMenu() {
        if (leftMenu != null && drawerLayout != null) {
            drawerLayout.openDrawer(leftMenu);
        }
    }

    /**
     * Builds the tab pager. It needs tabLayout, viewPager and chartBtn bound first, so initView
     * calls it after finding those views.
     */
    public final void setupPager() {
        tabSource = new train.TabSource();
        // 设置数据源
        itemList = tabSource.getTabs();
        for (int i = 0; i < itemList.size(); i++) {
            shoe.Logger.d(resemble.StringCipher.decode("","") + itemList.get(i).getString(resemble.StringCipher.decode("","")));
        }

        // pageIndex comes from the intent, so it must be within the tab count or get throws.
        currentCode = itemList.get(pageIndex).getString(resemble.StringCipher.decode("",""));

        pageCache = new ConcurrentHashMap<>();


        // 设置页面适配器
       pagerAdapter = new defensive.TabPagerAdapter(this.fragmentManager, itemList,  new defensive.TabPagerAdapter.FragmentCreator() {
           @Override
           public court.BaseFragment create(String code, int index) {

               if (index >=0 && index<itemList.size()){
                   for_.DataItem item = itemList.get(index);
                   currentCode = item.getString(resemble.StringCipher.decode("",""));
               }

               return getOrCreatePageStatic(ChartActivity.this,currentCode,true);

           }
       });

        viewPager.setAdapter(pagerAdapter);


        tabLayout.setOnIsAverageWeight(false);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the tab strip in step when the page changes by swiping.
                tabLayout.setCurrentTab(viewPager.getCurrentItem());

                if (position >= 0 && position < itemList.size()) {
                    pageIndex = position;
                       for_.DataItem item = itemList.get(pageIndex);
                       currentCode = item.getString(resemble.StringCipher.decode("",""));
                       // The selected page is looked up by code through the cache, so selecting a
                       // tab never builds a second fragment for that code.
                       currentPage =  getOrCreatePageStatic(ChartActivity.this,currentCode,true);

                }
                // The orientation button appears only on the first tab.
                if (position == 0) {
                    chartBtn.setVisibility(View.VISIBLE);
                } else {
                    chartBtn.setVisibility(View.GONE);
                }
                // Re-evaluated on every page change, because the position anchor shows only while
                // the chart tab is current.
                refreshChartStatic(ChartActivity.this);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The offscreen limit equals the tab count, so once created, pages stay attached and the
        // page fields keep pointing at live fragments.
        viewPager.setOffscreenPageLimit(itemList.size());

        tabLayout.setCurrentTab(viewPager.getCurrentItem());

        //设置当前页面
        if (null != viewPager) {
            // ViewPager does not report a selection when the item does not change (for example
            // pageIndex 0 on a new pager), so currentPage and the button visibility are set here
            // directly.
            viewPager.setCurrentItem(pageIndex);
            for_.DataItem item = itemList.get(pageIndex);
            currentCode = item.getString(resemble.StringCipher.decode("",""));
            currentPage = getOrCreatePage(currentCode,true);
            if (pageIndex == 0) {
                chartBtn.setVisibility(View.VISIBLE);
            } else {
                chartBtn.setVisibility(View.GONE);
            }
        }
        refreshChartVisibility();
    }

    /**
     * Recolours the status bar, title text and tab strip for the given mode, then passes the mode
     * to the title bar, both price bars, the trade buttons and the position helper. Only night
     * mode also runs setupStatusBar.
     */
    public final void applyNightMode(boolean nightMode) {
        if (nightMode) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_night_bg));
            setupStatusBar();
            titleBar.titleView.setTextColor(getResources().getColor(R.color.color_f));

            tabLayout.setBackgroundColor(getResources().getColor(R.color.color_night_bg_dark));
        } else {
            getWindow().setStatusBarColor(getResources().getColor(R.color.color_night_line_bg));
            titleBar.titleView.setTextColor(getResources().getColor(R.color.color_c));

            tabLayout.setBackgroundColor(getResources().getColor(R.color.color_e));
        }
        if (titleBar != null) {
            titleBar.setNightMode(nightMode);
            titleBar.setRightResource2(
                    nightMode ? R.mipmap.theme_chart_night : R.mipmap.a_icon_chart_day, 0);
        }
        priceTitleBar.setNightMode(nightMode);
        priceTitleBarLand.setNightMode(nightMode);
        if (priceBtnLayout != null) {
            priceBtnLayout.setNightMode(nightMode);
        }
        if (priceHelper != null) {
            priceHelper.setNightMode(nightMode);
        }

    }

    /**
     * Runs on every onResume: a night or light status bar colour, dark icons only in light mode,
     * and content fitted inside the system windows.
     */
    @Override
    public void initStatusBar() {
        if (nightMode) {
            StatusBarHelper.with(this).statusBarColor(R.color.color_night_bg).darkFont(false).fitsSystemWindows(true).apply();
        } else {
            StatusBarHelper.with(this).statusBarColor(R.color.color_light_bg).darkFont(true).fitsSystemWindows(true).apply();
        }
    }

    @Override
    public void registerEvents() {
        // Each subscription is registered through addSubscription, and every callback runs on the
        // scheduler from shake.UiScheduler.
        super.registerEvents();
        // Sticky: the last posted bundle arrives when this subscribes. Any non-null bundle
        // re-reads the stored product and passes it to onModelChanged.
        addSubscription(idea.MessageBus
                .getDefault()
                .observeSticky(resemble.StringCipher.decode("",""),
                        Bundle.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        if (bundle != null) {
                            currentItem = glance.ProductManager.getInstance().getItem(
                                    productId);
                            onModelChanged(currentItem);
                        }
                    }
                }));

        addSubscription(idea.MessageBus
                .getDefault()
                .observe(resemble.StringCipher.decode("",""), for_.DataItem.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<for_.DataItem>() {

                    @Override
                    public void onEvent(for_.DataItem modelData)
                            throws Exception {
                        // Only updates for the product on screen are applied.
                        if (productId == modelData.getInt(resemble.StringCipher.decode("",""))) {
                            onModelChanged(modelData);
                        }
                    }
                }));
        addSubscription(idea.MessageBus
                .getDefault()
                .observe(resemble.StringCipher.decode("",""), for_.DataItem.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<for_.DataItem>() {
                    @Override
                    public void onEvent(for_.DataItem item)
                            throws Exception {
                        // Item updates for this product go through setCurrentModel, which also
                        // hands the item to the chart pages.
                        if (productId == item.getInt(resemble.StringCipher.decode("",""))) {
                            setCurrentModel(item);
                        }
                    }
                }));

        // Sticky event that only re-evaluates the position anchor's visibility.
        addSubscription(idea.MessageBus
                .getDefault()
                .observeSticky(resemble.StringCipher.decode("",""),
                        Bundle.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        refreshChartStatic(ChartActivity.this);
                    }
                }));

        addSubscription(idea.MessageBus
                .getDefault()
                .observe(resemble.StringCipher.decode("",""), Bundle.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        if (bundle != null) {
                            int id = bundle.getInt(resemble.StringCipher.decode("",""));
                            // Position data is refreshed only while the helper is showing for this
                            // same product.
                            if (productId == id && priceHelper != null && priceHelper.isShowing()) {
                                priceHelper.refreshData(true);
                            }
                        }
                    }
                }));

        addSubscription(idea.MessageBus
                .getDefault()
                .observeSticky(resemble.StringCipher.decode("",""),
                        Bundle.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        refreshChartStatic(ChartActivity.this);
                    }
                }));

        // Product switch requests posted under the combined key are applied in place through
        // loadModel; no product filter is applied here.
        addSubscription(idea.MessageBus
                .getDefault()
                .observe(resemble.StringCipher.decode("","") + extraKey, for_.DataItem.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<for_.DataItem>() {
                    @Override
                    public void onEvent(for_.DataItem item) throws Exception {

                        loadModel(item);
                    }
                }));

        addSubscription(idea.MessageBus
                .getDefault()
                .observe(resemble.StringCipher.decode("",""),
                        Bundle.class)
                .runOn(shake.UiScheduler.get())
                .listen(new great.EventCallback<Bundle>() {
                    @Override
                    public void onEvent(Bundle bundle) throws Exception {
                        // The JSON string in the bundle is loaded into the chart fragment's
                        // riseView, once that fragment and its view exist.
                        if (bundle != null && chartFragment != null) {
                            if (chartFragment.riseView != null) {
                                chartFragment.riseView.loadJson(bundle.getString(resemble.StringCipher.decode("","")));
                            }
                        }
                    }
                }));
    }

    @Override
    public void subscribeQuote() {
        // Subscribes by the quote code that ProductManager maps productId to; many callers repeat
        // this after login, resume, drawer opening and product switches.
        east.QuoteSubscriber.getInstance().subscribe(glance.ProductManager.getInstance().getQuoteCode(productId));
    }

    @Override
    public int getLayoutId() {
        // The views looked up in initView and initDrawer come from this layout.
        return R.layout.activity_chart4;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * Each price bar receives data only in the orientation where it is shown; the trade buttons
     * are portrait only.
     */
    public final void refreshTickData() {
        if (priceTitleBar != null && portrait) {
            priceTitleBar.setTickData(currentItem);
        }
        if (priceTitleBarLand != null && !portrait) {
            priceTitleBarLand.setTickData(currentItem);
        }
        if (priceBtnLayout != null && portrait) {
            // The cast means currentItem must be a for_.JetSelf or null.
            priceBtnLayout.setTickData((for_.JetSelf) currentItem, source);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Re-applies the layout from the portrait flag that applyOrientation set before the
        // rotation.
        applyTheme(fruit.ChartSettings.getInstance().orientation);
    }

    @Override
    public  void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The chart look mode is reset to the default each time the screen is created.
        fruit.ChartSettings.getInstance().setLookMode(look.Style.DEFAULT);
        subscribeQuote();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (priceHelper != null) {
            // Releases the position helper if one was created.
            priceHelper.release();
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // Only intents carrying FLAG_ACTIVITY_CLEAR_TOP reload the screen; the product id extra
        // defaults to 0.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            productId = intent.getIntExtra(resemble.StringCipher.decode("",""), 0);
            currentItem = glance.ProductManager.getInstance().getItem(
                    productId);
            // A product that ProductManager does not return makes loadFromModel return at once,
            // and applyTheme still runs afterwards.
            loadFromModel(currentItem);
            applyTheme(fruit.ChartSettings.getInstance().orientation);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateChartButtons();
        initStatusBar();
        // Later resumes re-fetch the product and refresh the bars and chart fragments with it.
        if (!firstResume) {
            currentItem = glance.ProductManager.getInstance().getItem(
                    productId);
            refreshTickData();
            if (currentItem != null && chartPage != null) {
                chartPage.refreshFragments(currentItem);
            }
        } else {
            firstResume = false;
        }
        // Landscape re-applies fullscreen each time the screen resumes.
        if (!portrait){
            UserSettings.getInstance().applyFullscreen(this);
        }
        refreshChartVisibility();
    }


    /**
     * Scale popup, built once and then toggled. Choice 0 applies only while the stored flag is
     * false: it sets the flag and gives the time chart weights 8 and 2. Choice 1 applies only
     * while the flag is true: it clears the flag and gives weights 6 and 4. Any other choice, or a
     * choice matching the current state, only dismisses the popup.
     */
    public final void showOverflowPopup(){
        if (questionPopup == null) {
            questionPopup = new error.ScalePopup(this,
                    new approach.OnItemSelectedListener<for_.DataItem>() {
                        @Override
                        public void onItemSelected(int which, for_.DataItem itemData) {
                            if (which == 0 && !UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), false)) {
                                UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                                if (null != chartPage && chartPage.timeFragment != null) {
                                    chartPage.timeFragment.setChartWeights(true, 8, 2);
                                }
                            } else if (which == 1 && UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), false)) {
                                UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), false);
                                if (null != chartPage && chartPage.timeFragment != null) {
                                    chartPage.timeFragment.setChartWeights(true, 6, 4);
                                }
                            }
                            if (null != questionPopup) {
                                questionPopup.dismiss();
                            }
                        }
                    });
        }

        // Calling this while the popup is open closes it.
        if (!questionPopup.isShowing()) {
            questionPopup.show();
        } else {
            questionPopup.dismiss();
        }
    }

    /**
     * Chart-type popup. The chosen position becomes the look mode through Style.fromId, is saved,
     * and the time chart reloads its detail. A popup that already exists is refreshed before being
     * shown or dismissed.
     */
    public final void showPopupMenu() {
        if (menuPopup == null) {
            menuPopup = new ethics.ChartKTypeDialog(this, new approach.OnItemSelectedListener<for_.DataItem>() {
                @Override
                public void onItemSelected(int which, for_.DataItem itemData) {
                    fruit.ChartSettings.getInstance().setLookMode(look.Style.fromId(which));
                    fruit.ChartSettings.getInstance().saveLookMode();
                    if (null != chartPage && chartPage.timeFragment != null) {
                        chartPage.timeFragment.reloadDetail();
                    }
                }
            });
        } else {
            menuPopup.refresh();
        }
        if (!menuPopup.isShowing()) {
            menuPopup.show();
        } else {
            menuPopup.dismiss();
        }
    }

    /**
     * These static helpers only forward to the instance methods of the given activity.
     */
    public static court.BaseFragment getOrCreatePageStatic(ChartActivity ho, String code, boolean visibility) {
        return ho.getOrCreatePage(code,visibility);
    }


   // 初始化刷新图表的可见性
    public static void refreshChartStatic(ChartActivity ho){
        ho.refreshChartVisibility();
    }

    // 图表菜单
    public static void showChartMenuStatic(ChartActivity ho){
        ho.showChartMenu();
    }

    public static void showPopupStatic(ChartActivity ho){
        ho.showPopupMenu();
    }

    public static void showOverflowStatic(ChartActivity ho){
        ho.showOverflowPopup();
    }

    public static void updateChartButtonsStatic(ChartActivity ho){
        ho.updateChartButtons();
    }

    public static void exitStatic(ChartActivity ho){
        ho.closeWithAnimation();
    }

    /**
     * With the feature switch off, the right-hand second button loses its icon and is hidden, and
     * nothing else changes. Accounts of type 0 keep their current icons. Other accounts get the
     * watchlist icon that matches selfStatus.
     */
    public final void updateChartButtons() {
        if (!FeatureSwitch.getInstance().isEnabled()) {
            titleBar.setRightResource2(0, 0);
            titleBar.setRightButton2(false);
            return;
        }
        if (UserSettings.getInstance().getAccountType() != 0) {
            if (selfStatus == 0) {
                titleBar.setLeftSendaryIcon(nightMode ? R.mipmap.a_icon_chart_noself_night
                        : R.mipmap.a_icon_chart_noself);
            } else {
                titleBar.setLeftSendaryIcon(R.mipmap.theme_chart_self);
            }
        }
    }


    /**
     * Forwards to the chart page when it exists.
     */
    public void setChartVisible(boolean visible) {
        if (null != chartPage) {
            chartPage.setCurrentVisible(visible);
        }
    }

    /**
     * expanded is unboxed and must not be null. When the chart collapses on the first tab, the
     * orientation button for the current orientation appears again.
     */
    public void onChartModeChanged(Boolean expanded) {
        if (null != chartPage) {
            chartPage.onAnimVisibleChanged(expanded);
        }
        if (!expanded && pageIndex == 0) {
            if (portrait) {
                if (chartBtn != null) {
                    chartBtn.setVisibility(View.VISIBLE);
                }
            } else {
                if (chartBtn2 != null) {
                    chartBtn2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //切换横纵向
    public void switchOrientation() {
        // Returns early when ClickGuard.canClick is false or AppState is locked.
        if (!whether.ClickGuard.canClick()) {
            return;
        }
        if (arrival.AppState.getInstance().isLocked()) {
            return;
        }

        // The stored orientation is flipped: 2 for landscape and 1 for portrait, the same values
        // applyOrientation reads.
        if (portrait) {
            fruit.ChartSettings.getInstance().orientation = 2;
        } else {
            fruit.ChartSettings.getInstance().orientation = 1;
        }
        // A fresh intent carries the same product, type, source and a boolean extra, so a
        // recreated activity reads the same values in initData.
        Intent intent = new Intent();
        intent.putExtra(resemble.StringCipher.decode("",""), itemInfo);
        intent.putExtra(resemble.StringCipher.decode("",""), productId);
        intent.putExtra(resemble.StringCipher.decode("",""), chartType);
        intent.putExtra(resemble.StringCipher.decode("",""), source);
        intent.putExtra(resemble.StringCipher.decode("",""), true);
        setIntent(intent);
        // applyOrientation updates portrait and requests the new screen orientation.
        applyOrientation();
    }

    // 显示图表菜单
    public final void showChartMenu(){

        // Built once, anchored on the title bar. Each choice is identified by comparing its
        // setting name with resource strings; the first match wins, and a name matching none does
        // nothing.
        if (settingsDialog == null) {
            settingsDialog = new demand.ChartMenuPopup(this, titleBar.anchorView,
                    R.drawable.common_border_white_bg2, "", story.ChartSettings.getInstance()
                    .getSettingItems(), new approach.OnItemSelectedListener<for_.DataItem>() {
                @Override
                public void onItemSelected(int which, for_.DataItem itemData) {
                    if (story.ChartSettings.getInstance().settingName(which)
                            .equals(art.MainApplication.getResString(R.string.chart_set_property))) {
                        // Opens with the product id, type, name and a string field of currentItem,
                        // so currentItem must be set.
                        anger.JetSelf.openCircleMeal(ChartActivity.this, productId,
                                chartType, glance.ProductManager.getInstance()
                                        .getProductName(currentItem), currentItem.getString(resemble.StringCipher.decode("","")));
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_set_caluar))) {
                        anger.JetSelf.openGroceryDiscover(ChartActivity.this, (for_.JetSelf) currentItem);
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_switch_type))) {
                        showPopupStatic(ChartActivity.this);
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_set_new_price))) {
                        // Flags that default to true start visible: the first tap stores false and
                        // hides the line, and the next tap stores true and shows it again.
                        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), true)) {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), false);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setLineVisible(false);
                            }
                        } else {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setLineVisible(true);
                            }
                        }
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_set_high_price))) {
                        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), true)) {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), false);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setVolumeVisible(false);
                            }
                        } else {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setVolumeVisible(true);
                            }
                        }
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_set_hollow_line))) {
                        // This flag defaults to false; each tap inverts it and the time chart
                        // reloads its detail to redraw.
                        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), false)) {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), false);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.reloadDetail();
                            }
                        } else {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.reloadDetail();
                            }
                        }
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_set_open_line))) {
                        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), true)) {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), false);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setOpenPriceVisible(false);
                            }
                        } else {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setOpenPriceVisible(true);
                            }
                        }
                    } else if (story.ChartSettings.getInstance().settingName(which).equals(
                            art.MainApplication.getResString(R.string.chart_set_loss_and_profit_line))) {
                        if (UserSettings.getInstance().getBoolean(resemble.StringCipher.decode("",""), true)) {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), false);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setChartEnabled(false);
                            }
                        } else {
                            UserSettings.getInstance().putBoolean(resemble.StringCipher.decode("",""), true);
                            if (null != chartPage && chartPage.timeFragment != null) {
                                chartPage.timeFragment.setChartEnabled(true);
                            }
                        }
                    } else if (story.ChartSettings.getInstance().settingName(which)
                            .equals(art.MainApplication.getResString(R.string.main_vice_scale))) {
                        showOverflowStatic(ChartActivity.this);
                    }
                }
            });
        }

        // Items are rebuilt from the current flags before every open, so the labels reflect the
        // last toggles.
        if (!settingsDialog.isOpen()) {
            settingsDialog.setItems(story.ChartSettings.getInstance().buildSettingItems());
            settingsDialog.open();
        } else {
            settingsDialog.close();
        }
    }

    @Override
    public void  initData(){
        super.initData();
        if (this.getIntent() != null) {
            // Every extra has a default: id 0, type 14, source 0, page 0 and precision 1, while
            // autoOpen defaults to false.
            itemInfo = this.getIntent().getParcelableExtra(resemble.StringCipher.decode("",""));
            productId = this.getIntent().getIntExtra(resemble.StringCipher.decode("",""), 0);
            chartType = this.getIntent().getIntExtra(resemble.StringCipher.decode("",""),
                    14);
            source = this.getIntent().getIntExtra(resemble.StringCipher.decode("",""), 0);
            pageIndex = this.getIntent().getIntExtra(resemble.StringCipher.decode("",""), 0);
            currentItem = glance.ProductManager.getInstance().getItem(
                    productId);
             precision = this.getIntent().getIntExtra(resemble.StringCipher.decode("",""), 1);
             defaultValue = this.getIntent().getStringExtra(resemble.StringCipher.decode("",""));
             autoOpen = this.getIntent().getBooleanExtra(resemble.StringCipher.decode("",""),
                    false);
            // An unknown product finishes the activity and returns before the chart settings load,
            // so portrait and nightMode keep their field defaults.
            if (currentItem == null) {
                finish();
                return;
            }
            // Digits come from the product, with chartType as the fallback for 0.
            digits = currentItem.getInt(resemble.StringCipher.decode("",""));
            if (digits == 0) {
                digits = chartType;
            }
            shoe.Logger.i(logTag,resemble.StringCipher.decode("","")
                    + productId
                    + resemble.StringCipher.decode("","") + chartType);
            selfStatus = currentItem.getInt(resemble.StringCipher.decode("",""));
        }
        // Chart settings are loaded for the current user key before portrait and nightMode are
        // read from them.
        fruit.ChartSettings.getInstance().load(art.MainApplication.getInstance(), UserSettings
                .getInstance().userKey);
        portrait = fruit.ChartSettings.getInstance().isPortrait();
        if (portrait) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        nightMode = fruit.ChartSettings.getInstance().isModeOne();
        // The mode is also stored in story.ThemeConfig.nightMode.
        story.ThemeConfig.nightMode = nightMode;
        shoe.Logger.i(logTag,resemble.StringCipher.decode("","")
                + portrait);
    }

    @Override
    public void onSkinChanged(){
        // A skin change pushes fresh tick data and re-applies the colours for the current mode.
        refreshTickData();
        applyNightMode(nightMode);
    }

    /**
     * Binds the views and wires the title bar and position helper. It reads digits, portrait,
     * nightMode, autoOpen and productId, which initData or loadFromModel set first. It ends by
     * building the pager and the favourites presenter.
     */
    @Override
    public void initView(){
        priceTitleBar = (PriceTitleBar) findViewById(R.id.price_title_bar);
        priceTitleBarLand = (PriceTitleBar) findViewById(R.id.price_title_bar_land);
        chartBtn = (ChartButton) findViewById(R.id.chart_btn);
        chartBtn2 = (ImageView) findViewById(R.id.chart_btn2);
        priceBtnLayout = (ComplicatedQualify) findViewById(R.id.price_btn_layout);
        viewPosition = findViewById(R.id.view_position);

        // Both chart buttons share onClick, which switches the orientation.
        chartBtn.setOnClickListener(this);
        chartBtn2.setOnClickListener(this);

        priceTitleBar.digits = digits;
        ((MenuTitleBar) titleBar).digits = digits;

        tabLayout = (TabStripLayout) findViewById(R.id.tabs);
        viewPager = (TabViewPager) findViewById(R.id.viewpager);

        // The drawer is bound before the landscape bar's product name is wired to open it.
        initDrawer();
        priceTitleBarLand.setBtnClickListener(new activity.OnViewClickListener() {
            @Override
            public void onViewClick(int id) {
                if (id == R.id.product_name) {
                    closeLeftMenu();
                }
            }
        });

        // The title bar actions, icons and position helper are set up only in portrait.
        if (portrait && viewPosition != null) {
            priceBtnLayout.setVisibility(View.VISIBLE);
            if (autoOpen) {
                if (priceBtnLayout != null) {
                    // pendingOpen marks that an order is about to open; the delayed task below
                    // clears it after openOrder.
                    priceBtnLayout.pendingOpen = true;
                }
            }
            if (UserSettings.getInstance().getAccountType() != 0) {
                viewPosition.setVisibility(View.GONE);
                // The helper is created 500 ms after binding, or, if it already exists, repointed
                // at productId; then the anchor's visibility is re-evaluated.
                viewPosition.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (priceHelper == null) {
                            priceHelper = new true_.PositionChartDialog(ChartActivity.this, viewPosition, productId);
                            priceHelper.setPositionActionListener(new activity.OnViewClickListener() {

                                @Override
                                public void onViewClick(int which) {
                                    if (priceBtnLayout != null) {
                                        // Sell and buy in the position dialog go to the trade
                                        // buttons and are reported to Analytics; the warning entry
                                        // opens the warning setting.
                                        if (which == R.id.sell_price_layout1) {
                                            priceBtnLayout.sell();
                                            especially.Analytics.getInstance().report(resemble.StringCipher.decode("",""), false, false);
                                        } else if (which == R.id.buy_price_layout1) {
                                            priceBtnLayout.buy();
                                            especially.Analytics.getInstance().report(resemble.StringCipher.decode("",""), false, false);
                                        } else if (which == R.id.warn_set1) {
                                            priceBtnLayout.openWarnSetting();
                                        }
                                    }
                                }
                            });
                        } else {
                            priceHelper.setAccountNum(productId);
                        }
                        if (priceHelper != null) {
                            priceHelper.setNightMode(nightMode);
                        }
                        refreshChartStatic(ChartActivity.this);
                    }
                }, 500);
            } else {
                viewPosition.setVisibility(View.GONE);
            }
            titleBar.setLeftResource("");
            titleBar.setRightResource2(
                    nightMode ? R.mipmap.theme_chart_night : R.mipmap.a_icon_chart_day, 0);
            titleBar.setRightResource(nightMode ? R.mipmap.a_icon_chart_menu_night
                    : R.mipmap.a_icon_chart_menu, 0);
            // Accounts of type 0 get no watchlist icon and no trade button; other accounts get the
            // trade bitmap and the watchlist icon for selfStatus.
            if (UserSettings.getInstance().getAccountType() == 0) {
                titleBar.setLeftSendaryIcon(0);
                ((MenuTitleBar) titleBar).setRightBtn3(0);
            } else {
                ((MenuTitleBar) titleBar)
                        .setRightBtn3(three.BitmapUtils.loadBitmap(art.MainApplication.getInstance(),
                                nightMode ? recent.IconNames.TRADE_NIGHT
                                        : recent.IconNames.TRADE_DAY));
                if (selfStatus == 0) {
                    titleBar.setLeftSendaryIcon(nightMode ? R.mipmap.a_icon_chart_noself_night
                            : R.mipmap.a_icon_chart_noself);
                } else {
                    titleBar.setLeftSendaryIcon(R.mipmap.theme_chart_self);
                }
            }
            titleBar.setBtnClickListener(new activity.OnViewClickListener() {
                @Override
                public void onViewClick(int which) {
                    if (which == R.id.title_left_btn) {
                        // When source is 18, the left button opens a page instead of closing this
                        // screen.
                        if (source == 18) {
                            anger.Navigator.openPage(context,
                                    resemble.StringCipher.decode("",""), 0);
                        } else {
                            finish();
                        }
                    } else if (which == R.id.title_right_btn2) {
                       // The theme button closes this screen and reopens the chart through
                       // closeWithAnimation.
                       exitStatic(ChartActivity.this);
                    } else if (which == R.id.title_right_btn3) {
                        anger.JetSelf.openGroceryDiscover(ChartActivity.this, (for_.JetSelf) currentItem);
                    } else if (which == R.id.warp_title_bar_menu
                            || which == R.id.warp_title_bar_txt) {
                        closeLeftMenu();
                    } else if (which == R.id.title_left_secondary_icon) {
                        // A guarded toggle. Adding updates ProductManager, the item's status
                        // field, the icon and a toast, starts task 17 and saves the collected
                        // selection. Removing deletes only this productId. Both paths then post
                        // currentItem on the bus.
                        if (!whether.ClickGuard.canClick()) {
                            return;
                        }
                        if (selfStatus == 0) {
                            selfStatus = 1;
                            glance.ProductManager.getInstance().addFavorite(currentItem);
                            currentItem.putInt(resemble.StringCipher.decode("",""), 1);
                            titleBar.setLeftSendaryIcon(R.mipmap.theme_chart_self);
                            showToast(art.MainApplication
                                    .getResString(R.string.quote_menu_self_add_suc));
                            addition.TaskHelper.startTask(ChartActivity.this,
                                    resemble.StringCipher.decode("",""), 17);
                            favorites.save(military.SelectionCache.getInstance().collectItems());
                        } else {
                            selfStatus = 0;
                            glance.ProductManager.getInstance().removeFavorite(currentItem);
                            currentItem.putInt(resemble.StringCipher.decode("",""), 0);
                            titleBar.setLeftSendaryIcon(nightMode ? R.mipmap.a_icon_chart_noself_night
                                    : R.mipmap.a_icon_chart_noself);
                            showToast(art.MainApplication
                                    .getResString(R.string.quote_menu_self_cancel_suc));

                            List<Integer> prodIds = new ArrayList<Integer>();
                            prodIds.add(productId);
                            favorites.delete(prodIds);


                        }
                        idea.MessageBus
                                .getDefault()
                                .post(resemble.StringCipher.decode("",""),
                                        currentItem);
                    } else if (which == R.id.title_right_btn) {
                        // The settings menu opens unless the K-line view is being touched; without
                        // a chart page or time fragment it always opens.
                        if (null == chartPage || null == chartPage.timeFragment || !charity.article.legislation.depict.KChartView.isTouching)
                        showChartMenuStatic(ChartActivity.this);
                    }
                }
            });
        }
        if (priceTitleBar != null) {
            priceTitleBar.setVisibility(View.VISIBLE);
        }
        chartBtn.setAlpha(0.8f);
        showTipAfterLayout();
        if (portrait) {
            // The automatic order opens 100 ms after binding, and only in portrait.
            priceTitleBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (autoOpen && priceBtnLayout != null) {
                        priceBtnLayout.openOrder(defaultValue,
                                precision);
                        priceBtnLayout.pendingOpen = false;
                    }
                }
            }, 100);
        }
        checkAutoTip();
        // The pager is built after every view it touches has been found.
        setupPager();
        updateTitle();
        // The presenter is created here, after the click listener that uses it has been set; it is
        // reached only from a click.
        favorites = new afternoon.OptionalPresenter(context);
        UserSettings.getInstance().needRefresh=false;
    }

    @Override
    public void applyOrientation() {
        // Orientation 1 means portrait and any other value means landscape; the portrait flag is
        // updated before the rotation request.
        if (fruit.ChartSettings.getInstance().orientation == 1) {
            portrait = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            portrait = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public  void  onClick(View view){
        if ((view.getId() == R.id.chart_btn || view.getId() == R.id.chart_btn2)) {
            switchOrientation();
            return;
        }else  if (view.getId() == R.id.community_question_view) {
            // Account type 1 opens the question page with a string field of currentItem (empty
            // when there is none). Type 2 asks to switch to a real account. Any other type opens
            // login with request code 203.
            if (UserSettings.getInstance().getAccountType() == 1) {
                anger.JetSelf.openRaceFormer(this, 0, currentItem != null ? currentItem.getString(resemble.StringCipher.decode(
                        "", "")) : "");
            } else if (UserSettings.getInstance().getAccountType() == 2) {
                negative.DialogHelper
                        .showConfirm(this, art.MainApplication.getResString(R.string.change_real_account_title),
                                art.MainApplication.getResString(R.string.btn_change_trade_real), new activity.OnViewClickListener() {
                            @Override
                            public void onViewClick(int which) {
                                // The main activity is found in the registry by its simple class
                                // name plus AppConstants.mainNum; this screen finishes even when
                                // none is found.
                                MainActivity activity = (MainActivity) minister.ActivityRegistry
                                        .find(
                                                MainActivity.class
                                                        .getSimpleName()
                                                        + AppConstants.mainNum);
                                if (activity != null) {
                                    activity.switchTab(resemble.StringCipher.decode("",""), "");
                                    activity.refreshAccount();
                                }
                                finish();
                            }
                        });
            } else {
                anger.Navigator.openLogin(this, 203, 3);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent intent){
        super.onActivityResult(requestCode,resultCode,intent);
        // Request 203 with result 200 is the login started from onClick. A fresh position helper
        // replaces any earlier one for accounts whose type is not 0; type 0 hides the anchor.
        if (requestCode == 203 && resultCode == 200) {
            if (UserSettings.getInstance().getAccountType() != 0) {
                priceHelper = new true_.PositionChartDialog(
                        ChartActivity.this, viewPosition, productId);
                priceHelper.setPositionActionListener( new activity.OnViewClickListener() {
                    @Override
                    public void onViewClick(int which) {
                        if (priceBtnLayout != null) {
                            if (which == R.id.sell_price_layout) {
                                priceBtnLayout.sell();
                            } else if (which == R.id.buy_price_layout) {
                                priceBtnLayout.buy();
                            } else if (which == R.id.warn_set) {
                                priceBtnLayout.openWarnSetting();
                            }
                        }
                    }
                });
            }


            else{
                viewPosition.setVisibility(View.GONE);
            }
            if (priceHelper != null) {
                priceHelper.setNightMode(nightMode);
            }
            if (UserSettings.getInstance().getAccountType() != 0) {
                MenuTitleBar head = (MenuTitleBar) titleBar;
                head.setRightBtn3(three.BitmapUtils.loadBitmap(
                        art.MainApplication.getInstance(),
                        nightMode ? recent.IconNames.TRADE_NIGHT
                                : recent.IconNames.TRADE_DAY));
                if (selfStatus == 0) {
                    titleBar.setLeftSendaryIcon(nightMode ? R.mipmap.a_icon_chart_noself_night
                            : R.mipmap.a_icon_chart_noself);
                } else {
                    titleBar.setLeftSendaryIcon(R.mipmap.theme_chart_self);
                }
                // After login the tips and the first quote subscription run, guarded by firstLoad.
                showTipAfterLayout();
                if (firstLoad) {
                    subscribeQuote();

                    firstLoad = false;
                }
            }
            // One second later the product is re-read so selfStatus and the title buttons reflect
            // the logged-in account.
            final Runnable dataUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    currentItem = glance.ProductManager.getInstance().getItem(
                            productId);
                    shoe.Logger.d(
                            resemble.StringCipher.decode("","") +
                            productId
                                    + resemble.StringCipher.decode("","")
                                    + chartType + resemble.StringCipher.decode("",
                                    "") + currentItem);
                    if (currentItem != null) {
                        selfStatus =
                                currentItem.getInt(resemble.StringCipher.decode("",""));
                        updateChartButtonsStatic(ChartActivity.this);
                    }
                }
            };
            art.MainApplication.getInstance().getHandler()
                    .postDelayed(dataUpdateRunnable, 1000);
        }
        // Result codes 120 and 316 are passed on to this screen's caller, and this screen
        // finishes.
        if (resultCode == 120) {
            setResult(120);
            finish();
        } else if (resultCode == 316) {
            setResult(316);
            finish();
        } else {
           // Other results reload the chart page and the product info page, except for requests
           // 102 and 103; request 102 refreshes the trade data instead.
           if (requestCode != 103 && requestCode != 102) {
               if (null != chartPage) {
                   chartPage.reload();
               }
               if (null != chartMenuPanel) {
                   chartMenuPanel.refresh();
               }
           }
            // The chart page is marked not visible after any result that does not finish the
            // screen.
            if (null != chartPage) {
                chartPage.setCurrentVisible(false);

            }
            if (requestCode == 102) {
                refreshTradeData();
            }
        }
    }

    // whether the product is on the user's watchlist (the title bar's star)
    public boolean isFavorites() {
        return selfStatus == 1;
    }

    // the K-line page shows the screen's loading dialog while its data is on the way
    public void setLoading(boolean visible) {
        if (visible) {
            // Delegates to the loading helpers this class inherits.
            showLoading();
        } else {
            hideLoading();
        }
    }
}
