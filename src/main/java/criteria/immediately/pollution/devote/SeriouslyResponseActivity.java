/*
 * The screen shows the result of an order change and keeps a running total of items added to a
 * cart. initData reads the business type, status, order number, product number and remark from the
 * intent and wires the two buttons. initViews must run after initData, because it builds a header
 * record and an OrderModel fragment from those fields. Two bus subscriptions add items to the cart
 * or update item counts on the order, and every add recomputes the header total. Each way out sets
 * result code 120 or 102 before finishing.
 */
package criteria.immediately.pollution.devote;

import activity.ActivityTracker;
import activity.IntCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import art.AppContext;

import beside.NumberUtils;

import childbirth.digs.ArtisticGrowing;

import conflict.BaseActivity;

import criteria.twelve.compete.problem.OrderHeaderView;

import especially.Analytics;

import for_.Record;

import great.ValueConsumer;

import hyh.ph.bn.R;

import hypothesis.Hypothesis;

import idea.Rx;

import java.util.Iterator;

import minister.ActivityRegistry;

import ocean.Dialog;

import paint.educational.original.sake.MainActivity;

import position.RecordList;

import refugee.OrderModel;

import resemble.Strings;

import shake.Schedulers;

public class SeriouslyResponseActivity extends BaseActivity {

    public int bizType;
    public int bizStatus;
    public String orderNo;
    public String productNo;

    /**
     * A counter that is bumped on every add or count update and passed to order.updateCount, so
     * each update gets a larger value.
     */
    public int seq = 0;
    public String label = Strings.lookup("", "");

    public String remark = "";
    /**
     * Holds every item added through the first event; its full contents are summed into the header
     * on each add.
     */
    public RecordList cart;
    public ocean.Dialog dialog;

    public Record record;
    public OrderModel order;

    public OrderHeaderView headView;

