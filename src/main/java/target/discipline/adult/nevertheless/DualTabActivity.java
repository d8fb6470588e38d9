/*
 * Hosts two order-entry fragments behind a pair of top tabs, a MarketOrderCreateFragment on the
 * left and a TrustWithin on the right, and routes events and trade results between them and the
 * app's main activity. initData reads the launch bundle for the order id, source, style and text.
 * initViews builds the title and tab buttons, and initFragment opens the tab named by fragmentTag,
 * which onSaveInstanceState stores and initViews restores. Each tab's fragment is created once and
 * then reused, or taken from the fragment helper when one is already attached, and both get
 * arguments from buildArguments. Event-channel subscriptions keep eventState, ownerIndex, orderId
 * and the title current. onResultReady and onResultMissing each show one cached dialog whose
 * buttons may switch the main activity's tab, set result 120 and finish.
 */
package target.discipline.adult.nevertheless;

import activity.OnBtnClickListener;
import activity.OnViewClickListener;

import among.involve.olympic.maintenance.TrustWithin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import anger.Navigator;

import childbirth.digs.AppGlobals;

import conference.communication.apparently.MarketOrderCreateFragment;

import court.BaseFragment;

import especially.EventTracker;

import for_.OrderInfo;
import model.OrderModel;

import glance.OrderRepository;

import great.Receiver;

import hyh.ph.bn.R;

import idea.EventChannel;



import minister.ActivityRegistry;

import paint.educational.original.sake.MainActivity;

import recent.Icons;

import resemble.StringCodec;

import shake.UiScheduler;

import ship.BaseOrderFragment;

import shoe.LogUtil;


import theme.BaseActivity;

import three.BitmapLoader;

public class DualTabActivity extends BaseActivity {
    /**
     * Tag used by this class's LogUtil.logTagged calls.
     */
    public String logTag = StringCodec.decode("", "");
    /**
     * Last integer received on the first event channel in registerEvents, and -1 until one
     * arrives. It is written into each dialog's model, and in onResultMissing the values 1, 2 and
     * 3 send the second button to the account check.
     */
    public int eventState = -1;
    public String extraText = "";
    /**
     * Appended to the OrderModel channel key in registerEvents, so only updates for this target
     * arrive. It is also passed to openAlthoughProportion.
     */
    public String targetId = StringCodec.decode("", "");
    /**
     * Taken from the order model in initData and refreshed on each OrderModel event; passed to
     * openAlthoughProportion from the title click.
     */
    public int ownerIndex = 0;
    public String pageName = "";
    public int source;
    public int displayStyle;
    /**
     * When true, the dialogs' close and second buttons only track and finish, without switching
     * the main activity's tab or setting result 120. It is also written into the result dialog's
     * model.
     */
    public boolean openedExternally;

    /**
     * Each tab fragment stays null until its tab is first shown or found attached, so callers that
     * may run earlier check for null.
     */
    public MarketOrderCreateFragment leftFragment;
    public TrustWithin rightFragment;

    /**
     * At most one of each dialog is cached. The dismiss listeners clear these fields, so the next
     * result builds a new dialog from the new model.
     */
    public soil.TradeResultDialog resultDialog;
    public incredible.TradeResultDialog actionDialog;

