/*
 * Hosts the close-at-market order screen. initIntent reads the position, kind and product from the
 * intent bundle, initView prepares the optional chart container and the title bar, initFragment
 * creates or reuses the order fragment with that same bundle, and initData adds the chart
 * fragment. Order callbacks from the fragment store the order in pendingModel and post handler
 * messages. onResultReady and onResultMissing open result dialogs: the first leaves the screen
 * through a main activity tab switch, and the second lets the user resubmit. Both dialogs are kept
 * in fields so onDestroy can dismiss any that are still open.
 */
package criteria.current.meat.sector;

import activity.OnDialogClickListener;
import activity.OnViewClickListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import anger.FeatureSwitch;

import become.StatusBarHelper;

import childbirth.digs.MainConfig;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

public class CloseOrderActivity extends theme.BaseActivity {
    /**
     * Created only when the chart container exists; while it is null, onStatusChanged does
     * nothing.
     */
    public article.OrderTopKlineFragment klineFragment;
    public impose.OrderCloseMarketFragment contentFragment;
    public soil.TradeResultDialog confirmDialog;
    public incredible.TradeResultDialog tipDialog;
    /**
     * Found only while the chart feature switch is on; if it stays null, showKlineFragment returns
     * early.
     */
    public FrameLayout klineContainer;
    /**
     * Origin index read from the bundle, defaulting to 0; the values 0, 1 and 2 choose the title
     * bar's left label.
     */
    public int position;
    public int kind;
    public int config;
    public for_.Product product;

