/*
 * Hosts a trading order screen with two switchable order fragments (a MarketOrderCreateFragment
 * list and a TrustWithin pending view), an optional K-line fragment above them, and two result
 * dialogs. initData reads the order id and flags from the launching intent's bundle, and initView
 * builds the title and tab bar. initFragment looks up both fragments, feeds them arguments from
 * buildArguments and shared callbacks, then shows the one named by currentTab. registerEvents
 * keeps orderStatus, the title and orderId in step with event bus messages. The result dialogs
 * read currentTab and fromSystemMessage to decide which MainActivity tab to switch to before the
 * screen finishes.
 */
package effective.myself.boss.ugly;

import activity.OnBtnClickListener;
import activity.OnViewClickListener;

import among.involve.olympic.maintenance.TrustWithin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import anger.FeatureSwitch;

import childbirth.digs.AppGlobals;

import conference.communication.apparently.MarketOrderCreateFragment;

import hyh.ph.bn.R;

import model.OrderModel;

import paint.educational.original.sake.MainActivity;

/**
 * Public fields are shared with the anonymous callbacks and dialog listeners below. The two
 * fragment references and currentTab together decide which list a tip, retry or activity result
 * acts on.
 */
public class OrderBaseActivity extends theme.BaseActivity {
    /**
     * Stays null when the chart feature switch is off, which makes loadKlineFragment return at
     * once.
     */
    public FrameLayout klineContainer;
    /**
     * Starts at -1 until the first Integer arrives on the event bus; it is stamped into every
     * result model and compared with 1, 2 and 3 in the exception dialog.
     */
    public int orderStatus = -1;
    public String logTag = resemble.StringCodec.decode("", "");
    /**
     * Appended to a decoded prefix to name the sticky event channel, and passed on when the title
     * is tapped.
     */
    public String sourceKey = resemble.StringCodec.decode("", "");
    public String extraText = "";
    public MarketOrderCreateFragment orderListFragment;
    public TrustWithin pendingOrderFragment;

    /**
     * Taken from the current order model in initData (left at 0 if the order is not found) and
     * refreshed on each sticky order event.
     */
    public int orderCount = 0;
    /**
     * Built once and reused while non-null; the dismiss listener and onDestroy set it back to null
     * so the next result builds a fresh dialog.
     */
    public soil.TradeResultDialog statusDialog;
    public incredible.TradeResultDialog exceptionDialog;
    public article.OrderTopKlineFragment klineFragment;
    public int pageType;
    public int sourceType;
    public int orderType;
    public boolean fromSystemMessage;
    public OrderModel currentOrder;
    /**
     * Set only by showOrderList and showPendingOrders, saved in onSaveInstanceState and restored
     * in initView; an empty value makes initFragment open the left tab.
     */
    public String currentTab = "";
    public String currentPage = "";

