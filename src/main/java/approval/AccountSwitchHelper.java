/*
 * Switches the user to another account for a host screen and then opens a follow-up page.
 * switchAccount shows a loading dialog and stores the mode and action. It then fetches a token
 * first (mode 2), submits the stored credentials directly, or asks for confirmation before
 * submitting. submit loads the credentials into the presenter, registers this helper as its
 * callback and triggers a refresh, so the outcome arrives in onSwitchSuccess or onSwitchFailure.
 * Both outcomes end in release, which clears presenter and hostActivity, so later submit calls on
 * the same instance skip every presenter step.
 */
package approval;

import activity.DialogClickListener;
import activity.LoadingDialog;

import android.app.Activity;
import android.view.View;

import anger.AccountManager;
import anger.RequestCallback;

import childbirth.digs.MainConfig;

import hyh.ph.bn.R;

import paint.educational.original.sake.MainActivity;

import three.percentage.satisfy.money.StatusResponse;

/**
 * 切换账户的帮助类
 */
public class AccountSwitchHelper implements basketball.SwitchCallback {

    /**
     * Used as the log tag in both switch callbacks.
     */
    public String tag = resemble.StringCodec.decode("", "");

    /**
     * Cleared by release. Dialogs, toasts and most routes read it, so they must run before
     * release; showError checks it for null.
     */
    public Activity hostActivity; // 页面对象
    /**
     * Built in initModel from hostActivity. Every use is null-checked because release sets it back
     * to null.
     */
    public doubt.AccountPresenter presenter = null; // 请求类

    /**
     * Filled in switchAccount from AccountManager, or from the request result in fetchToken.
     */
    public String token = ""; // 需要切换到的账户token
    public String secret = ""; // 需要切换到的账户的secret

    public int mode = 0; // 需要切换到的账户类型，2 时先获取token
    /**
     * Compared against decoded strings in switchAccount and onSwitchSuccess. An action that
     * matches no success branch opens nothing, but the helper is still released.
     */
    public String action = ""; // 切换完成后需要处理的逻辑
    public boolean loading = false;
    public boolean switched = false; // 切换已完成
    /**
     * Holds the loader created in fetchToken while its token request is pending.
     */
    public afternoon.TaskLoader task;

    /**
     * Only its nullness is used: when it is non-null, showLoading creates the dialog that carries
     * text.
     */
    public View view;
    public for_.KeyValueStore dataModel;

    /**
     * 初始化
     */
    public AccountSwitchHelper(Activity activity) {
        this.hostActivity = activity;
        // hostActivity is assigned first because initModel builds the presenter from it.
        initModel();
    }

