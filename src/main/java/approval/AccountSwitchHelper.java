package approval;

import activity.DialogClickListener;
import activity.LoadingDialogs;

import android.app.Activity;
import android.view.View;

import anger.AccountStore;
import anger.RequestCallback;

import childbirth.digs.MainConfig;

import hyh.ph.bn.R;

import paint.educational.original.sake.RegisteredActivity;

import three.percentage.satisfy.money.BalanceResult;

/**
 * 切换账户的帮助类
 */
public class AccountSwitchHelper implements basketball.SwitchCallback {

    public String tag = resemble.StringCodec.decode("", "");

    public Activity hostActivity; // 页面对象
    public doubt.AccountPresenter presenter = null; // 请求类

    public String token = ""; // 需要切换到的账户token
    public String secret = ""; // 需要切换到的账户的secret

    public int mode = 0; // 需要切换到的账户类型，2 时先获取token
    public String action = ""; // 切换完成后需要处理的逻辑
    public boolean loading = false;
    public boolean switched = false; // 切换已完成
    public afternoon.AccountTask task;

    public View view;
    public model.LocalStore dataModel;

    /**
     * 初始化
     */
    public AccountSwitchHelper(Activity activity) {
        initModel();
        this.hostActivity = activity;
    }

    /**
     * 根据传递进去的模式和数据进行界面切换
     */
    @Override
    public void onSwitchSuccess(Object parm) {
        shoe.Logger.debug(tag, resemble.StringCodec.decode("", ""));
        conflict.BaseActivity main = (conflict.BaseActivity) hostActivity;
        if (main == null) {
            main = (conflict.BaseActivity) activity.ActivityStack.getInstance().currentActivity();
        }
        dismissDialog();
        switched = true;
        if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openDefaultPage(hostActivity);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openListPage(hostActivity, 1, 10);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openMainPage(main);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openMainTab(main, true);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openAccountPage(main);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openAccountPage(main);
            main.setResult(120);
            main.finish();
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openAmountPage(main, ((double) 0));
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openDetailPage(main, null, null);
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openNamedPage(main, resemble.StringCodec.decode("", ""));
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openNamedPage(main, resemble.StringCodec.decode("", ""));
        } else if (action.equals(resemble.StringCodec.decode("", ""))
                || action.equals(resemble.StringCodec.decode("", ""))
                || action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            anger.PageRouter.openIndexedPage(hostActivity, resemble.StringCodec.decode("", ""), Integer.parseInt(action));
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;

            afternoon.AccountTask checkTask = new afternoon.AccountTask(main);

            showLoading();

            final conflict.BaseActivity finalMain = main;

            checkTask.check(new treaty.CheckCallback() {
                @Override
                public void onChecked(int successId) {
                    dismissDialog();
                    anger.PageRouter.openVerifiedPage(finalMain);
                }

                @Override
                public void onCheckFailed(int errorId, String msg) {
                    showError(art.ResourceHelper.getString(R.string.no_network_error3));
                    dismissDialog();
                }
            });
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;

            final conflict.BaseActivity finalMain = main;

            showLoading();

            final afternoon.AccountTask balanceTask = new afternoon.AccountTask(main);

            balanceTask.check(new treaty.CheckCallback() {
                @Override
                public void onCheckFailed(int errorId, String msg) {
                    showError(art.ResourceHelper.getString(R.string.no_network_error3));
                    dismissDialog();
                }

                @Override
                public void onChecked(int successId) {

                    balanceTask.queryBalance(0, new RequestCallback() {
                        @Override
                        public void onSuccess(Object errorDesc) {

                            try {
                                BalanceResult beanNoBalance = announce.JsonUtil.gson.fromJson(errorDesc.toString(), BalanceResult.class);
                                if (beanNoBalance.getData().isValid()) {
                                    anger.PageRouter.openBalancePage(finalMain, beanNoBalance.getData().getContent());
                                } else {

                                    anger.PageRouter.openNoBalancePage(finalMain, false);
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
            RegisteredActivity ownActivity = (RegisteredActivity) minister.ActivityRegistry.find(RegisteredActivity.class.getSimpleName() + MainConfig.mainNum);
            if (ownActivity != null) {
                ownActivity.handleCommand(resemble.StringCodec.decode("", ""), resemble.StringCodec.decode("", ""));
            }
            main.setResult(120);
            main.finish();
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;
            RegisteredActivity ownActivity = (RegisteredActivity) minister.ActivityRegistry.find(RegisteredActivity.class.getSimpleName() + MainConfig.mainNum);
            if (ownActivity != null) {
                ownActivity.handleCommand(resemble.StringCodec.decode("", ""), "");
            }
        } else if (action.equals(resemble.StringCodec.decode("", ""))) {
            loading = false;

            anger.PageRouter.openNextPage(main);
        }
        release();
        east.SwitchState.getInstance().setState(0);
    }


    public final void submit(String token, String secret, int mode) {

        if (presenter != null) {
            presenter.token = token;
            presenter.secret = secret;
            presenter.switching = true;
            presenter.forceRefresh = true;
        }

        // 赋值

        AccountStore.getInstance().setAccountType(mode);

        if (presenter != null)
            presenter.setCallback(this);

        glance.DataService.getInstance().startUpdates();
        idea.StateBus.getInstance().post(resemble.StringCodec.decode("", ""), true);
        if (presenter != null)
            presenter.refresh(false);


    }

    public final void initModel() {
        presenter = new doubt.AccountPresenter(hostActivity);

        // 缓存为空时从本地存储读取
        if ("".equals(AccountStore.getInstance().localId)) {
            dataModel = glance.DataService.getInstance().store;
            AccountStore.getInstance().localId = dataModel.read(resemble.StringCodec.decode("", ""));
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
        this.view = view;
        showLoading();
        this.mode = mode;
        this.action = action;
        if (mode == 2) {
            fetchToken();
        } else {
            token = AccountStore.getInstance().token;
            secret = AccountStore.getInstance().secret;
            this.mode = mode;
            if (resemble.StringCodec.decode("", "").equals(this.action)) {
                submit(token, secret, this.mode);
                idea.StateBus.getInstance().postSticky(resemble.StringCodec.decode("", ""), true);

            } else if (this.action.equals(resemble.StringCodec.decode("", ""))) {

                if (!suffer.TextUtil.isEmpty(token)) {
                    if (!suffer.TextUtil.isEmpty(secret)) {
                        submit(token, secret, this.mode);
                    }
                }
            } else {
                confirmChange(token, secret, this.mode);
            }

        }

    }

    public final void confirmChange(final String token, final String secret, final int mode) {

        dismissDialog();
        negative.DialogHelper.showConfirm(hostActivity, art.ResourceHelper.getString(R.string.change_real_account_title),
                art.ResourceHelper.getString(R.string.btn_change_trade_real), new DialogClickListener() {
            @Override
            public void onClick(int idx) {
                showLoading();
                if (!suffer.TextUtil.isEmpty(token)) {
                    if (!suffer.TextUtil.isEmpty(secret)) {
                        submit(token, secret, mode);
                    }
                }
            }
        });


    }

    public final void fetchToken() {
        try {

            task = new afternoon.AccountTask(hostActivity);

            task.requestToken(hostActivity, new RequestCallback() {
                @Override
                public void onSuccess(Object errorDesc) {
                    try {
                        shoe.Logger.info(resemble.StringCodec.decode("", "") + errorDesc);
                        token = (String) errorDesc;
                        secret = AccountStore.getInstance().secret;
                        submit(token, secret, 2);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorCode, String msg) {
                    shoe.Logger.info(resemble.StringCodec.decode("", "") + msg);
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
        if (presenter != null) {
            presenter.switching = false;
            presenter.cancel();
            presenter.setCallback(null);
            presenter = null;
        }
        hostActivity = null;
    }

    public final void showLoading() {
        loading = true;
        if (view != null)
            LoadingDialogs.showWithText(hostActivity, ("").toString(), resemble.StringCodec.decode("", ""));
        else
            LoadingDialogs.show(hostActivity);
    }

    public void dismissDialog() {
        if (view != null) {
            LoadingDialogs.dismiss();
        } else {
            LoadingDialogs.dismiss();
        }
    }

    public final void showError(String msg) {
        conflict.BaseActivity main = (conflict.BaseActivity) hostActivity;
        if (main != null) {
            main.showToast(msg);
        }
    }

    @Override
    public void onSwitchFailure(int errorCode, String errorDesc) {
        shoe.Logger.debug(tag, resemble.StringCodec.decode("", ""));

        dismissDialog();
        loading = false;
        showError(art.ResourceHelper.getString(R.string.change_account_fail));
        AccountStore.getInstance().switched = false;
        AccountStore.getInstance().switchedToken = "";
        anger.PageRouter.openErrorPage(hostActivity, 202, 8);
        release();
    }

    public void startSwitch(final int mode_target, String action_target) {
        switchAccount(mode_target,action_target,null);
    }
}
