/*
 * Base screen for order pages. Subclasses supply initData, refreshData and the two result
 * callbacks, and this class wires the title bar, loading overlay, back key and message-bus
 * listeners around them. The static current field points at the live screen from onCreate until
 * finish or onDestroy. The idle flag links these parts: showLoading clears it, hideLoading sets
 * it, the handler delivers pendingModel only after hiding the loader, and the back key opens an
 * exit confirmation while loading is shown. Bus events refresh data, pass order updates to
 * onOrderUpdated, or pass result codes to the page when it is an OrderPage.
 */
package theme;

import activity.ClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import anger.AppSettings;

import effective.myself.something.before.TradeTitleTabView;

import hyh.ph.bn.R;

import java.util.ArrayList;

public abstract class BaseActivity
        extends conflict.CoreActivity implements ChartHostActivity
{
    /**
     * Set in onCreate and cleared in finish and onDestroy. A newer screen's onCreate overwrites
     * it, and clearing it in an older screen then drops the newer reference too.
     */
    public static BaseActivity current;
    public TextView titleView;
    public String emptyText = resemble.StringCodec.decode("", "");

    /**
     * Passed together with message into the TimeOutDialog when handleSpecialResult first builds
     * it.
     */
    public boolean cancelable = false;
    public String message = resemble.StringCodec.decode("", "");

    public int state = 0;

    /**
     * Built once in handleSpecialResult and reused for every later 1010 result.
     */
    public in.TimeOutDialog confirmDialog;

    /**
     * Id used to match bus events and to build the subscription list.
     */
    public int orderId;

    public TradeTitleTabView tabTitle;

    /**
     * Built on the first back press made while loading is shown, then reused.
     */
    public attract.ConfirmDialog exitDialog;

    /**
     * Source of the linked ids read in updateSubscriptions and the event listeners. While it is
     * null, the two order-update listeners ignore every event.
     */
    public for_.OrderInfo dataModel;

    public View loadingLayout;

    /**
     * True when no loading overlay is shown. It decides whether the back key leaves at once and
     * whether the handler delivers results.
     */
    public boolean idle = true;

    /**
     * Created up front so the result callbacks never get null from the handler. Nothing in this
     * class replaces it.
     */
    public for_.OrderInfo pendingModel = new for_.OrderInfo();

    /**
     * Set to 1010 by handleSpecialResult.
     */
    public int lastResultCode = 0;
    public boolean pendingExit = false;
    public boolean refreshing = false;

    public String errorText = "";

    @Override
    public void showLoading()
    {
        // When pageTag matches either of two decoded values, it returns without showing anything
        // and leaves idle unchanged. Otherwise it relies on initViews having set loadingLayout.
        if ((pageTag.equals(resemble.StringCodec.decode("", ""))) || (pageTag.equals(resemble.StringCodec.decode("", "")))) {
            return;
        }
        this.loadingLayout.setVisibility(View.VISIBLE);

        this.idle = false;
    }

    @Override
    public void hideLoading()
    {
        // The null check lets finish and onDestroy call this even if initViews never ran. idle
        // becomes true either way.
        if (this.loadingLayout != null) {
            this.loadingLayout.setVisibility(View.GONE);
        }
        this.idle = true;
    }


  /**
   * Message codes: 5 reloads data, 2 delivers pendingModel as a ready result, 3 delivers it as a
   * missing result. Other codes are ignored.
   */
  @SuppressLint({"HandlerLeak"})
  public Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
      switch (msg.what) {
        case 5:
          BaseActivity.this.initData();

          break;
        case 2:
          BaseActivity.this.hideLoading();

          if (BaseActivity.this.idle) {
            BaseActivity.this.onResultReady(BaseActivity.this.pendingModel);
          }
          break;
        case 3:
          BaseActivity.this.hideLoading();

          // After a 1010 result event has set connected, a code 3 message only hides the loader
          // and no longer reports the result as missing.
          if ((BaseActivity.this.idle) && (!BaseActivity.this.connected)) {
            BaseActivity.this.onResultMissing(BaseActivity.this.pendingModel);
          }
      }
    }
  };
    public int defaultLimit = 14;

    public int pageIndex = 1;

    /**
     * Set to true only by the 1010 branch of the result listener.
     */
    public boolean connected = false;

    @Override
    public void finish()
    {
        super.finish();

        current = null;
        // Removing queued messages and nulling the handler stops a late message from calling
        // initData or the result callbacks on a closing screen. finish and onDestroy both do this,
        // and whichever runs second sees a null handler and skips it.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        hideLoading();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        current = null;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        hideLoading();
    }

    /**
     * Receives pendingModel when the handler gets code 2.
     */
    public abstract void onResultReady(for_.OrderInfo model);

    public void onStatusChanged(Boolean lastChangedSet) {}

    public abstract void onResultMissing(for_.OrderInfo model);

    public abstract void initData();

    public abstract void refreshData();

    /**
     * Collects the ids to subscribe to. Example with orderId 7: if the store gives [3,5] for 7 and
     * dataModel's linked id is 9, it subscribes to [3,5,9,7]. If the store gives nothing for 7 but
     * gives [2] for base id 4, it subscribes to [2,7]. If both lookups are empty or null, that
     * empty or null list is passed on unchanged.
     */
    @Override
    public void updateSubscriptions()
    {
        // Used only in the branch where the store already has ids for orderId.
        int linkedId = 0;
        ArrayList<Integer> list = glance.OrderStore.getInstance().getRelatedIds(this.orderId);
        if ((list == null) || (list.size() == 0))
        {
            // no ids for this order yet, fall back to the ids of the linked one
            if (this.dataModel != null)
            {
                int baseId = this.dataModel.getIntValue(resemble.StringCodec.decode("", ""));
                if (baseId != 0)
                {
                    list = glance.OrderStore.getInstance().getRelatedIds(baseId);
                    // orderId is appended only to a non-empty list, so an empty base list stays
                    // empty.
                    if ((list != null) && (list.size() > 0) &&
                            (!list.contains(Integer.valueOf(this.orderId)))) {
                        list.add(Integer.valueOf(this.orderId));
                    }
                }
            }
        }
        else
        {
            if (this.dataModel != null)
            {
                linkedId = this.dataModel.getIntValue(resemble.StringCodec.decode("", ""));
                // A linked id of 0 means no link, so it is not added.
                if ((linkedId != 0) && (!list.contains(Integer.valueOf(linkedId)))) {
                    list.add(Integer.valueOf(linkedId));
                }
            }
            if (!list.contains(Integer.valueOf(this.orderId))) {
                list.add(Integer.valueOf(this.orderId));
            }
        }
        // Adds to the list object the store returned rather than to a new one.
        east.SubscriptionCenter.getInstance().subscribe(list);
    }

    @Override
    public void registerEvents()
    {
        // The superclass registers its own listeners first. Each listener below is handed to
        // addSubscription and runs on the scheduler from SchedulerProvider.
        super.registerEvents();

        addSubscription(idea.MessageBus.getDefault().listen(resemble.StringCodec.decode("", ""), Bundle.class).runOn(shake.SchedulerProvider.get()).consume(new great.EventCallback<Bundle>()
        {
            @Override
            public void onEvent(Bundle bundle)
                    throws Exception
            {
                // Refreshes data first, then re-reads this order from the store and reports it
                // only if the store still has it.
                BaseActivity.this.refreshData();

                for_.OrderInfo dataModel = glance.OrderStore.getInstance().findOrder(BaseActivity.this.orderId);
                if (dataModel != null) {
                    BaseActivity.this.onOrderUpdated(dataModel);
                }
            }
        }));


        addSubscription(idea.MessageBus.getDefault().observe(resemble.StringCodec.decode("", ""), for_.OrderInfo.class).runOn(shake.SchedulerProvider.get()).consume(new great.EventCallback<for_.OrderInfo>()
        {
            @Override
            public void onEvent(for_.OrderInfo data)
                    throws Exception
            {
                // Order events are dropped until dataModel is set.
                if ((data == null) || (BaseActivity.this.dataModel == null)) {
                    return;
                }
                int targetId = data.getIntValue(resemble.StringCodec.decode("", ""));
                // Only an event whose id matches orderId triggers a reload.
                if (targetId == BaseActivity.this.orderId)
                {
                    BaseActivity.this.refreshData();
                }
                int targetId2 = data.getIntValue(resemble.StringCodec.decode("", ""));
                // onOrderUpdated also fires for a different order when it shares with dataModel
                // the value under the second decoded key.
                if ((targetId2 == BaseActivity.this.orderId)
                        || (BaseActivity.this.dataModel.getIntValue(resemble.StringCodec.decode("", "")) == data.getIntValue(resemble.StringCodec.decode("", ""))))
                {
                    BaseActivity.this.onOrderUpdated(data);
                }
            }
        }));
        // Same matching as the previous listener, but it never reloads data.
        addSubscription(idea.MessageBus.getDefault().observe(resemble.StringCodec.decode("", ""), for_.OrderInfo.class).runOn(shake.SchedulerProvider.get()).consume(new great.EventCallback<for_.OrderInfo>()
        {
            @Override
            public void onEvent(for_.OrderInfo data)
                    throws Exception
            {
                if ((data == null) || (BaseActivity.this.dataModel == null)) {
                    return;
                }
                int targetId = data.getIntValue(resemble.StringCodec.decode("", ""));
                if ((targetId == BaseActivity.this.orderId)
                        || (BaseActivity.this.dataModel.getIntValue(resemble.StringCodec.decode("", "")) == data.getIntValue(resemble.StringCodec.decode("", ""))))
                {
                    BaseActivity.this.onOrderUpdated(data);
                }
            }
        }));


        addSubscription(idea.MessageBus.getDefault().observe(resemble.StringCodec.decode("", ""), Bundle.class).runOn(shake.SchedulerProvider.get()).consume(new great.EventCallback<Bundle>()
        {
            @Override
            public void onEvent(Bundle data)
                    throws Exception
            {
                // Result bundles are forwarded only while the page is an OrderPage. The two ints
                // and the parcelable order are read with decoded keys.
                if ((data == null) || (!(BaseActivity.this.page instanceof ship.OrderPage))) {
                    return;
                }
                BaseActivity.this.page.showResult(data.getInt(resemble.StringCodec.decode("", "")), data.getInt(resemble.StringCodec.decode("", "")), (for_.OrderInfo)data.getParcelable(resemble.StringCodec.decode("", "")));
            }
        }));


        addSubscription(idea.MessageBus.getDefault().observe(resemble.StringCodec.decode("", ""), Bundle.class).runOn(shake.SchedulerProvider.get()).consume(new great.EventCallback<Bundle>()
        {
            @Override
            public void onEvent(Bundle data)
                    throws Exception
            {
                if ((data == null) || (!(BaseActivity.this.page instanceof ship.OrderPage))) {
                    return;
                }
                // code 1010 is handled separately by handleSpecialResult
                if (data.getInt(resemble.StringCodec.decode("", "")) != 1010) {
                    BaseActivity.this.page.handleResult(data.getInt(resemble.StringCodec.decode("", "")), data.getInt(resemble.StringCodec.decode("", "")));
                } else {
                    // connected is set before the special handling, so a later code 3 message
                    // cannot report this result as missing.
                    BaseActivity.this.connected = true;
                    BaseActivity.this.handleSpecialResult(data);
                }
            }
        }));
    }

    /**
     * Reacts only when the bundle's code equals the page's requestCode. It then hides the loader,
     * records 1010 and, unless quietMode is on, shows the dialog. The dialog captures message and
     * cancelable at first creation, so later changes to those fields do not reach it.
     */
    public void handleSpecialResult(Bundle data)
    {
        if ((this.page instanceof ship.OrderPage)) {
            int code = data.getInt(resemble.StringCodec.decode("", ""));
            if (this.page.requestCode == code) {
                hideLoading();

                this.lastResultCode = 1010;
                if (!AppSettings.getInstance().quietMode)
                {
                    if (this.confirmDialog == null) {
                        this.confirmDialog = new in.TimeOutDialog(this, this.message, this.cancelable);
                        this.confirmDialog.show();
                    }
                    else {
                        this.confirmDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Hook for the right title button and the app title. It receives the clicked view id.
     */
    public void onTitleClick(int clickedId) {}

    /**
     * Default back action. Subclasses can override it to intercept leaving.
     */
    public void goBack()
    {
        finish();
    }

    public void onOrderUpdated(for_.OrderInfo model) {}

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_order_base;
    }

    /**
     * Must run before showLoading, which uses loadingLayout without a null check. initData is
     * called last, so subclasses can rely on these views there.
     */
    @Override
    public void initViews() {
        this.titleView = ((TextView)findViewById(R.id.morder_alarm_title));

        this.loadingLayout = findViewById(R.id.loading_progress_layout);

        this.tabTitle = ((TradeTitleTabView)findViewById(R.id.main_tab_title_trade));

        this.titleBar.setBtnClickListener(new ClickListener()
        {
            @Override
            public void onClick(int clickedId)
            {
                // Taps from any other id are ignored.
                if (clickedId == R.id.title_left_btn) {
                    BaseActivity.this.goBack();
                } else if (clickedId == R.id.title_right_btn) {
                    BaseActivity.this.onTitleClick(clickedId);
                } else if (clickedId == R.id.app_title) {
                    BaseActivity.this.onTitleClick(clickedId);
                }
            }
        });
        this.loadingLayout.setOnClickListener(this);
        this.titleView.setOnClickListener(this);

        initData();
    }

    // the form is made once the screen's views and data are set up
    @Override
    public void init(activity.PermissionHelper.Callback activityLifecycle) {
        super.init(activityLifecycle);
        // super.init runs first.
        initFragment();
    }

    // the title bar of an order screen is shown; each screen then sets its texts and buttons
    public void initTitleBar() {
        this.titleBar.setVisibility(View.VISIBLE);
    }

    // the screen's order form, made and shown
    public void initFragment() {}

    public void initEvents() {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Flags are reset here because the same fields also drive back-key and result handling.
        current = this;

        this.idle = true;

        this.pendingExit = false;
        this.refreshing = false;

        this.eventsEnabled = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 120 from a child screen is passed up and closes this screen too, so a chain
        // of order screens closes one by one.
        if (resultCode == 120) {
            setResult(120);
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // 4 is Android's back key code. The key is consumed in both branches.
        if (keyCode == 4) {
            if (!this.idle) {
                if (this.exitDialog == null) {
                    this.exitDialog = buildExitDialog(this);
                    this.exitDialog.show();
                }
                // On the first press the dialog was just shown, so this skips a second show. Later
                // presses re-show it only after it was dismissed.
                if (!this.exitDialog.isShowing()) {
                    this.exitDialog.show();
                }
            } else {
                goBack();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public attract.ConfirmDialog buildExitDialog(Activity activity)
    {
        // Only the positive button closes the screen. Any other button leaves it open.
        return attract.ConfirmDialog.create(activity, art.ResourceHelper.getString(R.string.exist_dialog_title), art.ResourceHelper.getString(R.string.order_result_order_status), new ClickListener()
        {
            @Override
            public void onClick(int clickedId)
            {
                if (clickedId == R.id.action_btn_pos)
                    BaseActivity.this.finish();
            }
        });
    }

    /** Shows or hides the screen's loading, as its chart pages ask. */
    public void showLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Same path as showLoading(boolean).
     */
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    /** The order type the screen's form turned to. */
    public void onStateChanged(int orderType) {
    }
}
