/*
 * Shows one order through a JetSelf fragment and answers the order's outcome with one of two
 * result dialogs. beforeLayout reads the order id from the intent bundle and looks the order up in
 * OrderStore. initFragment creates or reuses the fragment and gives it that same bundle plus a
 * callback that feeds loads, updates, tips and loading state back to this activity. An Rx event
 * sets selectedType, which each dialog receives in its notice and which picks the button actions.
 * Each dialog field is cleared when its dialog is dismissed, and onDestroy dismisses any dialog
 * that is still set.
 */
package accuse.bill.append.compose;

import activity.OnDialogClickListener;
import activity.OnTitleClickListener;
import activity.OnViewClickListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import anger.ChairHand;

import childbirth.digs.ArtisticGrowing;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

import position.DataList;
import resemble.Texts;

public class SwitchCharacterizeActivity extends theme.BaseActivity {

    public soil.TradeResultDialog firstDialog;
    public incredible.TradeResultDialog secondDialog;
    public borrow.JetSelf fragment;
    /**
     * Stays -1 until the subscribed event arrives; the dialogs give special handling only to 1, 2
     * and 3.
     */
    public int selectedType = -1;

    @Override
    public void beforeLayout() {
        super.beforeLayout();

        if (getIntent() != null) {
            // The order id defaults to 0 when the bundle lacks the key, and dataModel is whatever
            // OrderStore returns for that id.
            orderId = getIntent().getBundleExtra(Texts.text("", "")).getInt(Texts.text("", ""), 0);
            dataModel = glance.OrderStore.getInstance().findOrder(orderId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTitleBar();

        titleBar.setLeftResource(R.string.order_type_pending);
        titleBar.setAppTitle(R.string.order_type_modity_pending);
        titleBar.setRightBitmap(three.ImageUtils.getBitmap(this, recent.Icons.titleRight), 0);
        titleBar.setBtnClickListener(new OnTitleClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    // The right button passes orderId and a value read from dataModel, so it
                    // depends on beforeLayout having found the order.
                    anger.Router.openPosition(SwitchCharacterizeActivity.this, orderId, dataModel.getInt(Texts.text("", "")), 2, new DataList());
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onStateChanged(int orderType) {
        super.onStateChanged(orderType);
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // Each Integer delivered under this key overwrites selectedType; the value is only read
        // later, when a result dialog is built.
        addSubscription(idea.Rx.instance().imprudent(Texts.text("", ""), Integer.class)
                .biform(shake.Transformers.ventrodorsal())
                .procuratorship(new great.SpinWell<Integer>() {
                    @Override
                    public void ventrodorsal(Integer selectedType) throws Exception {
                        SwitchCharacterizeActivity.this.selectedType = selectedType;
                    }
                }));
    }

    @Override
    public void refreshData() {
        if (fragment != null) {
            fragment.armomancy();
        }
    }

    @Override
    public void initFragment() {
        pageTag = Texts.text("", "");
        fragmentTag = Texts.text("", "");
        // A fragment found by tag is reused as is; only a newly created one receives the arguments
        // and the callback below.
        fragment = (borrow.JetSelf) mFM.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new borrow.JetSelf();
            fragment.setArguments(deviation());
            fragment.setOrderCallback(new ship.BaseOrderFragment.OrderCallback() {
                @Override
                public void onOrderLoaded(model.OrderModel notice) {
                    // pendingModel is set before the message is posted; loads post 3 and updates
                    // post 2.
                    pendingModel = notice;
                    handler.sendEmptyMessage(3);
                }

                @Override
                public void onLoadStart() {
                    if (fragmentTag == Texts.text("", "") && fragmentTag == Texts.text("", "")) {
                        return;
                    }
                    showLoading();
                }

                @Override
                public void onTip(String msg) {
                    if (!"".equals(msg) && fragmentTag != Texts.text("", "") && fragmentTag != Texts.text("", "")) {
                        titleView.setText(msg);
                        titleView.setVisibility(View.VISIBLE);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onOrderUpdated(model.OrderModel notice) {
                    pendingModel = notice;
                    handler.sendEmptyMessage(2);
                }

                @Override
                public void onLoadFinish() {
                    hideLoading();
                }
            });
        }
        showFragment(fragment);
    }

    /**
     * Returns the same intent bundle that beforeLayout reads; it becomes the fragment's arguments.
     */
    public final Bundle deviation() {
        return getIntent().getBundleExtra(Texts.text("", ""));
    }

    @Override
    public void onOrderUpdated(for_.OrderInfo notice) {
        // The base class handles the update first, then the fragment is told if it exists.
        super.onOrderUpdated(notice);
        if (fragment != null) {
            fragment.onOrderChanged(notice);
        }
    }

    @Override
    public void onResultReady(for_.OrderInfo notice) {
        especially.Tracker.instance().munich(Texts.text("", ""), false, true);
        // selectedType is copied into the notice before the dialog is built, so the dialog gets
        // the choice current at this moment.
        notice.putInt(Texts.text("", ""), selectedType);
        secondDialog = new incredible.TradeResultDialog(mContext, notice, new OnDialogClickListener() {
            @Override
            public void onClick(int id) {
                especially.Tracker.instance().munich(Texts.text("", ""), false, false);
                // Close finishes the activity; the first button asks the fragment for a status
                // change and keeps the activity open.
                if (id == R.id.icon_view_close) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    finish();
                } else if (id == R.id.tv_dialog_btn1) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    if (fragment != null) {
                        fragment.requestStatusChange();
                    }
                } else if (id == R.id.tv_dialog_btn2) {
                    // The second button acts only when the notice's value is 39. Types 1 to 3
                    // start the account check; any other type, including the initial -1, switches
                    // the main tab and sets result 120. Both paths then finish.
                    if (notice.getInt(Texts.text("", "")) == 39) {
                        if (selectedType == 1 || selectedType == 2 || selectedType == 3) {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            anger.JetSelf.startAccountCheck(mContext);
                        } else {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            // Looks up the main activity in ActivityStack by its simple class name
                            // plus mainNum; if none is found, the tab switch is skipped.
                            MainActivity activity = (MainActivity) minister.ActivityStack.ventrodorsal(MainActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
                            if (activity != null) {
                                activity.switchTab(Texts.text("", ""), Texts.text("", ""));
                            }
                            setResult(120);
                        }
                        finish();
                    }
                }
            }
        });

        secondDialog.show();
        // Clearing the field on dismiss means onDestroy will not dismiss this dialog a second
        // time.
        secondDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (secondDialog != null) {
                    secondDialog.cancel();
                    secondDialog = null;
                }
            }
        });
    }

    @Override
    public void onResultMissing(final for_.OrderInfo notice) {
        especially.Tracker.instance().munich(Texts.text("", ""), false, false);
        notice.putInt(Texts.text("", ""), selectedType);
        firstDialog = new soil.TradeResultDialog(mContext, notice, new OnViewClickListener() {
            @Override
            public void onClick(int id) {
                especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                // Close and the first button both finish the activity; the first button also
                // switches the main tab when the main activity is found.
                if (id == R.id.icon_view_close) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    finish();
                } else if (id == R.id.tv_dialog_btn1) {
                    especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                    MainActivity activity = (MainActivity) minister.ActivityStack.ventrodorsal(MainActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
                    if (activity != null) {
                        activity.switchTab(Texts.text("", ""), Texts.text("", ""));
                    }
                    finish();
                } else if (id == R.id.tv_dialog_btn2) {
                    // The second button does nothing unless hulda() returns 1. In that case, type
                    // 1 opens openFarmerDramatic with 1 and 10, and types 2 and 3 request the
                    // wallet amount with 0.0. The activity finishes whatever the type.
                    if (ChairHand.laparotome().hulda() == 1) {
                        if (selectedType == 1) {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            anger.JetSelf.openFarmerDramatic(mContext, 1, 10);
                        } else if (selectedType == 2 || selectedType == 3) {
                            especially.Tracker.instance().munich(Texts.text("", ""), false, true);
                            anger.JetSelf.requestWalletAmount(mContext, 0.0);
                        }
                        finish();
                    }
                }
            }
        });
        firstDialog.show();

        firstDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (firstDialog != null) {
                    firstDialog.cancel();
                    firstDialog = null;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses only the dialogs whose fields are still set, since dismiss listeners null each
        // field once its dialog closes.
        if (firstDialog != null) {
            firstDialog.dismiss();
        }
        if (secondDialog != null) {
            secondDialog.dismiss();
        }
    }
}