    @Override
    public void onResultReady(for_.OrderInfo tmpOrder) {
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);
        // All three buttons do the same work: switch the main activity's tab if that activity is
        // still on the ActivityStack, set result code 120 for the caller, and finish.
        confirmDialog = new soil.TradeResultDialog(context, tmpOrder, new OnViewClickListener() {

            @Override
            public void onViewClick(int btnId) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, false);
                if (btnId == R.id.icon_view_close) {
                    especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

                    // The main activity is looked up under its simple class name plus
                    // MainConfig.mainNum; a null result skips the tab switch, but the screen still
                    // finishes.
                    MainActivity goldenactivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                    if(goldenactivity != null){
                        goldenactivity.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    }
                    setResult(120);
                    finish();
                } else if (btnId == R.id.tv_dialog_btn1) {
                    especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

                    MainActivity goldenactivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                    if(goldenactivity != null){
                        goldenactivity.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    }
                    setResult(120);
                    finish();
                } else if (btnId == R.id.tv_dialog_btn2) {
                    especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

                    MainActivity goldenactivity = (MainActivity) minister.ActivityStack.find(MainActivity.class.getSimpleName() + MainConfig.mainNum);
                    if(goldenactivity != null){
                        goldenactivity.switchTab(resemble.StringDecoder.decode("", ""), resemble.StringDecoder.decode("", ""));
                    }
                    setResult(120);
                    finish();
                }

            }
        });
        confirmDialog.show();
        // Clearing the field on dismiss stops onDestroy from dismissing this dialog again and lets
        // the next result create a fresh dialog.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmDialog != null) {
                    confirmDialog.cancel();
                    confirmDialog = null;
                }
            }
        });
    }

    @Override
    public void onStatusChanged(Boolean turnToBuy) {
        if (klineFragment != null) {
            klineFragment.setLoadingState(turnToBuy);
        }
    }

    @Override
    public void onOrderUpdated(for_.OrderInfo tmpOrder) {
        // Base handling runs first, then the order fragment receives the updated order.
        super.onOrderUpdated(tmpOrder);
        if (contentFragment != null) {
            contentFragment.updateOrder(tmpOrder);
        }
    }

    /**
     * 展示K线
     */
    public final void showKlineFragment() {
        if (klineContainer == null) {
            return;
        }
        String tag = resemble.StringDecoder.decode("", "");
        // A new chart instance is built on every call, with kind, config and the flag true.
        klineFragment = article.OrderTopKlineFragment.newInstance(kind,config,true);

        if (mFM == null) {
            mFM = getSupportFragmentManager();
        }

        mFT = mFM.beginTransaction();

        // The fragment is added under the tag only when no fragment already holds that tag and
        // this instance is not yet added; an IllegalStateException from add is swallowed, and show
        // and commit still run.
        if (mFM.findFragmentByTag(tag) == null && !klineFragment.isAdded()) {
            try {
                mFT.add(R.id.klineFragment, klineFragment, tag);
            } catch (IllegalStateException e) {

            }
        }

        mFT.show(klineFragment);
        mFT.commit();
        klineContainer.setVisibility(View.VISIBLE);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any dialog still open is dismissed so it does not outlive the activity.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void refreshData() {
        if (contentFragment != null) {
            contentFragment.refreshAccount();
        }
    }

    @Override
    public void initFragment() {
        pageTag = resemble.StringDecoder.decode("", "");
        fragmentTag = resemble.StringDecoder.decode("", "");
        // mFM must already be set at this point; a fragment found under fragmentTag is reused as
        // it is, without new arguments or a new callback.
        contentFragment = (impose.OrderCloseMarketFragment)mFM.findFragmentByTag(fragmentTag);
        if (contentFragment == null) {
            contentFragment = new impose.OrderCloseMarketFragment();

            // Gets the same bundle that initIntent read, through intentBundle.
            contentFragment.setArguments(intentBundle());
            contentFragment.setCallback(new ship.BaseOrderFragment.OrderCallback() {

                @Override
                public void onOrderLoaded(model.OrderModel tmpOrder) {
                    // Both loaded and updated orders are stored in pendingModel and posted as
                    // handler messages 2 and 3; an update also clears the refreshing flag.
                    pendingModel = tmpOrder;
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onOrderUpdated(model.OrderModel tmpOrder) {
                    refreshing = false;
                    pendingModel = tmpOrder;
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onLoadFinish() {
                    hideLoading();
                }

                @Override
                public void onLoadStart() {
                    if (fragmentTag == resemble.StringDecoder.decode("", "")
                            && fragmentTag == resemble.StringDecoder.decode("", "")) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void onTip(String info) {
                    // An empty tip, or either tag match, hides titleView; any other text is shown
                    // in it.
                    if ("".equals(info)
                            || (fragmentTag == resemble.StringDecoder.decode("", "")
                            || fragmentTag == resemble.StringDecoder.decode("", ""))) {
                        titleView.setVisibility(View.GONE);
                    } else {
                        titleView.setText(info);
                        titleView.setVisibility(View.VISIBLE);
                    }
                }

            });

        }
        showFragment(contentFragment);
    }

    @Override
    public void initView() {
        super.initView();
        if (FeatureSwitch.getInstance().isChartEnabled()) {
            klineContainer = (FrameLayout) findViewById(R.id.klineFragment);
        }

        initTitleBar();

        // Any position other than 0, 1 or 2 leaves the left label as initTitleBar set it.
        if (position == 0) {
            titleBar.setLeftResource(art.ResUtils.getString(R.string.main_menu_item_quote));
        } else if (position == 1) {
            titleBar.setLeftResource(art.ResUtils.getString(R.string.main_menu_item_chart));
        } else if (position == 2) {
            titleBar.setLeftResource(art.ResUtils.getString(R.string.order_type_position));
        }
        titleBar.setAppTitle(R.string.order_type_close_market);

        // Same colour resource as the status bar set in initStatusBar.
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_a));
    }

    @Override
    public void onResultMissing(for_.OrderInfo tmpOrder) {
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);
        // Any button press is tracked, but only the first button acts, resubmitting the order
        // through the content fragment when it exists.
        tipDialog = new incredible.TradeResultDialog(context, tmpOrder, new OnDialogClickListener() {
            @Override
            public void onClick(int btnId) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, false);
                if (btnId == R.id.tv_dialog_btn1) {
                    if (contentFragment != null) {
                        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

                        contentFragment.submitOrder();
                    }
                }
            }
        });
        tipDialog.show();
        // Cleared on dismiss for the same reason as confirmDialog.
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (tipDialog != null) {
                    tipDialog.cancel();
                    tipDialog = null;
                }
            }
        });
    }

    @Override
    public void initIntent() {
        super.initIntent();
        // The bundle must be present, since getInt is called on it without a check; a missing
        // position or kind reads as 0, and the product is looked up by kind.
        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra(resemble.StringDecoder.decode("", ""));
            position = bundle.getInt(resemble.StringDecoder.decode("", ""), 0);
            kind = bundle.getInt(resemble.StringDecoder.decode("", ""), 0);
            product = glance.ProductManager.getInstance().getItem(kind);
        }
    }

    /**
     * Re-reads the same bundle extra as initIntent; getBundleExtra returns null when that extra is
     * absent.
     */
    public final Bundle intentBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(resemble.StringDecoder.decode("", ""));
        return bundle;
    }

    @Override
    public void initData() {
        showKlineFragment();
    }

    @Override
    public void initStatusBar() {
        // Status bar uses color_a with dark icons, matching the title bar background set in
        // initView.
        StatusBarHelper.with(this).statusBarColor(R.color.color_a).fitsSystemWindows(true).darkFont(true).apply();
    }
}