    /**
     * 根据传递进去的模式和数据进行界面切换
     */
    @Override
    public void onSwitchSuccess(Object parm) {
        shoe.Logger.debug(tag, resemble.StringCodec.decode("", ""));
        conflict.BaseActivity main = (conflict.BaseActivity) hostActivity;
        if (main == null) {
            // Falls back to the top of the activity stack when no host activity is held.
            main = (conflict.BaseActivity) activity.ActivityStack.getInstance().top();
        }
        dismissDialog();
        switched = true;
        // Branches are tested in order, and only the first matching action is handled.
        if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openHome(hostActivity);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.JetSelf.openFarmerDramatic(hostActivity, 1, 10);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openHome(main);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openTradeAccount(main, true);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openAccountPage(main);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openAccountPage(main);
            // Result code 120 is handed back to the caller before this screen finishes.
            main.setResult(120);
            main.finish();
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.toDeposit(main, ((double) 0));
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.JetSelf.checkKycSilently(main, null, null);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openPayment(main, resemble.StringCodec.decode("", ""));
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openPayment(main, resemble.StringCodec.decode("", ""));
        } else if (action.equals(resemble.StringCodec.decode("", ""))
                || action.equals(resemble.StringCodec.decode("", ""))
                || action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            // All three actions share this branch and the action text itself is parsed as an int.
            // A value that is not a decimal integer makes parseInt throw NumberFormatException.
            anger.PageRouter.start(hostActivity, resemble.StringCodec.decode("", ""), Integer.parseInt(action));
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;

            afternoon.TaskLoader checkTask = new afternoon.TaskLoader(main);

            showLoading();

            // Copied into a final local so the anonymous callback can use it after release has
            // cleared hostActivity.
            final conflict.BaseActivity finalMain = main;

            checkTask.checkAccount(new treaty.ResultCallback() {
                @Override
                public void onSuccess(int successId) {
                    dismissDialog();
                    anger.Navigator.openInfoPage(finalMain, 0);
                }

                @Override
                public void onFail(int errorId, String msg) {
                    showError(art.ResourceHelper.getString(R.string.no_network_error3));
                    dismissDialog();
                }
            });
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;

            final conflict.BaseActivity finalMain = main;

            showLoading();

            final afternoon.TaskLoader balanceTask = new afternoon.TaskLoader(main);

            // Runs in two stages. The account check runs first, and only on its success is status
            // 0 requested. A failure at either stage shows the network-error toast and closes the
            // dialog.
            balanceTask.checkAccount(new treaty.ResultCallback() {
                @Override
                public void onFail(int errorId, String msg) {
                    showError(art.ResourceHelper.getString(R.string.no_network_error3));
                    dismissDialog();
                }

                @Override
                public void onSuccess(int successId) {

                    new afternoon.ApiClient(finalMain).requestStatus(0, new RequestCallback() {
                        @Override
                        public void onSuccess(Object errorDesc) {

                            try {
                                // Any parse problem, such as malformed JSON or missing data, falls
                                // into the catch and shows the error toast. The dialog is
                                // dismissed after the try in both cases.
                                StatusResponse beanNoBalance = announce.JsonUtils.gson.fromJson(errorDesc.toString(), StatusResponse.class);
                                if (beanNoBalance.getData().isEnabled()) {
                                    anger.PageRouter.openPayment(finalMain, beanNoBalance.getData().getContent());
                                } else {

                                    anger.PageRouter.showPaymentClosed(finalMain, false);
                                }
                            } catch (Exception e) {
                                showError(art.ResourceHelper.getString(R.string.no_network_error3));
                            }
                            dismissDialog();
                        }

                        @Override
                        public void onFailure(String errorCode, String msg) {
                            showError(art.ResourceHelper.getString(R.string.no_network_error3));
                            dismissDialog();
                        }
                    });
                }
            });


        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            // The lookup key is the simple class name plus MainConfig.mainNum. If no activity is
            // registered under that key, the tab switch is skipped.
            MainActivity ownActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + MainConfig.mainNum);
            if (ownActivity != null) {
                ownActivity.switchTab(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
            }
            // The caller finishes with result 120 whether or not the tab switch ran.
            main.setResult(120);
            main.finish();
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            MainActivity ownActivity = (MainActivity) minister.ActivityRegistry.find(MainActivity.class.getSimpleName() + MainConfig.mainNum);
            if (ownActivity != null) {
                ownActivity.switchTab(resemble.StringCodec.decode("", ""), "");
            }
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;

            anger.PageRouter.openAccountPage(main);
        }
        // Runs right after routing, before the asynchronous loader branches call back. This is why
        // those branches keep their own activity reference.
        release();
        east.AppState.getInstance().setState(0);
    }


    /**
     * The mode argument is only stored in AccountManager. The callback is registered before
     * refresh so the result reaches this helper.
     */
    public final void submit(String token, String secret, int mode) {

        if (presenter != null) {
            presenter.token = token;
            presenter.secret = secret;
            presenter.switching = true;
            // Together with switching, this makes the next refresh a forced account switch.
            // release resets switching.
            presenter.forceRefresh = true;
        }

        // 赋值

        AccountManager.getInstance().setAccountType(mode);

        if (presenter != null)
            presenter.setCallback(this);

        glance.Session.getInstance().startUpdates();
        // Posts the event with true before the refresh starts.
        idea.StateBus.getInstance().post(resemble.StringCodec.decode("", ""), true);
        if (presenter != null)
            presenter.refresh(false);


    }

    /**
     * Must run before submit, because submit does nothing with the presenter while it is null.
     */
    public final void initModel() {
        presenter = new doubt.AccountPresenter(hostActivity);

        // 缓存为空时从本地存储读取
        if ("".equals(AccountManager.getInstance().localId)) {
            dataModel = glance.Session.getInstance().store;
            AccountManager.getInstance().localId = dataModel.getString(resemble.StringCodec.decode("", ""));
        }

    }

    /**
     * 外部调用的切换方法
     *
     * @param mode   账户类型，2 时先获取token
     * @param action 切换完成后需要处理的逻辑
     * @param view   不为空时显示带文字的加载框
     */
    public void switchAccount(int mode, String action,View view) {
        // Stored before showLoading, which picks the dialog style from it.
        this.view = view;
        showLoading();
        this.mode = mode;
        this.action = action;
        if (mode == 2) {
            // Asynchronous: the switch goes on in the request callback, which submits with mode 2.
            fetchToken();
        } else {
            token = AccountManager.getInstance().token;
            secret = AccountManager.getInstance().secret;
            this.mode = mode;
            // This action submits at once and also posts a sticky event, so subscribers that
            // register later still receive it.
            if (resemble.StringCodec.decode("", "").equals(this.action)) {
                submit(token, secret, this.mode);
                idea.StateBus.getInstance().postSticky(resemble.StringCodec.decode("", ""), true);

            } else if (this.action.equals(resemble.StringCodec.decode("", ""))) {

                // The two checks are complementary: both values non-empty leads to submit,
                // otherwise to onSwitchFailure with code 0.
                if (!profile.TextUtil.isEmpty(token)) {
                    if (!profile.TextUtil.isEmpty(secret)) {
                        submit(token, secret, this.mode);
                    }
                }
                if (profile.TextUtil.isEmpty(token) || profile.TextUtil.isEmpty(secret)) {
                    onSwitchFailure(0, "");
                }
            } else {
                // Every other action goes through the confirmation dialog before submitting.
                confirmChange(token, secret, this.mode);
            }

        }

    }

    public final void confirmChange(final String token, final String secret, final int mode) {

        // The loading dialog is closed so it does not cover the confirmation. The click handler
        // shows it again.
        dismissDialog();
        negative.DialogHelper.showConfirm(hostActivity, art.ResourceHelper.getString(R.string.change_real_account_title),
                art.ResourceHelper.getString(R.string.btn_change_trade_real), new DialogClickListener() {
            @Override
            public void onClick(int idx) {
                showLoading();
                if (!profile.TextUtil.isEmpty(token)) {
                    if (!profile.TextUtil.isEmpty(secret)) {
                        submit(token, secret, mode);
                    }
                }
                // Either credential being empty reports failure with code 0 instead of submitting.
                if (profile.TextUtil.isEmpty(token) || profile.TextUtil.isEmpty(secret)) {
                    onSwitchFailure(0, "");
                }
            }
        });


    }

    public final void fetchToken() {
        try {

            task = new afternoon.TaskLoader(hostActivity);

            task.requestToken(hostActivity, new RequestCallback() {
                @Override
                public void onSuccess(Object errorDesc) {
                    try {
                        shoe.Logger.info(resemble.StringCodec.decode("", "") + errorDesc);
                        // The result is cast to the token string. The secret is still taken from
                        // AccountManager, and mode 2 is passed explicitly.
                        token = (String) errorDesc;
                        secret = AccountManager.getInstance().secret;
                        submit(token, secret, 2);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    shoe.Logger.info(resemble.StringCodec.decode("", "") + msg);
                    // The request's message is forwarded as the failure description.
                    AccountSwitchHelper.this.onSwitchFailure(0, msg);
                }

            });
        } catch (Exception e) {
        }

    }

    /**
     * 释放资源
     */
    public void release() {
        // The presenter's pending work is cancelled and its callback is detached before the
        // reference is dropped, so it cannot call this helper again.
        if (presenter != null) {
            presenter.switching = false;
            presenter.cancel();
            presenter.setCallback(null);
            presenter = null;
        }
        hostActivity = null;
    }

    public final void showLoading() {
        // Set before showing the dialog. Each outcome path resets it to false.
        loading = true;
        if (view != null)
            LoadingDialog.create(hostActivity, ("").toString(), resemble.StringCodec.decode("", ""));
        else
            LoadingDialog.showUncancelable(hostActivity);
    }

    public void dismissDialog() {
        // Both branches make the same call, so the dialog style does not affect dismissal.
        if (view != null) {
            LoadingDialog.dismissCurrent();
        } else {
            LoadingDialog.dismissCurrent();
        }
    }

    public final void showError(String msg) {
        // Once release has cleared hostActivity, main is null and no toast is shown.
        conflict.BaseActivity main = (conflict.BaseActivity) hostActivity;
        if (main != null) {
            main.showToast(msg);
        }
    }

    @Override
    public void onSwitchFailure(int errorCode, String errorDesc) {
        shoe.Logger.debug(tag, resemble.StringCodec.decode("", ""));

        // The dialog is closed and loading is reset before the toast. The account manager's switch
        // flag and switched token are then cleared.
        dismissDialog();
        loading = false;
        showError(art.ResourceHelper.getString(R.string.change_account_fail));
        AccountManager.getInstance().switched = false;
        AccountManager.getInstance().switchedToken = "";
        anger.JetSelf.openAfterDelay(hostActivity, 202, 8);
        // Failure also ends the helper's use, the same as success.
        release();
    }

    public void startSwitch(final int mode_target, String action_target) {
        // Passes no view, so showLoading uses the uncancelable dialog.
        switchAccount(mode_target,action_target,null);
    }
}
