/*
 * Runs the trade screen: a title bar, a user info view, an optional notice bar, a coupon panel
 * inflated on demand, and a five-page ViewPager of child fragments. initView binds the views, and
 * initData posts setupPager, which builds the adapter through getFragment, routes page changes to
 * refreshCurrentPage and applies currentTab through selectTab. MessageBus subscriptions from
 * initEvents, together with onHiddenChanged and onResume, refresh the title, notice, coupon and
 * current page. The shared flags pendingTabSwitch, needRefresh, stopped and couponLoaded decide
 * which refreshes run when the fragment is shown again. loadCoupon fetches coupon data, showCoupon
 * renders it, and NumberCountDownTimer animates its amount.
 */
package ignore;

import accuse.bill.snow.welfare.TabStripLayout;

import activity.OnActionListener;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import conference.medication.rail.OperatingConvince;

import great.EventConsumer;

import hyh.ph.bn.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import paint.educational.original.sake.MainActivity;
import paint.negative.least.mixture.TipsBarView;

import shell.mirror.easy.fantasy.TabViewPager;

/**
 * The three title-bar buttons register this fragment as their click listener, so every tap arrives
 * in onClick and is dispatched by view id in handleClick.
 */
public class MainTradeFragment extends court.BaseFragment implements View.OnClickListener {

    public OperatingConvince userInfoView;

    public String pageTag = resemble.StringCipher.decrypt("", "");

    /**
     * Key of the tab to show. onCreate may overwrite it from the arguments and selectTab replaces
     * it. getFragment compares it with each page's key to decide which child becomes
     * currentFragment.
     */
    public String currentTab = resemble.StringCipher.decrypt("", "");

    public TabStripLayout tabIndicator;

    public TabViewPager viewPager;

    public View couponInfoView;

    public TextView couponTitleView;

    public View couponLayout;

    public View statusBarView;

    public TextView titleView;

    public TipsBarView noticeView;

    public TextView titleRightButton;

    public View noticeLayout;

    /**
     * The child page treated as visible. selectTab, getFragment and onPageSelected set it.
     * refreshCurrentPage and onHiddenChanged act on it, so it stays null until the adapter or a
     * tab selection has produced a child.
     */
    public court.BaseFragment currentFragment = null;
    /**
     * Each child is created on its first request in getFragment and then reused, so these stay
     * null until the adapter asks for that page.
     */
    public primary.TradePositionFragment firstFragment = null;
    public west.OrderFragment secondFragment = null;
    public critic.DealFragment thirdFragment = null;
    public equally.FourthTabFragment fourthFragment = null;
    public apply.TradeMoreFragment fifthFragment = null;

    /**
     * Set in onStop. onResume refreshes the user info and current page only while it is set, and
     * onHiddenChanged clears it when the fragment is shown.
     */
    public boolean stopped = false;
    // Set when a tab was chosen from outside; the next time the fragment is shown it refreshes only if needRefresh is still set
    public boolean pendingTabSwitch = false;
    /**
     * selectTab sets this together with pendingTabSwitch. If setCurrentItem fires onPageSelected,
     * that listener refreshes the page and clears this flag, so onHiddenChanged does not refresh a
     * second time.
     */
    public boolean needRefresh = false;

    /**
     * Created once by startCountDown and then reused, so later calls restart the same timer with
     * the count and interval it was first built with.
     */
    public MainTradeFragment.NumberCountDownTimer countDownTimer;

    public position.TabConfig tabConfig;

    public defensive.TabPagerAdapter pagerAdapter;

    /**
     * Created in initView with the hosting activity.
     */
    public breakfast.LoadingDialog loadingDialog = null;

    /**
     * These coupon views stay null until showCoupon inflates the coupon stub for the first time.
     */
    public TextView couponAssetView;
    public TextView couponStepView;
    public SeekBar couponStepSeek;
    public TextView couponStatusView;
    public TextView couponTimeView;


