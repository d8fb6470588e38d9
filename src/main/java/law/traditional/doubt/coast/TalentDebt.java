/*
 * Builds a menu panel that inflates its own layout and shows either a guest section or an account
 * section, depending on the account type held by AccountManager, along with a list of limited-time
 * tasks. Every constructor calls init, which stores the context as the Activity and binds every
 * child view. refreshView then reads the shared account type, the hasLimitedTimeTask flag and a
 * stored boolean to decide visibility and text. getLimitedTimeTask fetches tasks through
 * TaskLoader, updates that flag and the adapter, redraws, and reports to an optional
 * RequestCallback. Clicks route to login, account-opening, edit or deposit pages and then notify
 * the host listener.
 */
package law.traditional.doubt.coast;

import activity.BtnClickListener;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import anger.AccountManager;
import anger.RequestCallback;

import helicopter.maybe.bar.disaster.UnderstandingBiological;

import hyh.ph.bn.R;

import law.dear.perhaps.history.UserInfoView;

import pound.rail.ugly.face.AssetTopView;

import psychologist.TaskAdapter;

import station.maybe.wedding.enforcement.EverUnless;

public class TalentDebt extends RelativeLayout implements View.OnClickListener {
    public EverUnless taskList;
    public LinearLayoutManager layoutManager;
    public RelativeLayout dialogLayout;
    public TaskAdapter taskAdapter;
    public TextView assetDepositView;

    public UnderstandingBiological statusLayout;
    public UserInfoView userLayout;

    public View realLayout;
    public View assetLayout;
    public BtnClickListener clickListener;
    public Activity activity;

    public String defaultText = resemble.StringCodec.decode("", "");
    /**
     * Set from a stored boolean in bindViews and refreshView; it decides both the guest button
     * labels and what each button opens in onClick.
     */
    public boolean hasAccount = false;
    /**
     * Written only by refreshView; 0 selects the guest section, any other value the account
     * section, and 2 also shows a badge.
     */
    public int accountType = 0;
    public View topDivider;
    public View guestLayout;
    public TextView tipsTitleView;
    public TextView titleView;
    public TextView subTitleView;

    public TextView button1;
    public TextView button2;
    public boolean initialized = false;
    /**
     * Starts true; the load success path starts adapter updates only while this is false.
     */
    public boolean taskEnabled = true;
    public approval.AccountSwitchHelper loginTask;
    public position.TaskItemList taskData;
    public AssetTopView accountView;
    public View timeTaskView;
    public afternoon.TaskLoader taskLoader;
    /**
     * Optional; on failure it is called before refreshView, on success after it, and every use
     * checks for null.
     */
    public RequestCallback reqCallBack = null;

    /**
     * All three constructors end in init, so the context must be an Activity or the cast there
     * throws ClassCastException.
     */
    public TalentDebt(Context context) {
        super(context);
        init(context);
    }

    public TalentDebt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TalentDebt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Does nothing for account type 0; otherwise passes the code to the status layout, shows it
     * and refreshes the user layout's status.
     */
    public void updateStatus(int code) {
        if (AccountManager.getInstance().getAccountType() != 0) {
            statusLayout.setAccountStatus(code, resemble.StringCodec.decode("", ""));
            statusLayout.setVisibility(VISIBLE);
            userLayout.setAccountStaus();
        }
    }

    /**
     * Chooses the load path by account type: 1 verifies the account first and loads only if that
     * succeeds, 2 never loads and reports failure at once, and every other type, including 0,
     * loads directly. Each failure path clears hasLimitedTimeTask so refreshView hides the task
     * list.
     */
    public void getLimitedTimeTask() {
        if (AccountManager.getInstance().getAccountType() == 1) {
            taskLoader.checkAccount(new treaty.ResultCallback() {
                @Override
                public void onFail(int code, String msg) {
                    AccountManager.getInstance().hasLimitedTimeTask = false;
                    if (reqCallBack != null) {
                        // The integer code is appended to an empty string because onFailure takes
                        // string codes; code 401 becomes "401".
                        reqCallBack.onFailure(code + "", msg);
                    }
                    refreshView();
                }

                @Override
                public void onSuccess(int code) {
                    getLimitedTimeTask2();
                }
            });

        } else if (AccountManager.getInstance().getAccountType() == 2) {
            AccountManager.getInstance().hasLimitedTimeTask = false;
            if (reqCallBack != null) {
                reqCallBack.onFailure(resemble.StringCodec.decode("", ""), "");
            }
            refreshView();
        } else {
            getLimitedTimeTask2();
        }
    }