    @Override
    public void initViews() {
        super.initViews();
        // On recreation, takes back the tab tag written by onSaveInstanceState, so initFragment
        // can reopen the same tab.
        if (savedInstanceState != null) {
            fragmentTag = savedInstanceState.getString(StringCodec.decode("", ""));
        }
        updateSubscriptions();
        titleBar.setAppTitle(OrderRepository.getInstance().getProductName(dataModel));
        titleBar.appTitleText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.jkh_pro_arraw_down,0);
        titleBar.setRightBitmap(BitmapLoader.load(this, Icons.titleRight),0);
        tabTitle.setVisibility(View.VISIBLE);
        // Each tab button records a tracking event and then shows its tab; any other id is
        // ignored.
        tabTitle.setBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                if (btnId == R.id.main_top_left_tab) {
                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, false);
                    showLeftTab();
                } else if (btnId == R.id.main_top_right_tab) {
                    System.currentTimeMillis();
                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, false);
                    showRightTab();
                    System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Delivered on the UI scheduler, so eventState is only written on that thread.
        // addSubscription keeps the handle alongside the activity's other subscriptions.
        addSubscription(EventChannel.getInstance().observe(StringCodec.decode("", ""), Integer.class).deliverOn(UiScheduler.get()).listen(
                new Receiver<Integer>() {
                    @Override
                    public void receive(Integer integer) throws Exception {
                        LogUtil.logTagged(logTag, StringCodec.decode("", "") + integer);
                        eventState = integer;
                    }
                }));
        // observeLatest keyed with targetId. Each OrderModel first updates ownerIndex and the
        // title, then refreshes the fragments.
        addSubscription(EventChannel.getInstance().observeLatest(StringCodec.decode("", "") + targetId, OrderModel.class).deliverOn(UiScheduler.get()).listen(new Receiver<OrderModel>() {
            @Override
            public void receive(OrderModel model) throws Exception {
                ownerIndex = model.getInt(StringCodec.decode("", ""));
                // updateTitle also replaces orderId from the model, so it must run before the
                // fragment refresh below, which reads orderId to fetch the new quote and data.
                updateTitle(model);
                updateSubscriptions();
                // A fragment not yet created is skipped here. When it is built later,
                // buildArguments hands it the updated orderId.
                if (leftFragment != null) {
                    leftFragment.changeProduct(glance.ProductManager.getInstance().getQuote(orderId));
                }
                if (rightFragment != null) {
                    rightFragment.bindModel(glance.JetSelf.chopinesque().lappish(orderId));
                }
            }
        }));
    }

    @Override
    public void initFragment() {
        // TextUtils.isEmpty covers both null and "", so a fresh launch without saved state opens
        // the left tab. The one tag compared here also opens the left tab, and any other tag opens
        // the right.
        if (TextUtils.isEmpty(fragmentTag) || fragmentTag.equals(StringCodec.decode("", ""))) {
            tabTitle.selectTab(R.id.main_top_left_tab);
            showLeftTab();
        }else{
            tabTitle.selectTab(R.id.main_top_right_tab);
            showRightTab();
        }
    }

    @Override
    public void onTitleClick(int btnId) {
        // Opens the order page with two values read from the repository's model. Nothing happens
        // when the repository has no order for orderId.
        if (btnId == R.id.title_right_btn) {
            OrderModel model = OrderRepository.getInstance().findOrder(orderId);
            if (model != null) {
                Navigator.openOrderPage(context, model.getInt(StringCodec.decode("", "")), model.getInt(StringCodec.decode("", "")), 5, null);
            }
        } else if (btnId == R.id.app_title) {
            BaseFragment currentFragment = this.currentFragment;
            // Opens openAlthoughProportion only when the current fragment is one of the two tab
            // types. A null or other fragment falls through with no action.
            if (currentFragment == null || !(currentFragment instanceof MarketOrderCreateFragment)) {
                if (currentFragment != null && (currentFragment instanceof TrustWithin)) {
                    anger.JetSelf.openAlthoughProportion(context, targetId, orderId, ownerIndex);
                }
            } else {
                anger.JetSelf.openAlthoughProportion(context, targetId, orderId, ownerIndex);
            }
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // The launching intent must carry this bundle; every value below is read from it, with
            // 0 as the default for source and orderId.
            Bundle bundleExtra2 = getIntent().getBundleExtra(StringCodec.decode("", ""));
            source = bundleExtra2.getInt(StringCodec.decode("", ""), 0);
            orderId = bundleExtra2.getInt(StringCodec.decode("", ""), 0);
            // dataModel is null when the repository lacks the order; ownerIndex then keeps its
            // value of 0.
            dataModel = OrderRepository.getInstance().findOrder(orderId);
            // defaultLimit is 14 when the intent has no such extra.
            defaultLimit = getIntent().getIntExtra(StringCodec.decode("", ""), 14);
            if(dataModel != null && dataModel.has(StringCodec.decode("", ""))){
                ownerIndex = dataModel.getInt(StringCodec.decode("", ""));
            }
            displayStyle = bundleExtra2.getInt(StringCodec.decode("", ""));
            extraText = bundleExtra2.getString(StringCodec.decode("", ""));
            openedExternally = bundleExtra2.getBoolean(StringCodec.decode("", ""));
            LogUtil.logTagged(logTag, StringCodec.decode("", "") + orderId + StringCodec.decode("", "") + source + StringCodec.decode("", "") + defaultLimit);
        }
    }

    public void showRightTab() {
        // The tag is set before the lookup, so the lookup, the fragment callbacks and
        // onSaveInstanceState all see the new tab.
        pageName = StringCodec.decode("", "");
        fragmentTag = StringCodec.decode("", "");
        // reuse the fragment already attached under this tag, if any
        TrustWithin attached = (TrustWithin) fragmentHelper.findFragment(fragmentTag);
        // A fragment the helper already holds under the tag replaces the field. Otherwise the
        // cached field is reused, and a new fragment is built only when both are absent.
        if (attached == null) {
            if (rightFragment == null) {
                createRightFragment();
            }
        } else {
            rightFragment = attached;
        }
        showFragment(rightFragment);
    }

    public void showLeftTab() {
        System.currentTimeMillis();
        // Mirrors showRightTab for the left tab: tag first, then reuse of an attached or cached
        // fragment, and creation only when neither exists.
        pageName = StringCodec.decode("", "");
        fragmentTag = StringCodec.decode("", "");
        // reuse the fragment already attached under this tag, if any
        MarketOrderCreateFragment attached = (MarketOrderCreateFragment) fragmentHelper.findFragment(fragmentTag);
        if (attached == null) {
            if (leftFragment == null) {
                createLeftFragment();
            }
        } else {
            leftFragment = attached;
        }
        showFragment(leftFragment);
        System.currentTimeMillis();
    }

    @Override
    public void refreshData() {

    }

    public void updateTitle(OrderModel model) {
        // Does nothing when the title bar or model is null. Otherwise it also changes orderId,
        // which later title clicks, fragment refreshes and buildArguments read.
        if (titleBar != null && model != null) {
            titleBar.setAppTitle(OrderRepository.getInstance().getProductName(model));
            orderId = model.getInt(StringCodec.decode("", ""));
        }
    }

    @Override
    public void onResultReady(OrderInfo model) {
        EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
        // eventState is written into the model before the dialog is built. When a dialog is
        // already cached, that dialog is shown again instead of being rebuilt from this model.
        model.putInt(StringCodec.decode("", ""),eventState);
        if(resultDialog == null){
            model.putBoolean(StringCodec.decode("", ""), openedExternally);
            resultDialog = new soil.TradeResultDialog(context, model, new OnViewClickListener() {
                @Override
                public void onViewClick(int btnId) {
                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, false);
                    // Close button. Unless opened externally, it switches the main activity to the
                    // tab that matches fragmentTag and sets result 120. It finishes in both cases.
                    if (btnId == R.id.icon_view_close) {
                        EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                        LogUtil.logTagged(logTag, fragmentTag + StringCodec.decode("", "") + openedExternally);
                        if (!openedExternally) {
                            // The main activity is looked up by its simple class name plus
                            // AppGlobals.mainNum. When it is not registered, the tab switch is
                            // skipped, but the result and finish still happen.
                            MainActivity complicatedOwnActivity = (MainActivity) ActivityRegistry.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    complicatedOwnActivity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    complicatedOwnActivity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);
                        }else{
                            EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (btnId == R.id.tv_dialog_btn2) {
                        if (!openedExternally) {
                            MainActivity complicatedOwnActivity2 = (MainActivity)ActivityRegistry.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity2 != null) {
                                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity2.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity2 != null) {
                                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity2.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            }

                            setResult(120);
                        }else{
                            EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                        }
                        finish();
                    } else if (btnId == R.id.tv_dialog_btn1) {
                        MainActivity complicatedOwnActivity3 = (MainActivity) ActivityRegistry.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                        if (fragmentTag.equals(StringCodec.decode("", ""))) {
                            if (complicatedOwnActivity3 != null) {
                                EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                complicatedOwnActivity3.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                            }
                        } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                            if (complicatedOwnActivity3 != null) {
                                EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                complicatedOwnActivity3.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                            }
                        }
                        setResult(120);
                        finish();
                    }
                }
            });
        }
        resultDialog.show();
        // The listener is set again on each call. On dismiss it cancels the dialog and clears the
        // field, so a later result builds a fresh dialog.
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (resultDialog != null) {
                    resultDialog.cancel();
                    resultDialog = null;
                }
            }
        });
        // Hides the tip line that onTip may have shown.
        titleView.setVisibility(View.GONE);
    }

    @Override
    public void onResultMissing(final OrderInfo model) {
        EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
        // As in onResultReady, eventState goes into the model, and an existing dialog is reused
        // rather than rebuilt.
        model.putInt(StringCodec.decode("", ""),eventState);
        if (actionDialog == null) {
            actionDialog = new incredible.TradeResultDialog(context, model, new OnViewClickListener() {
                @Override
                public void onViewClick(int btnId) {
                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, false);
                    LogUtil.logTagged(logTag, fragmentTag + StringCodec.decode("", "") + openedExternally);
                    // Close button, with the same outcome as in onResultReady: switch the tab and
                    // set 120 unless opened externally, then finish.
                    if (btnId == R.id.icon_view_close) {
                        if (!openedExternally) {
                            MainActivity complicatedOwnActivity = (MainActivity)ActivityRegistry.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                if (complicatedOwnActivity != null) {
                                    EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                    complicatedOwnActivity.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                }
                            }
                            setResult(120);

                        } else {
                            EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);

                        }
                        finish();
                    } else if (btnId == R.id.tv_dialog_btn1) {
                        EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                        if (fragmentTag.equals(StringCodec.decode("", ""))) {
                            if (leftFragment != null) {
                                leftFragment.requestStatusChange();
                            }
                        } else {
                            if (rightFragment != null) {
                                rightFragment.requestStatusChange();
                            }
                        }


                    } else if (btnId == R.id.tv_dialog_btn2) {
                        // only records of type 39 are handled by this button
                        if (model.getInt(StringCodec.decode("", "")) == 39) {
                            // Example: eventState 2 starts the account check and finishes without
                            // result 120. eventState -1, meaning no event yet, takes the else
                            // branch, which switches the tab, sets 120 and finishes.
                            MainActivity complicatedOwnActivity2 = (MainActivity)ActivityRegistry.find(MainActivity.class.getSimpleName() + AppGlobals.mainNum);
                            if(eventState == 1 || eventState == 2 || eventState == 3) {
                                EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                anger.JetSelf.startAccountCheck(context);
                            }else{
                                if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                    if (complicatedOwnActivity2 != null) {
                                        EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                        complicatedOwnActivity2.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                    }
                                } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                                    if (complicatedOwnActivity2 != null) {
                                        EventTracker.getInstance().track(StringCodec.decode("", ""), false, true);
                                        complicatedOwnActivity2.switchTab(StringCodec.decode("", ""), StringCodec.decode("", ""));
                                    }
                                }
                                setResult(120);
                            }
                            finish();
                        }
                    }
                }
            });
        }
        actionDialog.show();
        actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (actionDialog != null) {
                    actionDialog.cancel();
                    actionDialog = null;
                }
            }
        });
    }

    @Override
    public void onOrderUpdated(OrderInfo model) {
        // Forwards the update to every fragment that exists, whether or not its tab is visible.
        if (leftFragment != null) {
            leftFragment.onOrderChanged(model);
        }
        if (rightFragment != null) {
            rightFragment.onOrderChanged(model);
        }
    }

    /**
     * Final, so subclasses change the fragment through newLeftFragment instead. The callback ties
     * the fragment's loading, tip and order events to this activity's loading view, titleView and
     * handler.
     */
    public final void createLeftFragment() {
        leftFragment = newLeftFragment();
        leftFragment.setArguments(buildArguments());
        leftFragment.setCallback(new BaseOrderFragment.OrderCallback() {
            @Override
            public void onLoadStart() {
                if (fragmentTag.equals(StringCodec.decode("", "")) && fragmentTag.equals(StringCodec.decode("", ""))) {
                    return;
                }
                // Shows the loading view for the fragment's request; onLoadFinish hides it.
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                hideLoading();
            }

            @Override
            public void onTip(String s) {
                // A non-empty tip is shown in titleView only when fragmentTag matches neither
                // compared tag. An empty tip, or one of those tags, hides the view.
                if (!"".equals(s) && !fragmentTag.equals(StringCodec.decode("", "")) && !fragmentTag.equals(StringCodec.decode("", ""))) {
                    titleView.setText(s);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOrderUpdated(OrderModel model) {
                LogUtil.log(StringCodec.decode("", ""));
                // pendingModel is set before the message is posted, so it is in place when the
                // handler processes what 2.
                pendingModel = model;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onOrderLoaded(OrderModel model) {
                LogUtil.log(StringCodec.decode("", ""));
                // Marks the screen idle and clears refreshing before posting what 3. The right
                // tab's callback does not clear refreshing.
                idle = true;
                refreshing = false;
                pendingModel = model;
                handler.sendEmptyMessage(3);
            }
        });
    }

    /**
     * Public and non-final, so a subclass can supply a different left fragment while
     * createLeftFragment stays the same.
     */
    public MarketOrderCreateFragment newLeftFragment() {
        return new MarketOrderCreateFragment();
    }

    public final void createRightFragment() {
        rightFragment = newRightFragment();
        rightFragment.setArguments(buildArguments());
        // Same wiring as the left callback, except onOrderLoaded leaves refreshing untouched and
        // nothing is logged.
        rightFragment.setCallback(new BaseOrderFragment.OrderCallback() {
            @Override
            public void onLoadStart() {
                if (fragmentTag.equals(StringCodec.decode("", "")) && fragmentTag.equals(StringCodec.decode("", ""))) {
                    return;
                }
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                hideLoading();

            }

            @Override
            public void onTip(String s) {
                if (!"".equals(s) && !fragmentTag.equals(StringCodec.decode("", "")) && !fragmentTag.equals(StringCodec.decode("", ""))) {
                    titleView.setText(s);
                    titleView.setVisibility(View.VISIBLE);
                } else {
                    titleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOrderUpdated(OrderModel model) {
                pendingModel = model;
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onOrderLoaded(OrderModel model) {
                idle = true;
                pendingModel = model;
                handler.sendEmptyMessage(3);

            }
        });

    }

    /**
     * Override point for the right tab's fragment, as newLeftFragment is for the left.
     */
    public TrustWithin newRightFragment() {
        return new TrustWithin();
    }

    /**
     * Tells each created fragment it is hidden; fragments not yet built are skipped.
     */
    public void onFragmentsHidden() {
        if(leftFragment != null) {
            leftFragment.onHiddenChanged(true);
        }
        if (rightFragment != null) {
            rightFragment.onHiddenChanged(true);
        }
    }


    public final Bundle buildArguments() {
        // Writes the current orderId, displayStyle and extraText into the launch bundle and
        // returns it. Each fragment therefore gets the values current when it is created. For
        // example, a right fragment built after an OrderModel event changed orderId receives the
        // new id.
        Bundle bundleExtra = getIntent().getBundleExtra(StringCodec.decode("", ""));
        bundleExtra.putInt(StringCodec.decode("", ""), orderId);
        bundleExtra.putInt(StringCodec.decode("", ""), displayStyle);
        bundleExtra.putString(StringCodec.decode("", ""), extraText);
        return bundleExtra;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with result 1 or 2 passes that number to the current tab's fragment:
        // switchTradeType on the left, applyOrderType on the right. Tab tags other than the two
        // compared are ignored.
        if (requestCode == 101 && resultCode == 1) {
            if (fragmentTag.equals(StringCodec.decode("", ""))) {
                leftFragment.switchTradeType(1);
            } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                rightFragment.applyOrderType(1);
            }
        } else if (requestCode == 101 && resultCode == 2) {
            if (fragmentTag.equals(StringCodec.decode("", ""))) {
                leftFragment.switchTradeType(2);
            } else if (fragmentTag.equals(StringCodec.decode("", ""))) {
                rightFragment.applyOrderType(2);
            }
        }

        // result code 120 closes this screen as well
        if(resultCode == 120){
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // Saves the current tab tag so initViews can restore it and initFragment can reopen
            // that tab after recreation.
            outState.putString(StringCodec.decode("", ""), fragmentTag);
            LogUtil.log(StringCodec.decode("", "") + fragmentTag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still open and drops the reference, so neither outlives the
        // activity.
        if(resultDialog != null){
            resultDialog.dismiss();
            resultDialog = null;
        }
        if(actionDialog != null){
            actionDialog.dismiss();
            actionDialog = null;
        }
    }
}