    /**
     * Attaching an empty Bundle makes getArguments non-null in onCreate, so a missing tab argument
     * falls back to the default key instead of leaving currentTab as initialised.
     */
    public static MainTradeFragment newInstance() {
        MainTradeFragment main = new MainTradeFragment();
        Bundle bundle = new Bundle();
        main.setArguments(bundle);
        return main;
    }


    /**
     * Maps a tab key to a pager index from 0 to 4 and to the matching child field. An unknown key
     * leaves the pager and currentFragment unchanged but still sets both flags and currentTab. It
     * needs viewPager bound by initView and a non-null key. The child fields may still be null if
     * the adapter has not created them yet.
     */
    public void selectTab(String currentTab) {
        pendingTabSwitch = true;
        needRefresh = true;
        this.currentTab = currentTab;

        if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
            viewPager.setCurrentItem(0);
            currentFragment = firstFragment;
        } else if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
            viewPager.setCurrentItem(1);
            currentFragment = secondFragment;
        } else if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
            viewPager.setCurrentItem(2);
            currentFragment = thirdFragment;
        } else if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
            viewPager.setCurrentItem(3);
            currentFragment = fourthFragment;
        } else if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
            viewPager.setCurrentItem(4);
            currentFragment = fifthFragment;
        }
    }


    /**
     * Reads the tab key from the arguments. A null or empty value falls back to a default key, so
     * later equals calls on currentTab do not fail on a null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            currentTab = getArguments().getString(resemble.StringCipher.decrypt("", ""));

            if (currentTab == null || currentTab.length() < 1) {
                currentTab = resemble.StringCipher.decrypt("", "");
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_trade_before;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned is rootView as the base class's onCreateView left it, so that call has
        // to run first.
        super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }


    @Override
    public void initEvents() {

        // The event's payload is ignored. Each event reloads the user info view, but only while
        // this fragment is not hidden. observeOn moves the handler to the main-thread scheduler,
        // so view calls are made there.
        addSubscription(idea.MessageBus.getInstance().observe(resemble.StringCipher.decrypt("", ""), model.DataBean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<model.DataBean>() {
            @Override
            public void accept(model.DataBean main) throws Exception {
                if (userInfoView != null && !isHidden()) {
                    userInfoView.updateData();
                }
            }
        }));

        // A true value switches the title and hides the simulation marker on the user info view.
        // updateExtras runs for either value, but only while the fragment is showing.
        addSubscription(idea.MessageBus.getInstance().observe(resemble.StringCipher.decrypt("", ""), Boolean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean isReal) throws Exception {
                if (isReal) {
                    updateTitle();
                    if (userInfoView != null) {
                        userInfoView.hideSimulation();
                    }
                }

                if (isShowing()) {
                    updateExtras();
                }
            }
        }));



        // observeSticky is used, so a value posted before this subscription can still reach
        // updateNotice once initEvents runs.
        addSubscription(idea.MessageBus.getInstance().observeSticky(resemble.StringCipher.decrypt("", ""), model.DataBean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<model.DataBean>() {
            @Override
            public void accept(model.DataBean main) throws Exception {
                updateNotice();
            }
        }));

        // The Boolean payload is ignored. Every event starts a new coupon request through
        // loadCoupon.
        addSubscription(idea.MessageBus.getInstance().observeSticky(resemble.StringCipher.decrypt("", ""), Boolean.class).observeOn(shake.MainThread.scheduler()).subscribe(new EventConsumer<Boolean>() {
            @Override
            public void accept(Boolean isAddIp) throws Exception {
                loadCoupon();
            }
        }));
    }


    /**
     * Popup anchored to titleRightButton. It is non-null while open, and the callback sets it back
     * to null whenever it dismisses it.
     */
    public miss.TipsPopup guideDialog;

    /**
     * Returns early unless the guide is enabled globally, its preference flag has not been set,
     * and the balance parsed from the user info is at least 7. For example, 7.5 continues and 6.99
     * returns. The popup is built only after the next global layout, so the anchor button has its
     * final position.
     */
    public void showTradeGuide() {
        if (!afternoon.RequestClient.guideEnabled) {
            return;
        }

        Boolean isShow = anger.UserPrefs.getInstance().getBoolean(resemble.StringCipher.decrypt("", ""), false);

        if (isShow) {
            return;
        }

        // Float.parseFloat is applied directly to the stored string, so the value must be a plain
        // decimal number.
        float barMoney = Float.parseFloat(glance.DataCenter.getInstance().userInfo.getString(resemble.StringCipher.decrypt("", "")));

        if (barMoney < 7f) {
            return;
        }

        guideLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The null check keeps repeated layout passes or repeated calls from opening a
                // second popup.
                if (guideDialog == null) {
                    guideDialog = new miss.TipsPopup(getActivity());
                    guideDialog.setup(titleRightButton, art.ResUtils.getString(R.string.tips_title_to_trade), miss.TipsPopup.DEFAULT_POSITION);
                    // The popup is handed to the position page only when that page is current and
                    // holdings are non-empty. In every other case it is dismissed and cleared, so
                    // the field never refers to a closed popup.
                    guideDialog.setCallback(new OnActionListener() {
                        @Override
                        public void onAction(int pix) {
                            if (currentFragment != null && firstFragment != null) {
                                int barMoney = glance.DataCenter.getInstance().holdings.count();

                                if (barMoney > 0) {
                                    if (currentFragment == firstFragment) {
                                        firstFragment.setTipPopup(guideDialog);
                                    } else {
                                        guideDialog.dismiss();
                                        guideDialog = null;
                                    }
                                } else {
                                    guideDialog.dismiss();
                                    guideDialog = null;
                                }
                            } else {
                                guideDialog.dismiss();
                                guideDialog = null;
                            }
                        }
                    });
                    guideDialog.show();

                    // The flag is written right after show, so the early return at the top stops
                    // this guide from appearing again.
                    anger.UserPrefs.getInstance().putBoolean(resemble.StringCipher.decrypt("", ""), true);
                }

                // Removing the listener after its first run means a single layout pass triggers
                // the popup logic, not every later relayout.
                titleRightButton.getViewTreeObserver().removeOnGlobalLayoutListener(guideLayoutListener);
            }
        };

        titleRightButton.getViewTreeObserver().addOnGlobalLayoutListener(guideLayoutListener);
    }

    public ViewTreeObserver.OnGlobalLayoutListener guideLayoutListener;


    // Counts the shown coupon amount up to its final value
    public class NumberCountDownTimer extends CountDownTimer {
        /**
         * count is the final value shown. interval is the tick length that onTick divides the
         * remaining time by.
         */
        public int count = 0;
        public long interval = 0;

        /**
         * Held weakly so that a pending timer does not keep a detached TextView in memory.
         */
        public WeakReference<TextView> viewRef;

        public NumberCountDownTimer(TextView inputView, int inputTime, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            viewRef = new WeakReference<TextView>(inputView);

            count = inputTime;

            interval = countDownInterval;
        }

        /**
         * startLong is the remaining time in ms, and the shown value is count minus
         * remaining/interval. With count 10 and interval 300, 2700 ms left shows 1 and 300 ms left
         * shows 9. onFinish then writes the full 10.
         */
        @Override
        public void onTick(long startLong) {
            // If the fragment has lost its context or the view has been collected, the timer
            // cancels itself instead of updating.
            if (context != null && viewRef.get() != null) {
                viewRef.get().setClickable(false);

                int current = (int) (startLong / interval);

                current = count - current;

                SpannableStringBuilder builder = new SpannableStringBuilder(resemble.StringCipher.decrypt("", "") + current);

                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);

                // The span enlarges only the first character of the text (17dip), which is the
                // prefix placed before the number.
                builder.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewRef.get().setText(builder);
            } else {
                stop();
            }
        }

        /**
         * The final value goes to the couponAssetView field, not to the weakly referenced view.
         * The reference is only used to cancel early once the view is gone.
         */
        @Override
        public void onFinish() {
            if (viewRef.get() == null) {
                stop();
                return;
            }
            if (couponAssetView != null) {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(resemble.StringCipher.decrypt("", "") + count);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
                stringBuilder.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponAssetView.setText(stringBuilder);
            }
        }

        public void stop() {
            cancel();
        }
    }

    /**
     * The target defaults to 1 when the string is empty or not an integer. The interval is
     * 3000/time ms, forced to 30 ms once time exceeds 100. For "50" that gives 60 ms ticks. For
     * "500" it gives 100 ticks of 30 ms, so the display climbs from 400 to 500.
     */
    public final void startCountDown(String procession) {
        int time = 1;

        if (!TextUtils.isEmpty(procession) && recording.DataUtils.isInteger(procession)) {
            time = Integer.parseInt(procession);
        }

        int oMillisInFuture = 3000;
        int oCountDownInterval = 3000 / time;

        if (time > 100) {
            oCountDownInterval = 30;
        }

        if (countDownTimer == null) {
            countDownTimer = new NumberCountDownTimer(couponAssetView, time, oMillisInFuture, oCountDownInterval);
        }

        countDownTimer.start();
    }


    /**
     * Binds the views from rootView, so it needs the layout inflated first. titleView and
     * statusBarView must be bound before updateTitle and adjustStatusBarHeight run below.
     */
    @Override
    public void initView() {
        userInfoView = (OperatingConvince) rootView.findViewById(R.id.main_user_info_view);
        tabIndicator = (TabStripLayout) rootView.findViewById(R.id.tabs);
        viewPager = (TabViewPager) rootView.findViewById(R.id.viewpager);
        statusBarView = rootView.findViewById(R.id.statu_view_height);
        titleView = (TextView) rootView.findViewById(R.id.app_title);
        noticeView = (TipsBarView) rootView.findViewById(R.id.position_notice);

        noticeLayout = rootView.findViewById(R.id.notice_layout);

        titleRightButton = (TextView) rootView.findViewById(R.id.title_right_btn);
        rootView.findViewById(R.id.title_left_btn).setOnClickListener(this);
        titleRightButton.setOnClickListener(this);
        rootView.findViewById(R.id.title_right_btn2).setOnClickListener(this);

        loadingDialog = new breakfast.LoadingDialog(getActivity());

        updateTitle();
        adjustStatusBarHeight();

        // Closing the notice hides its layout and sets noticeClosed in UserPrefs. updateNotice
        // checks that field and keeps the bar hidden on later refreshes.
        noticeView.setOnClickCloseCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeLayout.setVisibility(View.GONE);
                anger.UserPrefs.getInstance().noticeClosed = true;
            }
        });

        updateNotice();
    }


    @Override
    public void updateAssets() {
        // Looks up the asset for a fixed key in DataCenter and passes it to AssetStore's papillon.
        east.AssetStore.getInstance().papillon(glance.DataCenter.getInstance().getAsset(resemble.StringCipher.decrypt("", "")));
    }


    public ViewTreeObserver.OnGlobalLayoutListener couponLayoutListener;

    /**
     * On the first call this inflates the coupon ViewStub and caches its child views, and later
     * calls reuse them. A null order hides the panel. Otherwise it fills the amount, title, step,
     * time and status from the order. Once the panel is laid out, the position page is told to
     * update its tips.
     */
    public final void showCoupon(final model.DataBean order) {
        if (couponLayout == null) {
            couponLayout = ((ViewStub) rootView.findViewById(R.id.coupon_using_layout)).inflate();
            couponTitleView = couponLayout.findViewById(R.id.coupon_title);
            couponStepView = couponLayout.findViewById(R.id.coupon_step);
            couponStepSeek = couponLayout.findViewById(R.id.coupon_step_seek);
            couponStatusView = couponLayout.findViewById(R.id.coupon_asset_status);
            couponAssetView = couponLayout.findViewById(R.id.coupon_asset_view);
            couponTimeView = couponLayout.findViewById(R.id.coupon_time_view);
            couponInfoView = couponLayout.findViewById(R.id.coupon_info_view);
            // The seek bar is disabled, so it only shows progress and cannot be dragged.
            couponStepSeek.setEnabled(false);
        }

        if (order != null) {
            couponLayout.setVisibility(View.VISIBLE);

            couponInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (order != null) {
                        anger.Navigator.openDetail(context, order.getInt(resemble.StringCipher.decrypt("", "")), 2);
                    }
                }
            });

            // When this flag is already set the amount is written statically. Otherwise the
            // count-up animation runs and the flag is set, so the animation appears only while the
            // flag is unset.
            boolean payState = anger.UserPrefs.getInstance().hasFlag(resemble.StringCipher.decrypt("", ""));

            String aTime = order.getString(resemble.StringCipher.decrypt("", ""));

            // Longer amounts get a smaller font. "12345" (5 characters) uses 20 and "1234" uses
            // 22.
            if (aTime.length() > 4) {
                couponAssetView.setTextSize(20);
            } else {
                couponAssetView.setTextSize(22);
            }

            if (payState) {
                String addIp = resemble.StringCipher.decrypt("", "") + aTime;

                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(addIp);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(17, true);
                stringBuilder.setSpan(absoluteSizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponAssetView.setText(stringBuilder);
            } else {
                startCountDown(aTime);

                anger.UserPrefs.getInstance().setFlag(resemble.StringCipher.decrypt("", ""), true);
            }

            couponTitleView.setText(art.ResUtils.getFormatted(R.string.position_coupon_title, order.getString(resemble.StringCipher.decrypt("", ""))));
            couponStepView.setText(art.ResUtils.getFormatted(R.string.position_coupon_step,
                    order.getString(resemble.StringCipher.decrypt("", "")) +
                            resemble.StringCipher.decrypt("", "") +
                            order.getString(resemble.StringCipher.decrypt("", ""))));
            couponTimeView.setText(art.ResUtils.getFormatted(R.string.position_coupon_time, order.getString(resemble.StringCipher.decrypt("", ""))));

            String stauts = order.getString(resemble.StringCipher.decrypt("", ""));

            // The status string is compared with two keys. Anything else, including an unexpected
            // value, falls through to the third status text.
            if (stauts.equals(resemble.StringCipher.decrypt("", ""))) {
                couponStatusView.setText(art.ResUtils.getString(R.string.position_coupon_status1));
            } else if (stauts.equals(resemble.StringCipher.decrypt("", ""))) {
                couponStatusView.setText(art.ResUtils.getString(R.string.position_coupon_status2));
            } else {
                couponStatusView.setText(art.ResUtils.getString(R.string.position_coupon_status3));
            }

            // Deferred to the next global layout so the position page's updateTips sees the
            // panel's final size. The listener removes itself after that first pass.
            couponLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (firstFragment != null) {
                        firstFragment.updateTips();
                    }

                    couponLayout.getViewTreeObserver().removeOnGlobalLayoutListener(couponLayoutListener);
                }
            };

            couponLayout.getViewTreeObserver().addOnGlobalLayoutListener(couponLayoutListener);
        } else {
            couponLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Replaced with a new client on every loadCoupon call.
     */
    public afternoon.RequestClient requestClient;

    /**
     * Coupons are loaded only for account type 1, and any other type hides an existing panel. The
     * request is prepared first and the coupon fetch is sent from onComplete. A JSON reply whose
     * status field matches the expected key and that carries a data object is copied into a
     * DataBean and shown. Other replies hide the panel.
     */
    public final void loadCoupon() {
        if (anger.UserPrefs.getInstance().getAccountType() != 1) {
            if (couponLayout != null) {
                couponLayout.setVisibility(View.GONE);
            }
            return;
        }

        requestClient = new afternoon.RequestClient(context);

        requestClient.prepare(new treaty.ResultCallback() {
            @Override
            public void onError(int addIp, String result) {

            }

            @Override
            public void onComplete(int fail) {
                requestClient.fetchUsingCoupon(new anger.RequestCallback() {
                    @Override
                    public void onSuccess(Object arg) {
                        if (recording.DataUtils.isJson(arg.toString())) {
                            try {
                                model.DataBean assetsBean = new model.DataBean();

                                JSONObject request = new JSONObject(arg.toString());

                                if (request.optString(resemble.StringCipher.decrypt("", "")).equals(resemble.StringCipher.decrypt("", ""))
                                        && request.optJSONObject(resemble.StringCipher.decrypt("", "")) != null) {
                                    recording.DataUtils.fill(assetsBean, request.optJSONObject(resemble.StringCipher.decrypt("", "")));
                                    showCoupon(assetsBean);
                                } else {
                                    if (couponLayout != null) {
                                        couponLayout.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }

                        // Set after any success callback, even when the body is not JSON or
                        // parsing throws. onError and onFailure leave it false, so the next show
                        // or resume retries.
                        couponLoaded = true;
                    }

                    @Override
                    public void onFailure(String fail, String code) {

                    }
                });
            }
        });
    }


    /**
     * Runs once from initData. The adapter's factory delegates to getFragment by position. Setting
     * the offscreen limit to the tab count keeps every page alive. The initial tab is then applied
     * through selectTab.
     */
    public void setupPager() {
        userInfoView.updateData();

        tabConfig = train.TabConfigFactory.create();

        pagerAdapter = new defensive.TabPagerAdapter(fragmentManager, tabConfig,
                new defensive.TabPagerAdapter.FragmentFactory() {
                    @Override
                    public court.BaseFragment getFragment(String arg0, int arg1) {
                        return MainTradeFragment.this.getFragment(arg1);
                    }
                });

        viewPager.setAdapter(pagerAdapter);

        tabIndicator.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(tabConfig.getTabCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                // needRefresh is cleared here because this path already refreshes the page. An
                // exception inside the try is swallowed, so the tab indicator below is still
                // updated.
                currentFragment = MainTradeFragment.this.getFragment(arg0);
                needRefresh = false;

                try {
                    refreshCurrentPage();

                    // RefreshManager is cleared on each page change, before the tips for the
                    // position page are shown or dismissed.
                    arrival.RefreshManager.getInstance().clear();

                    if (currentFragment == firstFragment) {
                        firstFragment.showTipsWhenLaidOut();
                    } else {
                        if (firstFragment != null) {
                            firstFragment.dismissTips();
                        }
                    }
                } catch (Exception e) {

                }

                tabIndicator.setCurrentTab(arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        selectTab(currentTab);

        // ViewPager does not call onPageSelected when setCurrentItem targets the item already
        // shown, for example page 0 on first setup, so the indicator is synced here directly.
        tabIndicator.setCurrentTab(viewPager.getCurrentItem());
        // selectTab set this flag. It is reset so that the initial selection does not count as a
        // pending tab switch the next time the fragment is shown.
        pendingTabSwitch = false;
        updateAssets();
    }


    /**
     * For index 0 to 4 this creates the matching child on first use and caches it. It also makes
     * that child currentFragment when currentTab equals the page's key. Any other index returns
     * currentFragment, which may be null. Both the adapter factory and onPageSelected call it.
     */
    public final court.BaseFragment getFragment(int pix) {
        if (pix == 0) {
            if (firstFragment == null) {
                firstFragment = primary.TradePositionFragment.newInstance();
            }

            if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
                currentFragment = firstFragment;
            }

            return firstFragment;
        } else if (pix == 1) {
            if (secondFragment == null) {
                secondFragment = west.OrderFragment.newInstance();
            }

            if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
                currentFragment = secondFragment;
            }

            return secondFragment;
        } else if (pix == 2) {
            if (thirdFragment == null) {
                thirdFragment = critic.DealFragment.newInstance();
            }

            if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
                currentFragment = thirdFragment;
            }

            return thirdFragment;
        } else if (pix == 3) {
            if (fourthFragment == null) {
                fourthFragment = equally.FourthTabFragment.newInstance();
            }

            if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
                currentFragment = fourthFragment;
            }

            return fourthFragment;
        } else if (pix == 4) {
            if (fifthFragment == null) {
                fifthFragment = apply.TradeMoreFragment.newInstance();
            }

            if (currentTab.equals(resemble.StringCipher.decrypt("", ""))) {
                currentFragment = fifthFragment;
            }

            return fifthFragment;
        }

        return currentFragment;
    }


    /**
     * Sets the spacer view's height to the status bar height reported by ScreenUtils, so the
     * content starts below the status bar.
     */
    public final void adjustStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = infection.ScreenUtils.getInstance().getStatusBarHeight(statusBarView);
        statusBarView.setLayoutParams(layoutParams);
    }


    /**
     * Returns early when the views are not yet bound, because bus events can arrive before
     * initView. The bar is shown only for account type 1 with the notice not closed and a
     * non-empty notice text. Every other case hides it.
     */
    public void updateNotice() {
        if (noticeLayout == null || noticeView == null) {
            return;
        }

        int show = anger.UserPrefs.getInstance().getAccountType();

        if (show == 1 && !anger.UserPrefs.getInstance().noticeClosed) {
            String notice = glance.DataCenter.getInstance().getNotice();

            if (notice != null && notice.length() > 0) {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeView.setTip(notice);
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Always refreshes the notice, then picks the page refresh by type: TradeListFragment pages
     * rebuild their empty view and the position page reloads its content. Other types get only the
     * notice update. Exceptions are swallowed.
     */
    public final void refreshCurrentPage() {
        try {
            updateNotice();

            if (currentFragment != null) {
                if (currentFragment instanceof ban.TradeListFragment) {
                    ((ban.TradeListFragment)currentFragment).refreshEmptyView();
                } else if (currentFragment instanceof primary.TradePositionFragment) {
                    ((primary.TradePositionFragment)currentFragment).refreshContent();
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Only a true value acts here: it reactivates RefreshManager and refreshes the current page if
     * this fragment is visible.
     */
    @Override
    public void onConnectionChanged(Boolean start) {
        super.onConnectionChanged(start);

        if (start) {
            arrival.RefreshManager.getInstance().setActive(true);

            if (isVisible()) {
                refreshCurrentPage();
            }
        }
    }


    /**
     * Account type 1 gets the real-trading title, and every other type, including 0 and 2, gets
     * the demo title.
     */
    public final void updateTitle() {
        int show = anger.UserPrefs.getInstance().getAccountType();

        if (show == 1) {
            titleView.setText(art.ResUtils.getString(R.string.main_trade_real_title));
        } else {
            titleView.setText(art.ResUtils.getString(R.string.main_trade_demo_title));
        }
    }


    public final void updateExtras() {
    }


    @Override
    public void onStatusChanged(Boolean currentIpIsToLong) {
    }


    @Override
    public void onClick(View paramView) {
        handleClick(paramView);
    }


    /**
     * The left button opens the activity's side menu. The right button sends type 0 to login.
     * Other types first try the coupon for the stored pay way, which is used only when its checked
     * field is non-zero. They then fall back to the default coupon, and finally to a message
     * dialog with text from the config. The second right button switches type 2 to account 1 and
     * sends other types to recharge.
     */
    public void handleClick(View paramView) {
        int wu = paramView.getId();

        if (wu == R.id.title_left_btn) {
            // The cast requires the host activity to be MainActivity, and the null check covers a
            // fragment that is no longer attached.
            MainActivity mainActivity = (MainActivity) getActivity();

            if (mainActivity != null) {
                mainActivity.openLeftMenu();
            }
        } else if (wu == R.id.title_right_btn) {
            int showType = anger.UserPrefs.getInstance().getAccountType();

            if (showType == 0) {
                anger.Navigator.openLogin(context, 201, 1);
            } else {
                int payWay = anger.UserPrefs.getInstance().getPayWay();

                if (payWay != 0) {
                    model.DataBean coupon = glance.DataCenter.getInstance().findCoupon(payWay);

                    if (coupon != null && coupon.getInt(resemble.StringCipher.decrypt("", "")) != 0) {
                        especially.EventTracker.getInstance().track(resemble.StringCipher.decrypt("", ""), true, false);

                        anger.Navigator.openOrder(getActivity(), coupon, 1, 2);

                        return;
                    }
                }

                model.DataBean coupon = glance.DataCenter.getInstance().getDefaultCoupon();

                if (coupon != null) {
                    especially.EventTracker.getInstance().track(resemble.StringCipher.decrypt("", ""), true, false);

                    anger.Navigator.openOrder(getActivity(), coupon, 1, 2);
                } else {
                    slide.MessageDialog.create(getActivity(), "", anger.ConfigManager.getInstance().getConfig().optString(resemble.StringCipher.decrypt("", ""))).show();
                }
            }
        } else if (wu == R.id.title_right_btn2) {
            if (anger.UserPrefs.getInstance().getAccountType() == 2) {
                new approval.AccountSwitchHelper(getActivity()).switchAccount(1, resemble.StringCipher.decrypt("", ""), null);
            } else {
                anger.Navigator.openRecharge(context, 0d);
            }
        }
    }


    @Override
    public void initData() {
        // Posting setupPager to viewPager's queue runs it on a later main-loop pass instead of
        // inline, after the current view setup has returned.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupPager();
            }
        }, 1);
    }

    /**
     * Passes the hidden state to the current child and to the position child, so the position
     * child receives it twice when it is current. On show it refreshes the page, user info, title,
     * assets, guide and coupon. Everything sits in one try, so an exception skips the remaining
     * steps.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        try {
            if (currentFragment != null) {
                currentFragment.onHiddenChanged(hidden);
            }

            if (firstFragment != null) {
                firstFragment.onHiddenChanged(hidden);
            }

            if (firstFragment != null) {
                firstFragment.onOrderTypeChanged();
            }

            if (!hidden) {
                if (currentFragment != null) {
                    // After an outside tab switch the page is refreshed only if onPageSelected has
                    // not already done so. Without a pending switch it is always refreshed. Both
                    // flags end up cleared.
                    if (pendingTabSwitch) {
                        if (needRefresh) {
                            refreshCurrentPage();
                        }

                        needRefresh = false;
                    } else {
                        refreshCurrentPage();
                    }

                    pendingTabSwitch = false;
                }

                if (userInfoView != null) {
                    stopped = false;
                    userInfoView.updateData();
                    userInfoView.hideSimulation();
                }

                updateTitle();
                updateAssets();
                updateExtras();

                showTradeGuide();

                if (!couponLoaded) {
                    loadCoupon();
                }
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void refreshData() {
        // Only the position page receives refreshData. The other children are refreshed through
        // refreshCurrentPage.
        if (firstFragment != null) {
            firstFragment.refreshData();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

        // Records that the fragment went through onStop, so onResume knows the shown data may be
        // out of date.
        stopped = true;
    }

    @Override
    public void onResume() {
        // The user info and current page are refreshed only after a real stop. The guide and
        // coupon load run on every resume while the fragment is not hidden, and the coupon load
        // runs only until a success callback sets couponLoaded.
        super.onResume();

        if (userInfoView != null) {
            if (stopped) {
                userInfoView.updateData();

                refreshCurrentPage();
            }
        }

        if (!isHidden()) {
            updateExtras();

            showTradeGuide();

            if (!couponLoaded) {
                loadCoupon();
            }
        }
    }


    /**
     * Set only in the coupon request's success callback. onHiddenChanged and onResume call
     * loadCoupon only while it is false.
     */
    public boolean couponLoaded = false;

}