    /**
     * Loads tasks for the stored activity and parses the result into the reused taskData list.
     */
    private void getLimitedTimeTask2() {
        taskLoader.load(activity, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Clearing first keeps items from an earlier load out of the new result, since
                // parseInto writes into this same list object.
                taskData.clear();
                recording.JsonUtils.parseInto(taskData, data);
                // The shared flag follows the item count: three parsed items set it true, zero set
                // it false, and refreshView reads it to show or hide the task section.
                if (taskData.size() > 0) {
                    AccountManager.getInstance().hasLimitedTimeTask = true;
                } else {
                    AccountManager.getInstance().hasLimitedTimeTask = false;
                }
                if (taskAdapter != null) {
                    taskAdapter.setItems(taskData);
                    if (!taskEnabled) {
                        taskAdapter.startUpdates();
                    }
                }
                // The view is redrawn before the host callback, so the host receives taskData
                // after the layout already reflects it.
                refreshView();
                if (reqCallBack != null) {
                    reqCallBack.onSuccess(taskData);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                AccountManager.getInstance().hasLimitedTimeTask = false;
                if (reqCallBack != null) {
                    reqCallBack.onFailure(code, msg);
                }
                refreshView();
            }
        });
    }

    /**
     * Reads hasAccount before bindTextViews, which picks labels from it; the layout manager,
     * adapter and loader all need activity, which init sets before calling this method.
     */
    public void bindViews(View view) {
        hasAccount = AccountManager.getInstance().getBoolean(resemble.StringCodec.decode("", ""), false);
        dialogLayout = (RelativeLayout) view.findViewById(R.id.dialog_layout);
        assetDepositView = (TextView) view.findViewById(R.id.asset_deposit_view);
        assetDepositView.setOnClickListener(this);
        topDivider = view.findViewById(R.id.top_divide);
        timeTaskView = view.findViewById(R.id.time_task_view);

        taskList = (EverUnless) view.findViewById(R.id.lv_task_list);
        layoutManager = new LinearLayoutManager(activity);
        taskList.setLayoutManager(layoutManager);
        taskAdapter = new TaskAdapter(activity, taskList);
        taskList.setAdapter(taskAdapter);
        taskAdapter.setCallback(new BtnClickListener() {
            @Override
            public void onBtnClick(int type) {
                notifyClick();
            }
        });
        // getLimitedTimeTask uses both taskData and taskLoader, so it must not run before this
        // method has finished.
        taskData = new position.TaskItemList();
        taskLoader = new afternoon.TaskLoader(activity);
        bindTextViews(view);
        bindStatusViews(view);

    }

    /**
     * Binds the account section; real_asset_layout is looked up twice, once typed as AssetTopView
     * for its methods and once as a plain View for visibility. Each button callback forwards to
     * notifyClick.
     */
    public final void bindStatusViews(View view) {
        realLayout = view.findViewById(R.id.real_layout);
        userLayout = (UserInfoView) view.findViewById(R.id.real_user_layout);
        statusLayout = (UnderstandingBiological) view.findViewById(R.id.real_statu_layout);
        accountView = (AssetTopView) view.findViewById(R.id.real_asset_layout);
        assetLayout = view.findViewById(R.id.real_asset_layout);
        realLayout.setVisibility(VISIBLE);

        statusLayout.setBtnClick(new activity.PrimaryPan() {
            @Override
            public void ventrodorsal(int type) {
                notifyClick();
            }
        });
        accountView.setBtnClick(new activity.ButtonClickListener() {
            @Override
            public void onButtonClick(int type) {
                notifyClick();
            }
        });
        // During construction accountType is still 0, so this call has no effect until refreshView
        // has stored type 1 and setKYCStatus is called again.
        setKYCStatus();
    }

    /**
     * Sets the initial guest texts from hasAccount; refreshView repeats the same two branches so
     * the texts follow later changes to the stored value.
     */
    public final void bindTextViews(View view) {

        guestLayout = view.findViewById(R.id.guest_layout);

        tipsTitleView = (TextView) view.findViewById(R.id.tips_title_view);
        titleView = (TextView) view.findViewById(R.id.title_view);
        subTitleView = (TextView) view.findViewById(R.id.sub_title_view);

        button1 = (TextView) view.findViewById(R.id.button1);
        button2 = (TextView) view.findViewById(R.id.button2);


        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        // With a stored account, button1 is login and button2 opens an account; without one the
        // order is reversed, and onClick uses the same mapping.
        if (hasAccount) {
            tipsTitleView.setText(art.ResUtils.getString(R.string.menu_title_tips1));
            button1.setText(art.ResUtils.getString(R.string.btn_login));
            button2.setText(art.ResUtils.getString(R.string.guide_open_account));

            titleView.setText(art.ResUtils.getString(R.string.menu_guest_title1));
            subTitleView.setText(art.ResUtils.getString(R.string.menu_title_sub1));

        } else {
            tipsTitleView.setText(art.ResUtils.getString(R.string.menu_title_tips2));
            button1.setText(art.ResUtils.getString(R.string.btn_add_account));
            button2.setText(art.ResUtils.getString(R.string.btn_login));
            titleView.setText(art.ResUtils.getString(R.string.menu_guest_title2));
            subTitleView.setText(art.ResUtils.getString(R.string.menu_title_sub1));
        }
    }

    public void init(Context context) {
        activity = (Activity) context;
        initialized = true;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout becomes a child of this view and the returned view is
        // this view itself, so later findViewById calls search those children.
        View view = inflater.inflate(R.layout.dialog_main_menu_view, this, true);
        bindViews(view);
    }

    /**
     * Re-reads the account type and stored flag on each call, then picks one of four layouts:
     * guest or account section, each with or without the task list. Hiding the list also cancels
     * the adapter's task.
     */
    public void refreshView() {
        accountType = AccountManager.getInstance().getAccountType();
        hasAccount = AccountManager.getInstance().getBoolean(resemble.StringCodec.decode("", ""), false);
        if (accountType == 0) {
            if (AccountManager.getInstance().hasLimitedTimeTask) {
                // Guest with tasks: the divider is hidden and the task section is shown alongside
                // the guest section.
                topDivider.setVisibility(GONE);
                guestLayout.setVisibility(VISIBLE);
                realLayout.setVisibility(GONE);
                assetDepositView.setVisibility(GONE);
                timeTaskView.setVisibility(VISIBLE);
                taskList.setVisibility(VISIBLE);
            } else {
                topDivider.setVisibility(VISIBLE);
                guestLayout.setVisibility(VISIBLE);
                realLayout.setVisibility(GONE);
                assetDepositView.setVisibility(GONE);
                timeTaskView.setVisibility(GONE);
                taskList.setVisibility(GONE);
                if (taskAdapter != null) {
                    taskAdapter.cancelTask();
                }
            }
            if (hasAccount) {
                tipsTitleView.setText(art.ResUtils.getString(R.string.menu_title_tips1));
                button1.setText(art.ResUtils.getString(R.string.btn_login));
                button2.setText(art.ResUtils.getString(R.string.guide_open_account));

                titleView.setText(art.ResUtils.getString(R.string.menu_guest_title1));
                subTitleView.setText(art.ResUtils.getString(R.string.menu_title_sub1));

            } else {
                tipsTitleView.setText(art.ResUtils.getString(R.string.menu_title_tips2));
                button1.setText(art.ResUtils.getString(R.string.btn_add_account));
                button2.setText(art.ResUtils.getString(R.string.btn_login));
                titleView.setText(art.ResUtils.getString(R.string.menu_guest_title2));
                subTitleView.setText(art.ResUtils.getString(R.string.menu_title_sub1));
            }
        } else {
            if (AccountManager.getInstance().hasLimitedTimeTask) {
                // Account with tasks: the asset block is hidden while the deposit entry and task
                // list stay visible.
                guestLayout.setVisibility(GONE);
                topDivider.setVisibility(GONE);
                realLayout.setVisibility(VISIBLE);
                assetDepositView.setVisibility(VISIBLE);
                assetLayout.setVisibility(GONE);
                timeTaskView.setVisibility(VISIBLE);
                taskList.setVisibility(VISIBLE);
            } else {
                guestLayout.setVisibility(GONE);
                topDivider.setVisibility(GONE);
                realLayout.setVisibility(VISIBLE);
                assetLayout.setVisibility(VISIBLE);
                assetDepositView.setVisibility(VISIBLE);
                timeTaskView.setVisibility(GONE);
                taskList.setVisibility(GONE);
                if (taskAdapter != null) {
                    taskAdapter.cancelTask();
                }
            }
            if (userLayout != null) {
                // The asset value comes from AccountManager and is formatted by TextFormatter for
                // display.
                userLayout.assetView.setText(profile.TextFormatter.format(AccountManager.getInstance().assetValue));
            }
            if (accountType == 2) {
                // Only type 2 gets the badge image, loaded from the constant icon.
                userLayout.typeView.setImageBitmap(three.BitmapUtils.loadBitmap(art.ResUtils.getContext(), recent.Constants.badgeIcon));
                userLayout.typeView.setVisibility(VISIBLE);
            }
            if (accountView != null) {
                accountView.setAccountType(accountType);
            }
            // Passing true means buying power is also fetched each time the account section is
            // shown.
            refreshAccount(true);

        }
    }

    // true stops the task list, false reloads the limited-time tasks
    public void setTaskEnabled(boolean status) {
        taskEnabled = status;
        if (taskEnabled) {
            if (taskAdapter != null) {
                taskAdapter.cancelTask();
            }
        } else {
            getLimitedTimeTask();
        }
    }

    public void notifyClick() {
        if (clickListener != null) {
            clickListener.onBtnClick(0);
        }
    }

    /**
     * Creates a new AccountSwitchHelper on each call, kept in loginTask, and passes 1 and the
     * given parameter to startSwitch.
     */
    public final void startLogin(Activity ctx, String param) {
        loginTask = new approval.AccountSwitchHelper(ctx);
        loginTask.startSwitch(1, param);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps return here before any routing or listener notification.
        if (sudden.ClickUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.button1) {
            if (hasAccount) {
                anger.PageRouter.toLogin(activity, 200, 1);
            } else {
                anger.PageRouter.toOpenAccount(activity, "");
            }
            notifyClick();
        } else if (id == R.id.button2) {
            if (hasAccount) {
                anger.PageRouter.toOpenAccount(activity, "");
            } else {
                anger.PageRouter.toLogin(activity, 200, 1);
            }
            notifyClick();
        } else if (id == R.id.image_edit_view) {
            // Type 2 accounts go through the account switch instead of the edit page; the deposit
            // entry below follows the same rule.
            if (AccountManager.getInstance().getAccountType() == 2) {
                startLogin(activity, resemble.StringCodec.decode("", ""));
            } else {
                anger.PageRouter.toEdit(activity);
            }
            notifyClick();
        } else if (id == R.id.asset_deposit_view) {
            if (AccountManager.getInstance().getAccountType() == 2) {
                startLogin(activity, resemble.StringCodec.decode("", ""));
            } else {
                anger.PageRouter.toDeposit(activity, 0.0);
            }
            notifyClick();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Delegates to the adapter only; it reloads neither the tasks nor the account section.
     */
    public void refresh() {
        if (taskAdapter != null) {
            taskAdapter.refresh();
        }
    }

    /**
     * Acts only when accountType, as last stored by refreshView, is 1.
     */
    public void setKYCStatus() {
        if (userLayout != null && accountType == 1) {
            userLayout.setKYCStatus();
        }
    }

    /**
     * refreshData always runs; the buying-power balance is fetched only when the flag is true.
     */
    public void refreshAccount(boolean refreshBuyingPower) {
        if (accountView != null) {
            accountView.refreshData();
            if (refreshBuyingPower) {
                accountView.getCnAssetBalance();
            }
        }

    }

    public void setBtnClick(BtnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Replaces any earlier callback; passing null stops reporting, since every report checks for
     * null.
     */
    public void setReqCallBack(RequestCallback reqCallBack) {
        this.reqCallBack = reqCallBack;
    }

}
