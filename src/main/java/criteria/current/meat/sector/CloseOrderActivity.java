package criteria.current.meat.sector;

import activity.OnBtnClickListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import anger.SettingManager;

import become.StatusBarHelper;

import childbirth.digs.MainConfig;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

public class CloseOrderActivity extends theme.BaseOrderActivity {
    public article.KlineFragment klineFragment;
    public impose.OrderContentFragment contentFragment;
    public soil.CloseOrderDialog confirmDialog;
    public incredible.OrderTipDialog tipDialog;
    public FrameLayout klineContainer;

    @Override
    public void showCloseDialog(for_.DataModel tmpOrder) {
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);
        confirmDialog = new soil.CloseOrderDialog(activityContext, tmpOrder, new OnBtnClickListener() {

            @Override
            public void onBtnClick(int btnId) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, false);
                if (btnId == R.id.icon_view_close) {
                    especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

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
    public void onTurnToBuy(Boolean turnToBuy) {
        if (klineFragment != null) {
            klineFragment.setTurnToBuy(turnToBuy);
        }
    }

    @Override
    public void onOrderUpdated(for_.DataModel tmpOrder) {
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
        klineFragment = article.KlineFragment.newInstance(kind,config,true);

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        fragmentTransaction = fragmentManager.shamoy();

        if (fragmentManager.tergiversate(tag) == null && !klineFragment.isAdded()) {
            try {
                fragmentTransaction.munich(R.id.klineFragment, klineFragment, tag);
            } catch (IllegalStateException e) {

            }
        }

        fragmentTransaction.intersexuality(klineFragment);
        fragmentTransaction.interrogator();
        klineContainer.setVisibility(View.VISIBLE);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    @Override
    public void refreshContent() {
        if (contentFragment != null) {
            contentFragment.refresh();
        }
    }

    @Override
    public void initContentFragment() {
        listTag = resemble.StringDecoder.decode("", "");
        fragmentTag = resemble.StringDecoder.decode("", "");
        contentFragment = (impose.OrderContentFragment)fragmentManager.tergiversate(fragmentTag);
        if (contentFragment == null) {
            contentFragment = new impose.OrderContentFragment();

            contentFragment.setArguments(intentBundle());
            contentFragment.setCallback(new ship.OrderContentContract.Callback() {

                @Override
                public void onOrderLoaded(for_.DataModel tmpOrder) {
                    presenter.getModel().setOrder(tmpOrder);
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onRefreshed(for_.DataModel tmpOrder) {
                    refreshing = false;
                    presenter.getModel().setOrder(tmpOrder);
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onLoadingEnd() {
                    hideLoading();
                }

                @Override
                public void onLoadingStart() {
                    if (fragmentTag == resemble.StringDecoder.decode("", "")
                            && fragmentTag == resemble.StringDecoder.decode("", "")) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void onMessage(String info) {
                    if ("".equals(info)
                            || (fragmentTag == resemble.StringDecoder.decode("", "")
                            || fragmentTag == resemble.StringDecoder.decode("", ""))) {
                        messageText.setVisibility(View.GONE);
                    } else {
                        messageText.setText(info);
                        messageText.setVisibility(View.VISIBLE);
                    }
                }

            });

        }
        switchFragment(contentFragment);
    }

    @Override
    public void initView() {
        super.initView();
        if (SettingManager.getInstance().isKlineEnabled()) {
            klineContainer = (FrameLayout) findViewById(R.id.klineFragment);
        }

        setupViews();

        if (position == 0) {
            titleBar.setLeftResource(art.ResUtils.getString(R.string.main_menu_item_quote));
        } else if (position == 1) {
            titleBar.setLeftResource(art.ResUtils.getString(R.string.main_menu_item_chart));
        } else if (position == 2) {
            titleBar.setLeftResource(art.ResUtils.getString(R.string.order_type_position));
        }
        titleBar.setAppTitle(R.string.order_type_close_market);

        titleBar.setBackgroundColor(getResources().getColor(R.color.color_a));
    }

    @Override
    public void showTipDialog(for_.DataModel tmpOrder) {
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);
        tipDialog = new incredible.OrderTipDialog(activityContext, tmpOrder, new OnBtnClickListener() {
            @Override
            public void onBtnClick(int btnId) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, false);
                if (btnId == R.id.tv_dialog_btn1) {
                    if (contentFragment != null) {
                        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), false, true);

                        contentFragment.confirmOrder();
                    }
                }
            }
        });
        tipDialog.show();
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
    public void initIntentData() {
        super.initIntentData();
        if (getIntent() != null) {
            Intent intent = getIntent();
            Bundle bundle = intent.getBundleExtra(resemble.StringDecoder.decode("", ""));
            position = bundle.getInt(resemble.StringDecoder.decode("", ""), 0);
            kind = bundle.getInt(resemble.StringDecoder.decode("", ""), 0);
            product = glance.ProductManager.getInstance().getProduct(kind);
        }
    }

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
    public void release() {
        super.release();
    }

    @Override
    public void initStatusBar() {
        StatusBarHelper.with(this).statusBarColor(R.color.color_a).fitsSystemWindows(true).darkFont(true).apply();
    }
}