    /**
     * Each call creates a new K-line fragment for the inherited orderId and pageType, but adds it
     * to the layout only when no fragment with the fixed tag is attached.
     */
    public final void loadKlineFragment() {
        if (klineContainer == null) {
            return;
        }
        String fragmentTag = resemble.StringCodec.decode("", "");
        klineFragment = article.OrderTopKlineFragment.newInstance(orderId, pageType, true);
        // The fragment manager is fetched lazily because this can run before anything else has set
        // mFM.
        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }
        mFT = mFM.beginTransaction();
        // The tag check stops a second K-line fragment from being stacked into the same container,
        // for example when the fragment manager has already restored one after recreation.
        if (mFM.findFragmentByTag(fragmentTag) == null && !klineFragment.isAdded()) {
            try {
                // An IllegalStateException from add is swallowed, so the show and commit below
                // still run.
                mFT.add(R.id.klineFragment, klineFragment, fragmentTag);
            } catch (IllegalStateException e) {
                // the fragment is only attached when the state still allows it
            }
        }
        mFT.show(klineFragment);
        mFT.commit();
        // The container is revealed only after the commit has been queued.
        klineContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void initView() {
        super.initView();
        // The container is looked up only with the chart switch on; otherwise klineContainer stays
        // null and the loadKlineFragment call at the end does nothing.
        if (FeatureSwitch.getInstance().isChartEnabled()) {
            klineContainer = (FrameLayout) findViewById(R.id.klineFragment);
            klineContainer.setVisibility(View.VISIBLE);
        }
        // A saved tab name replaces the empty default, and initFragment reads it to pick the first
        // visible list.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getString(resemble.StringCodec.decode("", ""));
        }
        updateSubscriptions();
        // The title uses the product name of the order found in initData, with a down-arrow
        // drawable on the right and an icon bitmap on the right button.
        titleBar.setAppTitle(glance.OrderRepository.getInstance().getProductName(currentOrder));
        titleBar.appTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.jkh_pro_arraw_down, 0);
        titleBar.setRightBitmap(three.ImageLoader.loadBitmap(this, recent.Icons.titleRight), 0);

        tabTitle.setVisibility(View.VISIBLE);
        // Left tab shows the order list and right tab shows the pending view; each tap is tracked
        // before the switch.
        tabTitle.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(final int viewId) {
                if (viewId == R.id.main_top_left_tab) {
                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, false);
                    showOrderList();
                } else if (viewId == R.id.main_top_right_tab) {
                    System.currentTimeMillis();
                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, false);
                    showPendingOrders();
                    System.currentTimeMillis();
                }
            }
        });
        // Runs last so the container's visibility has already been decided by the feature switch.
        loadKlineFragment();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same decoded key that initView reads back, so a recreated screen reopens the
        // same tab.
        if (outState != null) {
            outState.putString(resemble.StringCodec.decode("", ""), currentTab);
            shoe.LogUtil.log(resemble.StringCodec.decode("", "") + currentTab);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_base2;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Every value comes from one bundle stored under a decoded key; buildArguments later
            // writes into the same bundle extra. Defaults are 0 for sourceType and orderId and 14
            // for pageType.
            Bundle bundle = getIntent().getBundleExtra(resemble.StringCodec.decode("", ""));
            sourceType = bundle.getInt(resemble.StringCodec.decode("", ""), 0);
            orderId = bundle.getInt(resemble.StringCodec.decode("", ""), 0);
            // The order is looked up by id in the repository; if it is missing, currentOrder stays
            // null and orderCount keeps 0.
            currentOrder = glance.OrderRepository.getInstance().findOrder(orderId);
            pageType = getIntent().getIntExtra(resemble.StringCodec.decode("", ""), 14);
            if (currentOrder != null) {
                orderCount = currentOrder.getInt(resemble.StringCodec.decode("", ""));
            }
            orderType = bundle.getInt(resemble.StringCodec.decode("", ""));
            extraText = bundle.getString(resemble.StringCodec.decode("", ""));
            fromSystemMessage = bundle.getBoolean(resemble.StringCodec.decode("", ""));

            // Logs orderId, sourceType and pageType under logTag after all fields are set.
            shoe.LogUtil.logWithTag(logTag, new StringBuilder().append(resemble.StringCodec.decode("", "")).append(orderId)
                    .append(resemble.StringCodec.decode("", "")).append(sourceType).append(resemble.StringCodec.decode("", "")).append(pageType).toString());
        }
    }

    @Override
    public void registerEvents() {
        super.registerEvents();

        // Integer events under a decoded name are handed over on the UI scheduler and only stored
        // in orderStatus, which the result dialogs read later.
        addSubscription(idea.EventBus.getInstance().observe(resemble.StringCodec.decode("", ""), Integer.class)
                .observeOn(shake.UiScheduler.get())
                .subscribe(new great.Receiver<Integer>() {
                    @Override
                    public void receive(Integer i) throws Exception {
                        shoe.LogUtil.logWithTag(logTag, resemble.StringCodec.decode("", "") + i);
                        orderStatus = i.intValue();
                    }
                }));

        // The channel name is a decoded prefix plus sourceKey, so each source has its own order
        // channel; the subscription is kept with addSubscription.
        addSubscription(idea.EventBus.getInstance().observeSticky(resemble.StringCodec.decode("", "") + sourceKey, OrderModel.class)
                .observeOn(shake.UiScheduler.get())
                .subscribe(new great.Receiver<OrderModel>() {
                    @Override
                    public void receive(OrderModel model) throws Exception {
                        // Order of steps matters here: updateTitle rewrites orderId from the
                        // model, and the quote and model lookups below then use the new id.
                        // Swapping them would feed the fragments the old product.
                        orderCount = model.getInt(resemble.StringCodec.decode("", ""));
                        updateTitle(model);
                        updateSubscriptions();
                        if (orderListFragment != null) {
                            orderListFragment.changeProduct(glance.ProductManager.getInstance().getQuote(orderId));
                        }
                        if (pendingOrderFragment != null) {
                            pendingOrderFragment.bindModel(glance.JetSelf.chopinesque().lappish(orderId));
                        }
                        // Both the wrapper and its inner fragment must exist before the period
                        // values are passed on.
                        if (klineFragment != null && klineFragment.klineFragment != null) {
                            klineFragment.updatePeriod(model.getInt(resemble.StringCodec.decode("", "")), model.getInt(resemble.StringCodec.decode("", "")));
                        }
                    }
                }));
    }

    @Override
    public void onTitleClick(int viewId) {
        // The right button reopens the order page with two ints from the stored order and the
        // constant 5; nothing happens if the repository has no order for orderId.
        if (viewId == R.id.title_right_btn) {
            OrderModel order = glance.OrderRepository.getInstance().findOrder(orderId);
            if (order != null) {
                anger.Navigator.openOrderPage(context, order.getInt(resemble.StringCodec.decode("", "")), order.getInt(resemble.StringCodec.decode("", "")), 5, null);
            }
        } else if (viewId == R.id.app_title) {
            // Both fragment types open the same selector with sourceKey, orderId and orderCount; a
            // tap while currentFragment is neither (or null) does nothing.
            if (currentFragment != null && currentFragment instanceof MarketOrderCreateFragment) {
                //订单列表
                anger.JetSelf.openAlthoughProportion(context, sourceKey, orderId, orderCount);
            } else if (currentFragment != null && currentFragment instanceof TrustWithin) {
                //待接单
                anger.JetSelf.openAlthoughProportion(context, sourceKey, orderId, orderCount);
            }
        }
    }

    /**
     * A null model or missing titleBar leaves both the title and orderId untouched.
     */
    public void updateTitle(OrderModel model) {
        if (titleBar != null && model != null) {
            titleBar.setAppTitle(glance.OrderRepository.getInstance().getProductName(model));
            orderId = model.getInt(resemble.StringCodec.decode("", ""));
        }
    }

    /**
     * Needs mFM already set and a fragment with id createFragment in the layout, since neither is
     * null-checked. Arguments are attached before prepare is called.
     */
    public final void initMarketOrderCreateFragment() {
        orderListFragment = (MarketOrderCreateFragment) mFM.findFragmentById(R.id.createFragment);
        orderListFragment.setArguments(buildArguments());
        orderListFragment.prepare();

        orderListFragment.setOrderCallback(new ship.BaseOrderFragment.OrderCallback() {
            @Override
            public void onOrderLoaded(OrderModel model) {
                shoe.LogUtil.log(resemble.StringCodec.decode("", ""));
                // Unlike the pending fragment's callback, this one also clears refreshing. The
                // model is parked in pendingModel and the handler gets message 3, so the view is
                // rendered from the handler's side.
                idle = true;
                refreshing = false;
                //完成订单视图的呈现
                pendingModel = model;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onLoadStart() {
                // When the condition holds, the loading indicator is skipped; otherwise
                // showLoading runs.
                if (currentTab.equals(resemble.StringCodec.decode("", "")) && currentTab.equals(resemble.StringCodec.decode("", ""))) {
                    return;
                }
                showLoading();
            }

            @Override
            public void onTip(String s) {
                // An empty tip or either of the two named tabs hides the tip view. A null tip is
                // not equal to "" and reaches the else branch.
                if ("".equals(s) || currentTab.equals(resemble.StringCodec.decode("", "")) || currentTab.equals(resemble.StringCodec.decode("", ""))) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setText(s);
                    titleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadFinish() {
                // Pairs with showLoading in onLoadStart; it runs even when the indicator was
                // skipped there.
                hideLoading();
            }

            @Override
            public void onOrderUpdated(OrderModel model) {
                shoe.LogUtil.log(resemble.StringCodec.decode("", ""));
                //完成订单视图的呈现
                pendingModel = model;
                // Updates go through the same pendingModel field as loads but post message 2, so
                // the handler can tell the two apart.
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Mirrors initMarketOrderCreateFragment for the fragment with id pendingFragment, with the
     * same precondition that mFM is set.
     */
    public final void initTrustWithin() {
        pendingOrderFragment = (TrustWithin) mFM.findFragmentById(R.id.pendingFragment);
        pendingOrderFragment.setArguments(buildArguments());
        pendingOrderFragment.prepare();
        pendingOrderFragment.setOrderCallback(new ship.BaseOrderFragment.OrderCallback() {
            @Override
            public void onOrderLoaded(OrderModel model) {
                // Sets idle but, unlike the list callback, leaves refreshing as it is.
                idle = true;
                //完成订单视图的呈现
                pendingModel = model;
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onLoadStart() {
                if (currentTab.equals(resemble.StringCodec.decode("", "")) && currentTab.equals(resemble.StringCodec.decode("", ""))) {
                    return;
                }
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                hideLoading();
            }

            @Override
            public void onOrderUpdated(OrderModel model) {
                //完成订单视图的呈现
                pendingModel = model;
                // Shares pendingModel with the list fragment's callback; whichever fragment posts
                // last decides what the handler sees.
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onTip(String s) {
                // Same tip rule as the list fragment, so the tip view follows whichever fragment
                // reported most recently.
                if ("".equals(s) || currentTab.equals(resemble.StringCodec.decode("", "")) || currentTab.equals(resemble.StringCodec.decode("", ""))) {
                    titleView.setVisibility(View.GONE);
                } else {
                    titleView.setText(s);
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Records the page and tab names first, so later dialog buttons and activity results route to
     * the pending fragment.
     */
    public void showPendingOrders() {
        //待接单
        currentPage = resemble.StringCodec.decode("", "");
        currentTab = resemble.StringCodec.decode("", "");
        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }
        mFT = mFM.beginTransaction();
        // currentFragment drives onTitleClick; the hide and show are committed together so the two
        // lists never appear at once.
        currentFragment = pendingOrderFragment;
        mFT.hide(orderListFragment);
        mFT.show(pendingOrderFragment);
        mFT.commit();
    }

    /**
     * Counterpart of showPendingOrders for the order list.
     */
    public void showOrderList() {
        //订单列表
        System.currentTimeMillis();
        currentPage = resemble.StringCodec.decode("", "");
        currentTab = resemble.StringCodec.decode("", "");
        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }
        mFT = mFM.beginTransaction();
        currentFragment = orderListFragment;
        // Needs both fragment references set, so it can only run after initFragment.
        mFT.hide(pendingOrderFragment);
        mFT.show(orderListFragment);
        mFT.commit();

        System.currentTimeMillis();
    }

    @Override
    public void onStatusChanged(Boolean visible) {
        // Forwards the loading state to the K-line fragment when one was created.
        if (klineFragment != null) {
            klineFragment.setLoadingState(visible);
        }
    }

    @Override
    public void onOrderUpdated(for_.OrderInfo model) {
        // Order changes go to every fragment that exists, whichever tab is visible.
        if (orderListFragment != null) {
            orderListFragment.onOrderChanged(model);
        }
        if (pendingOrderFragment != null) {
            pendingOrderFragment.onOrderChanged(model);
        }
    }

    @Override
    public void refreshData() {
        // The list reloads its order view while the pending fragment reloads its quote.
        if (orderListFragment != null) {
            orderListFragment.reloadOrderView();
        }
        if (pendingOrderFragment != null) {
            pendingOrderFragment.reloadQuote();
        }
    }

    @Override
    public void initFragment() {
        // Both fragments are set up before a tab is chosen, because showing either one hides the
        // other.
        initMarketOrderCreateFragment();
        initTrustWithin();

        // the tab restored from the saved state decides which list is shown first
        if (!TextUtils.isEmpty(currentTab) && !currentTab.equals(resemble.StringCodec.decode("", ""))) {
            tabTitle.selectTab(R.id.main_top_right_tab);
            showPendingOrders();
        } else {
            tabTitle.selectTab(R.id.main_top_left_tab);
            showOrderList();
        }
    }

    public final Bundle buildArguments() {
        // Writes into the bundle taken from the intent rather than a new Bundle, overwriting the
        // id key with the current orderId. Both fragments get their arguments this way.
        Bundle bundle = getIntent().getBundleExtra(resemble.StringCodec.decode("", ""));
        bundle.putInt(resemble.StringCodec.decode("", ""), orderId);
        bundle.putInt(resemble.StringCodec.decode("", ""), orderType);
        bundle.putString(resemble.StringCodec.decode("", ""), extraText);
        return bundle;
    }

    @Override
    public void onDestroy() {
        // Both dialogs are dismissed and cleared so neither outlives the activity window.
        super.onDestroy();
        if (statusDialog != null) {
            statusDialog.dismiss();
            statusDialog = null;
        }
        if (exceptionDialog != null) {
            exceptionDialog.dismiss();
            exceptionDialog = null;
        }
    }

    @Override
    public void onResultReady(for_.OrderInfo model) {
        // The current orderStatus is stamped into the model before the dialog is built or reused.
        especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
        model.putInt(resemble.StringCodec.decode("", ""), orderStatus);
        // Only the first result while no dialog exists builds one; the fromSystemMessage flag is
        // written into the model just for that build.
        if (statusDialog == null) {
            model.putBoolean(resemble.StringCodec.decode("", ""), fromSystemMessage);
            statusDialog = new soil.TradeResultDialog(context, model, new OnViewClickListener() {
                @Override
                public void onViewClick(int viewId) {
                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, false);
                    if (viewId == R.id.icon_view_close) {
                        especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                        shoe.LogUtil.logWithTag(logTag, new StringBuilder().append(currentTab).append(resemble.StringCodec.decode("", "")).append(fromSystemMessage).toString());
                        // When not opened from a system message, the main activity is found in the
                        // activity stack by class name plus AppGlobals.mainNum, and its tab is
                        // switched to match currentTab. Otherwise only an event is tracked; both
                        // paths finish.
                        if (!fromSystemMessage) {
                            MainActivity orderDetailActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            }
                            // onActivityResult below finishes on result code 120, so an activity
                            // of this class receiving it also closes.
                            setResult(120);
                        } else {
                            especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (viewId == R.id.tv_dialog_btn2) {
                        if (!fromSystemMessage) {
                            MainActivity orderDetailActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);
                        } else {
                            especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (viewId == R.id.tv_dialog_btn1) {
                        MainActivity orderDetailActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                        if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                            if (orderDetailActivity != null) {
                                especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                            }
                        } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                            if (orderDetailActivity != null) {
                                especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                            }
                        }
                        setResult(120);
                        finish();
                    }
                }
            });
        }
        statusDialog.show();
        // Dismissing by any path cancels and clears the field, so the next result creates a new
        // dialog with its own model.
        statusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (statusDialog != null) {
                    statusDialog.cancel();
                    statusDialog = null;
                }
            }
        });
        // The tip line is hidden whenever a result dialog is shown.
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onResultMissing(final for_.OrderInfo model) {
        especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
        // Same stamping and build-once rule as onResultReady, using exceptionDialog.
        model.putInt(resemble.StringCodec.decode("", ""), orderStatus);
        if (exceptionDialog == null) {
            exceptionDialog = new incredible.TradeResultDialog(context, model, new OnViewClickListener() {
                @Override
                public void onViewClick(int viewId) {
                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, false);
                    shoe.LogUtil.logWithTag(logTag, new StringBuilder().append(currentTab).append(resemble.StringCodec.decode("", "")).append(fromSystemMessage).toString());
                    if (viewId == R.id.icon_view_close) {
                        if (!fromSystemMessage) {
                            MainActivity orderDetailActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);
                        } else {
                            especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (viewId == R.id.tv_dialog_btn1) {
                        especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                        if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                            if (orderListFragment != null) {
                                orderListFragment.requestStatusChange();
                            }
                        } else {
                            if (pendingOrderFragment != null) {
                                pendingOrderFragment.requestStatusChange();
                            }
                        }
                    } else if (viewId == R.id.tv_dialog_btn2 && model.getInt(resemble.StringCodec.decode("", "")) == 39) {
                        MainActivity orderDetailActivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                        // Example: if no status event has arrived, orderStatus is still -1, so the
                        // tab-switch path runs and sets 120. A status of 1, 2 or 3 starts the
                        // account check instead.
                        if (orderStatus != 1 && orderStatus != 2 && orderStatus != 3) {
                            if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                                if (orderDetailActivity != null) {
                                    especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                                    orderDetailActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);
                        } else {
                            especially.EventTracker.getInstance().track(resemble.StringCodec.decode("", ""), false, true);
                            anger.JetSelf.startAccountCheck(context);
                        }
                        finish();
                    }
                }
            });
        }
        exceptionDialog.show();
        exceptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (exceptionDialog != null) {
                    exceptionDialog.cancel();
                    exceptionDialog = null;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 is routed, and only results 1 and 2 reach the fragment of the current
        // tab: the list switches trade type and the pending view applies the order type.
        if (requestCode == 101 && resultCode == 1) {
            if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                orderListFragment.switchTradeType(1);
            } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                pendingOrderFragment.applyOrderType(1);
            }
        } else if (requestCode == 101 && resultCode == 2) {
            if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                orderListFragment.switchTradeType(2);
            } else if (currentTab.equals(resemble.StringCodec.decode("", ""))) {
                pendingOrderFragment.applyOrderType(2);
            }
        }

        // Checked apart from the request code, so a child that set 120 closes this screen as well,
        // chaining the close back through the stack.
        if (resultCode == 120) {
            finish();
        }
    }

    /**
     * Does nothing; event wiring is done in registerEvents.
     */
    @Override
    public void initEvents() {
    }
}