    /**
     * The dialog is built once and then reused. If there is no current activity it stays null,
     * nothing is shown, and the next call tries again.
     */
    public void showTipsDialog() {
        if (dialog == null) {
            String tip = AppContext.string(R.string.tips_title_onekey_empty);
            Dialog.Builder builder = new Dialog.Builder();
            builder.setTitle(AppContext.string(R.string.dialog_title1));
            builder.setMessage(tip);
            builder.setPositive(AppContext.string(R.string.order_result_to_ok));
            // The current tracked activity must be a conflict.BaseActivity for this cast to
            // succeed.
            conflict.BaseActivity ctx = (conflict.BaseActivity) ActivityTracker.instance().current();
            if (ctx != null) {
                dialog = builder.create(ctx);
                dialog.setOnButtonClick(new IntCallback() {
                    @Override
                    public void call(int arg) {
                        // The dialog's confirm button ends the screen with the same result code,
                        // 120, as the position button.
                        setResult(120);
                        finish();
                    }
                });
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void initViews() {
        // The header record starts with the order number, the product number and one fixed value;
        // addItemToCart later writes the summed total into it.
        record = new Record();
        record.put(Strings.lookup("", ""), orderNo);
        record.put(Strings.lookup("", ""), productNo);
        record.put(Strings.lookup("", ""), Strings.lookup("", ""));
        cart = new RecordList();
        // headView comes from findViewById in initData and may be null, so every use of it is
        // guarded.
        if (headView != null) {
            headView.setTextTitle(AppContext.string(R.string.order_item_title_loss_new),
                    AppContext.string(R.string.order_item_title_profit_new),
                    AppContext.string(R.string.order_item_title_suc_lot));
            headView.setOrder(record);
        }

        titleBar.setAppTitle(R.string.order_app_title_modify);
        titleBar.setBtnClickListener(new IntCallback() {
            @Override
            public void call(int arg) {
                // Only the left title button is handled; it returns 102, as the back key does.
                if (arg == R.id.title_left_btn) {
                    setResult(102);
                    finish();
                }
            }
        });

        // The bus handlers return early while order is null, so they act only after this
        // assignment.
        order = OrderModel.create(bizType, bizStatus, orderNo, productNo, remark);

        pageTag = Strings.lookup("", "");
        showFragment(order);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.go_position_btn) {
            // MainActivity is looked up under its simple name plus mainNum. If it is not
            // registered, the tab switch is skipped, but the screen still finishes with 120.
            MainActivity activity = (MainActivity) ActivityRegistry.find(MainActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
            if (activity != null) {
                activity.switchTab(Strings.lookup("", ""), Strings.lookup("", ""));
            }
            setResult(120);
            finish();
        } else if (view.getId() == R.id.go_set_btn) {
            // With no entry for this bizType and bizStatus, the tips dialog is shown and finishes
            // the screen later; otherwise the screen returns 102 at once.
            if (Hypothesis.getInstance().findEntry(bizType, bizStatus) == null)
                showTipsDialog();
            else {
                setResult(102);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(102);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void subscribeEvents() {
        // The first event adds an existing order item to the cart after flagging it with 1. Any
        // exception in this handler is swallowed, including one from Float.parseFloat in
        // addItemToCart on a null or non-numeric value.
        this.addSubscription(Rx.instance().observe(Strings.lookup("", ""), Bundle.class).observeOn(Schedulers.instance()).subscribe(new ValueConsumer<Bundle>() {
            @Override
            public void accept(final Bundle bundle) throws Exception {
                try {
                    if (bundle == null || order == null) {
                        return;
                    }

                    Analytics.instance().track(Strings.lookup("", ""), false, true);
                    int id = bundle.getInt(Strings.lookup("", ""));
                    Record item = order.findItem(id);
                    if (item != null) {
                        item.putInt(Strings.lookup("", ""), 1);
                        addItem(item);
                    }
                } catch (Exception E) {
                }
            }
        }));

        // The second event is ignored unless its order id matches order.id. Unlike the first
        // handler, exceptions here are not caught.
        this.addSubscription(Rx.instance().observe(Strings.lookup("", ""), Bundle.class).observeOn(Schedulers.instance()).subscribe(new ValueConsumer<Bundle>() {
            @Override
            public void accept(final Bundle bundle) throws Exception {
                if (bundle == null)
                    return;
                int orderId = bundle.getInt(Strings.lookup("", ""));
                if (order == null || orderId != order.id) {
                    return;
                }

                Analytics.instance().track(Strings.lookup("", ""), false, true);
                int id = bundle.getInt(Strings.lookup("", ""));
                int count = bundle.getInt(Strings.lookup("", ""));
                // Id 0 names no item and means a removal: for example, count 3 calls
                // order.removeItem(3).
                if (id == 0) {
                    if (order != null) {
                        order.removeItem(count);
                    }
                } else {
                    Record item = order.findItem(id);
                    if (item != null) {
                        ++seq;
                        // The count is stored as a string and the item is flagged with 2, where
                        // the add path uses 1.
                        item.put(Strings.lookup("", ""), "" + count);
                        item.putInt(Strings.lookup("", ""), 2);
                        if (order != null) {
                            order.updateCount(id, seq);
                        }
                    }
                }


            }
        }));
    }

    @Override
    public void initData() {
        eventsEnabled = true;
        Intent intent = getIntent();
        // Missing int extras default to 0. Missing string extras give null, and for remark that
        // replaces the initial empty string.
        bizType = intent.getIntExtra(Strings.lookup("", ""), 0);
        bizStatus = intent.getIntExtra(Strings.lookup("", ""), 0);
        orderNo = intent.getStringExtra(Strings.lookup("", ""));
        productNo = intent.getStringExtra(Strings.lookup("", ""));
        remark = intent.getStringExtra(Strings.lookup("", ""));
        headView = (OrderHeaderView) findViewById(R.id.headViewLayout);
        findViewById(R.id.go_position_btn).setOnClickListener(this);
        findViewById(R.id.go_set_btn).setOnClickListener(this);
    }

    private void addItem(Record item) {
        addItemToCart(item);
    }

    /**
     * The total is recomputed over the whole cart rather than updated by a delta, so an item added
     * twice counts twice. For example, values "1.5" and "2.25" give f = 3.75, which is passed to
     * NumberUtils.formatFloat with 2 and stored in the header.
     */
    public final void addItemToCart(Record item) {
        cart.add(item);
        ++seq;
        if (order != null) {
            // The item's own int field is the id passed to updateCount, with the bumped seq.
            order.updateCount(item.getInt(Strings.lookup("", "")), seq);
        }
        float f = 0.0f;
        Iterator<Record> iter = cart.<Record>getList().iterator();
        while (iter.hasNext()) {
            f += Float.parseFloat(iter.next().getString(Strings.lookup("", "")));
        }
        record.put(Strings.lookup("", ""), NumberUtils.formatFloat(f, 2));
        if (headView != null) {
            headView.setOrder(record);
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by BaseActivity; initData's findViewById calls depend on the ids it
        // contains.
        return R.layout.activity_onkey_modify_result;
    }

}
