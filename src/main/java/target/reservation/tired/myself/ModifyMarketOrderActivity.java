/*
 * Hosts the market-order modify fragment and relays its events into this screen's title, loading
 * indicator, handler and dialogs. initData reads the source page and product id from an intent
 * bundle extra. initView labels the back button by that source page, and buildArguments passes it
 * on to the fragment. initFragment reuses a tagged fragment or creates one whose callback feeds
 * results and alerts to the handler, tips to the title view, and load events to the loading
 * indicator. Order updates go to the fragment, and the two result callbacks open dialogs that
 * either resubmit the order or close the screen.
 */
package target.reservation.tired.myself;

import activity.OnViewClickListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import hyh.ph.bn.R;

public class ModifyMarketOrderActivity extends theme.BaseActivity {

    public soil.TradeResultDialog resultDialog;
    public incredible.TradeResultDialog confirmDialog;
    public wing.OrderModifyMarketFragment orderFragment;
    public int sourcePage;
    public int productId;
    public for_.Product product;


    /**
     * Hands the fragment the same bundle the intent carried, with sourcePage added under its own
     * key. sourcePage is set only by initData, so if this runs first the fragment receives the
     * field's default of 0.
     */
    public final Bundle buildArguments() {
        //得到extra
        Bundle extra=getIntent(). getBundleExtra(resemble.StringDecoder.decode("", ""));
        extra.putInt(resemble.StringDecoder.decode("", ""),sourcePage);

        return extra;
    }

    @Override
    public void initView() {
        super.initView();
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""), true, false);
        initTitleBar();
        // Source page 0, 1 and 2 pick the quote, chart and position labels for the back button.
        // Any other value leaves the left label as initTitleBar set it.
        if (sourcePage == 0) {
            titleBar.setLeftResource(art.ResourceUtil.getString(R.string.main_menu_item_quote));
        } else if (sourcePage == 1) {
            titleBar.setLeftResource(art.ResourceUtil.getString(R.string.main_menu_item_chart));
        } else if (sourcePage == 2) {
            titleBar.setLeftResource(art.ResourceUtil.getString(R.string.order_type_position));
        }
        titleBar.setAppTitle(R.string.order_type_modify_market);

        titleBar.setBtnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(int id) {
                // Only the left title button finishes the activity; clicks with any other id are
                // ignored.
                if (id == R.id.title_left_btn) {
                    finish();
                }
            }

        });
    }

    @Override
    public void initFragment() {
        pageTag = resemble.StringDecoder.decode("", "");
        fragmentTag = resemble.StringDecoder.decode("", "");
        // A fragment already held by the manager under this tag is reused. In that case
        // setArguments and setCallback below are skipped, so it keeps whatever arguments and
        // callback it already had.
        orderFragment = (wing.OrderModifyMarketFragment) mFM.findFragmentByTag(fragmentTag);
        if (orderFragment == null) {
            orderFragment = new wing.OrderModifyMarketFragment();
            orderFragment.setArguments(buildArguments());
            orderFragment.setCallback(new ship.BaseOrderFragment .OrderCallback() {
                @Override
                public void onResult(for_.DataObject errorInfo) {
                    // Results and alerts share pendingModel and differ only by the handler message
                    // (2 for a result, 3 for an alert). A second event arriving before the handler
                    // reads pendingModel overwrites the first.
                    pendingModel = errorInfo;
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onAlert(for_.DataObject errorInfo) {
                    pendingModel = errorInfo;
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onTip(String errorMsg) {
                    // The tip line is hidden for an empty message or when fragmentTag matches
                    // either decoded tag; otherwise it shows the message.
                    if ("".equals(errorMsg)
                            || fragmentTag == resemble.StringDecoder.decode("", "")
                            || fragmentTag == resemble.StringDecoder.decode("", "")) {
                        titleView.setVisibility(View.GONE);
                    } else {
                        titleView.setText(errorMsg);
                        titleView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadStart() {
                    // The spinner is skipped only when fragmentTag matches both decoded values;
                    // otherwise loading stays visible until onLoadFinish hides it.
                    if (fragmentTag == resemble.StringDecoder.decode("", "")
                            && fragmentTag == resemble.StringDecoder.decode("", "")) {
                        return;
                    }
                    showLoading(); // 显示加载中
                }

                @Override
                public void onLoadFinish() {
                    hideLoading(); // 隐藏加载中状态
                }
            });

        }
        // Runs for both the reused and the newly created fragment.
        showFragment(orderFragment);

    }

    @Override
    public void onStatusChanged(Boolean state) {
        super.onStatusChanged(state);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onOrderUpdated(for_.OrderInfo self) {
        super.onOrderUpdated(self);
        // The null check covers an update that arrives before initFragment has assigned the
        // fragment.
        if (orderFragment != null) {
            orderFragment.updateData(self);
        }
    }

    @Override
    public void refreshData() {
        if (orderFragment != null) {
            orderFragment.refresh();
        }
    }

    /**
     * 清理Dialog
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing fires each dialog's dismiss listener, which cancels it and clears its field.
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    @Override
    public void onResultMissing(for_.OrderInfo self) {
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""),false,true);
        // Only the first dialog button resubmits through the fragment; other buttons leave the
        // order alone.
        confirmDialog = new incredible.TradeResultDialog(context, self, new OnViewClickListener() {
            @Override
            public void onViewClick(int id) {
                if (id == R.id.tv_dialog_btn1) {
                    if (orderFragment !=null){
                        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""),false,false);
                        orderFragment .submitOrder();
                    }
                }
            }
        });
        confirmDialog.show();
        // Clearing the field on dismiss means onDestroy skips a dialog that is already gone, and
        // the next missing result builds a fresh one.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (confirmDialog!=null){
                    confirmDialog.cancel();
                    confirmDialog=null;
                }
            }
        });
    }

    @Override
    public void onResultReady(for_.OrderInfo self) {
        especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""),false,true);
        // Every click in this dialog, whatever its view id, is tracked and closes the activity.
        resultDialog = new soil.TradeResultDialog(context, self, new OnViewClickListener() {
            @Override
            public void onViewClick(int viewId) {
                especially.EventTracker.getInstance().track(resemble.StringDecoder.decode("", ""),false,true);
                finish();
            }
        });
        resultDialog.show();
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (resultDialog!=null){
                    resultDialog.cancel();
                    resultDialog=null;
                }
            }
        });
    }



    @Override
    public void initData() {
        if (getIntent()!=null){
            //得到extra
            Bundle extra=getIntent(). getBundleExtra(resemble.StringDecoder.decode("", ""));
            // Missing keys fall back to 0 for both the source page and the product id, and the
            // product is then looked up by that id.
            sourcePage=extra. getInt(resemble.StringDecoder.decode("", ""),0);
            productId=extra. getInt(resemble.StringDecoder.decode("", ""),0);
            product = glance.ProductManager.getInstance().getItem(productId);
        }

    }

}
