/*
 * Runs an account login and routes its result. The constructor loads the last stored account and
 * key. Then either checkAndLogin logs in without a prompt, or startLogin shows a dialog whose
 * submit fills account and accountKey. Either path reaches loginAccount or loginPendingAccount,
 * which pass the credentials to LoginService. Results come back as Bundles on the event bus to the
 * subscriber made in setLoginListener, which updates the token, syncs stored accounts and ends in
 * handleLoginResponse. Most shared state lives in the AccountInfo singleton (login type, saved
 * login type, current and secondary account, key). finishLogin and resetLogin return the login
 * type to 0 and send an empty login.
 */
package doubt;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import anger.AccountInfo;
import anger.AppConfig;
import anger.FeatureConfig;
import anger.HttpRequest;
import anger.RequestCallback;

import childbirth.digs.SequenceCounter;

import cn.jpush.android.api.TagAliasCallback;

import com.networkbench.agent.impl.NBSAppAgent;

import criteria.immediately.preparation.original.PermissionResponse;

import java.util.Iterator;
import java.util.Set;

import paint.educational.original.sake.MainActivity;

/**
 * Extends the login base class, which supplies hostActivity, loginListener, subscription, handler
 * and gson, and also acts as the LoadListener whose two callbacks replay the stored result bundle.
 */
public class AccountLogin extends labor.BaseLogin implements treaty.LoadListener  {
    /**
     * Log tag for the calls below that pass TAG.
     */
    public final String TAG = resemble.Strings.decode("", "");
    /**
     * Created lazily by startSession or attachSession, so it stays null until one of them runs.
     */
    public take.SessionHelper sessionHelper;
    /**
     * Set only in the success path for a non-zero login type; it takes SequenceCounter's value
     * from before the post-increment.
     */
    public int curSeq = 0;// 当前序号
    /**
     * Becomes true only in the dialog's submit handler; handleResult reads it to decide whether to
     * resume a saved login or reset.
     */
    public boolean isLogin = false;   // 是否发起过手动登录
    /**
     * Starts as the last stored account; the dialog, secondary-account resolution and the success
     * handler each overwrite it.
     */
    public  String account = ""; // 当前账户
    public  String accountKey = "";// 当前账户key
    /**
     * Account used by loginPendingAccount; set only when an account is recognised as secondary.
     */
    public  String pendingAccount = ""; // 将登录的账户
    /**
     * Blocks a second dialog submit while a request is running; only handleLoginResponse clears
     * it, so it stays true until a response is handled.
     */
    public boolean isLoginning = false;// 是否正在登录中
    /**
     * The default of 10 is replaced in the constructor by TokenConfig's retry count.
     */
    public int   getTokenCount = 10; // 重新获取token
    public afternoon.Loader  loader;
    /**
     * Result Bundle kept by the success handler for a non-zero login type, so onProgress and
     * onResult can replay it later.
     */
    public Bundle  bundle;

    /**
     * init() runs before hostActivity is set. The key is then looked up by the account just read,
     * so both fields describe the same stored account.
     */
    public AccountLogin(Activity mActivity){
        init();
        this.hostActivity = mActivity;
        this.account = AccountInfo.getInstance().getLastAccount();
        this.accountKey = AccountInfo.getInstance().getAccountKey(this.account);
        getTokenCount = inside.TokenConfig.getRetryCount();

    }

    /***
     * 启动绘话信息
     */
    public final void startSession(){
        // The helper is made once and reused by attachSession.
        if (sessionHelper == null) sessionHelper = new take.SessionHelper();
        sessionHelper.start(this.hostActivity,account);
    }


   /***
    * 需要登录界面回调,登录界面回调发生在登录界面关闭之后
    *
    * @param mActivity 上下文
    */
   public void handleResult(Activity mActivity, int requestCode){
       if(requestCode == 8){
           shoe.Logger.i(TAG, resemble.Strings.decode("", ""));
           AccountInfo.getInstance().savedLoginType = 0;
           AccountInfo.getInstance().setLoginType(0);
           glance.UserSession.getInstance().clear();
           // With the listener dropped, any later handleLoginResponse skips the onSuccess and
           // onFailure callbacks.
           loginListener = null;
           finishLogin();
           // Reopens the login page with request code 17, so its result comes back through this
           // method again.
           anger.PageRouter.openLogin(mActivity, resemble.Strings.decode("", ""), 17);
           mActivity.finish();
           return;
       }

       // The resume branch runs only when no manual login was sent and the code is not 9. Example:
       // isLogin false, code 5, savedLoginType 1, key "k" restores type 1 and continues the login
       // flow; any other case falls to the reset branch.
       if(!isLogin && requestCode != 9) {
           if (AccountInfo.getInstance().savedLoginType != 0) {
               AccountInfo.getInstance().setLoginType(AccountInfo.getInstance().savedLoginType);
               // A key of at least one character is needed to continue; a null or empty key clears
               // the session and ends the login instead.
               if (AccountInfo.getInstance().currentKey != null
                       && AccountInfo.getInstance().currentKey.length() >= 1) {
                   // The result of the network check is not used here; the login flow continues
                   // either way.
                   whether.NetworkUtil.checkConnected();
                   arrival.LoginFlow.getInstance().continueLogin();

               } else {
                   glance.UserSession.getInstance().clear();
                   finishLogin();
               }
           } else {
               // With no saved type there is nothing to resume, so the login type is zeroed and
               // the flow is aborted, not continued.
               shoe.Logger.i(TAG, resemble.Strings.decode("", ""));
               AccountInfo.getInstance().savedLoginType = 0;
               AccountInfo.getInstance().setLoginType(0);
               whether.NetworkUtil.checkConnected();
               arrival.LoginFlow.getInstance().abortLogin();
           }
       }else{
           // A manual login or request code 9 leads here: the saved type and the session are wiped
           // and the login is ended.
           shoe.Logger.i(TAG,  resemble.Strings.decode("", ""));
           AccountInfo.getInstance().savedLoginType = 0;
           AccountInfo.getInstance().setLoginType(0);
           glance.UserSession.getInstance().clear();
           finishLogin();
       }

       // When the home feature is on and no MainActivity is found on the activity stack, one is
       // started (request code 17) before mActivity is finished.
       if(FeatureConfig.getInstance().isHomeEnabled()){
           MainActivity homeActivity = (MainActivity) activity.ActivityStack.getInstance().findActivity(MainActivity.class);
           if(homeActivity==null)
              anger.PageRouter.start(mActivity, resemble.Strings.decode("", ""),17);
       }
       mActivity.finish();
    }


    /**
     * 重新发起帐号登录
     */
    public void retryLogin(){
        shoe.Logger.d(TAG,  resemble.Strings.decode("", ""));
        // Same as a normal account login, except LoginState.isBackground is set to true.
        loginAccount(true);
    }

    /**
     * 处理登录结果
     * @param data
     */
    public void handleLoginResponse(Bundle data) {
        final int loginResult = data.getInt(resemble.Strings.decode("", ""));
        shoe.Logger.d(TAG, resemble.Strings.decode("", "") + loginResult);
        // Cleared first, so the dialog accepts a new submit whatever the result was.
        isLoginning = false;
        if (0 == loginResult) {
            // The loading view shown by the dialog submit is hidden only on success.
            if (hostActivity != null && hostActivity instanceof conflict.BaseActivity) {
                ((conflict.BaseActivity) hostActivity).hideLoading();
            }
            // This stored flag is set only for a non-zero login type; a type-0 login leaves it as
            // it was.
            if (AccountInfo.getInstance().getLoginType() != 0) {
                AccountInfo.getInstance().putBoolean(resemble.Strings.decode("", ""), true);
            }
            AccountInfo.getInstance().saveLoginState();
            // 切换帐号或者登录成功都要初始化数据流
            fruit.DataStream.getInstance().init(
                    art.MainApplication.getInstance(), account);
            // This second flag is written only when the account is non-empty.
            if (account.length() > 0) {
                AccountInfo.getInstance().putBoolean(resemble.Strings.decode("", ""), true);
            }
            persuade.ReportManager.getInstance().setUin(east.LoginService.getInstance().getUin());
            idea.EventBus.getDefault().post(resemble.Strings.decode("", ""), true);
            shoe.Logger.d(TAG,   resemble.Strings.decode("", "") + AccountInfo.getInstance().getLoginType());
            if(loginListener!=null)
                loginListener.onSuccess("");
        }else{
            // On failure this flag is set to false and loginSucceeded is cleared, so later checks
            // see no valid login.
            AccountInfo.getInstance().putBoolean(resemble.Strings.decode("",""), false);
            AccountInfo.getInstance().loginSucceeded = false;
            if(loginListener!=null) {
                data.getInt(resemble.Strings.decode("", ""));
                // The listener gets an int from the result Bundle as its error code, with an empty
                // message.
                loginListener.onFailure(data.getInt(resemble.Strings.decode("", "")),"");
            }
        }
        // 通知登录流程结束
        new ingredient.LoginNotifier(hostActivity).notifyLogin(true);
        art.LoginManager.getInstance().onLoginFinished(hostActivity, true, null);
    }


    /***
     *  免登录切换至指定的登录用户
     */
    public void loginPendingAccount(boolean mIsBackGround) {
        shoe.Logger.d(TAG,  resemble.Strings.decode("", "") + AccountInfo.getInstance().getLoginType());
        AccountInfo.getInstance().currentAccount = "";
        AccountInfo.getInstance().secondaryAccount = pendingAccount;
        AccountInfo.getInstance().currentKey = accountKey;
        AccountInfo.getInstance().savedLoginType =  AccountInfo.getInstance().getLoginType();
        east.LoginService.getInstance().login( 2, AccountInfo.getInstance().getLoginType(),pendingAccount, accountKey);
        // Set after the login call, unlike the flag's position relative to other state changes in
        // retryLogin's path.
        recent.LoginState.isBackground = mIsBackGround;
    }



    /**
     * 开始登录
     */
    public void startLogin(Activity mActivity,final  basketball.LoginListener loginListener){
        shoe.Logger.d(TAG,  resemble.Strings.decode("", ""));
        final conflict.BaseActivity baseActivity = (conflict.BaseActivity) mActivity;
        String nameToLog = AccountInfo.getInstance().isSecondary ? AccountInfo.getInstance().secondaryAccount
                : AccountInfo.getInstance().currentAccount;

        fiber.LoginDialog iDialog = new fiber.LoginDialog(mActivity,
                new approach.LoginDialogListener() {

                    @Override
                    public void onSubmit(int eventId, for_.FormData scheme) {
                        // With no network the submit is ignored and no state changes.
                        if (!whether.NetworkUtil.checkConnected()) {
                            return;
                        }
                        // A submit made while a request is running is dropped; isLoginning is
                        // cleared only in handleLoginResponse.
                        if (isLoginning) {
                            return;
                        }
                        east.LoginService.getInstance().setLoginMode(1);
                        isLogin =  true;
                        isLoginning = true;
                        // Hidden again in handleLoginResponse when the login succeeds.
                        baseActivity.showLoading();
                        account = scheme
                                .getValue(resemble.Strings.decode("", ""));
                        accountKey = scheme
                                .getValue(resemble.Strings.decode("", ""));
                        glance.UserSession.getInstance().clear();
                        // Subscribes before the login request goes out below, so the result event
                        // has a receiver.
                        setLoginListener(loginListener);// 监听登录结果
                        AccountInfo.getInstance().justLoggedIn = true;
                        // The loader and cache are reset before the request, so nothing left from
                        // a previous account is read after the switch.
                        afternoon.Loader.reset();
                        east.CacheManager.getInstance().clear();
                        shoe.Logger.d(
                                resemble.Strings.decode("", ""),
                                resemble.Strings.decode("","")
                                + pendingAccount);
                        // For a secondary account, pendingAccount and secondaryAccount keep the
                        // typed name, and account is replaced by the resolved one unless
                        // resolveAccount returns "". Example: typed "s1" resolving to "m1" gives
                        // pendingAccount "s1" and account "m1".
                        if (infection.AccountChecker
                                .getInstance().isSecondaryAccount(
                                        account)) {
                            AccountInfo.getInstance().isSecondary = true;
                            AccountInfo mAccountInfo = AccountInfo.getInstance();

                            pendingAccount =  mAccountInfo.secondaryAccount = account;
                            String tmpAccount = AccountInfo.getInstance().resolveAccount(account, 1);
                            if (!"".equals(tmpAccount)) {
                                account = tmpAccount;

                            }
                            AccountInfo.getInstance().setLoginType(1);

                        } else {
                            AccountInfo.getInstance().isSecondary = false;
                            AccountInfo.getInstance().secondaryAccount = "";
                            // A non-secondary account starting with the configured prefix gets
                            // login type 2; all others get type 1.
                            if (account.startsWith(AppConfig
                                    .accountPrefix)) {
                                AccountInfo.getInstance().setLoginType(2);
                            } else {
                                AccountInfo.getInstance().setLoginType(1);
                            }

                        }

                        // Checks the account again after resolution, so the path depends on the
                        // resolved value: a resolved account that is not secondary goes through
                        // loginAccount, not the pending login.
                        if (infection.AccountChecker.getInstance()
                                .isSecondaryAccount(account)) {
                            loginPendingAccount(false);
                        } else {
                            loginAccount(false);
                        }

                        // These five refresh flags are cleared after the request is sent; they are
                        // not reset on any earlier return.
                        AccountInfo.getInstance().needReload = false;
                        AccountInfo.getInstance().needRefresh = false;
                        AccountInfo.getInstance().needResync = false;
                        AccountInfo.getInstance().needRedraw = false;
                        AccountInfo.getInstance().needRestore = false;
                    }

                });
        iDialog.show();
    }


    /**
     * 登录帐号
     * @param mIsBackGround 是否在后台断网重新连接
     */
    public void loginAccount(boolean mIsBackGround) {
        shoe.Logger.d(TAG,   resemble.Strings.decode("", "") + AccountInfo.getInstance().getLoginType());
        AccountInfo.getInstance().currentAccount = account;
        AccountInfo.getInstance().currentKey = accountKey;
        AccountInfo.getInstance().savedLoginType =  AccountInfo.getInstance().getLoginType();
        east.LoginService.getInstance().login( 0, AccountInfo.getInstance().getLoginType(),account, accountKey);
        recent.LoginState.isBackground = mIsBackGround;
    }


    /***
     * 登录初始化,根据逻辑 进行免登录 或跳转登录页面
     */
    public void checkAndLogin(Activity mActivity){
        // Records where the login started before any branch runs.
        recent.LoginState.loginSource = resemble.Strings.decode("", "");
        shoe.Logger.d(TAG,  resemble.Strings.decode("", "") + account);
        if ((AccountInfo.getInstance().getBoolean(
                resemble.Strings.decode("", ""), true))
                && (AccountInfo.getInstance().getBoolean(
                resemble.Strings.decode("", ""), false))) {

            // Both branches set login type 1; the secondary branch also marks the account
            // secondary and copies it to pendingAccount for loginPendingAccount.
            if (infection.AccountChecker.getInstance()
                    .isSecondaryAccount(account)) {
                AccountInfo.getInstance().isSecondary = true;

                pendingAccount = AccountInfo.getInstance().secondaryAccount = account;
                AccountInfo.getInstance().setLoginType(1);
            }else{
                AccountInfo.getInstance().setLoginType(1);
            }

            if ((account.length() > 0)
                    && (accountKey.length() > 0)) {
                shoe.Logger.d(TAG, resemble.Strings.decode("", "")
                        + account);
                if (infection.AccountChecker.getInstance().isSecondaryAccount(
                        account)) {
                    // Secondary accounts go through the optional secondary check with the
                    // background flag true, as retryLogin's path does.
                    checkAccountAndLogin(mActivity,true);
                } else {
                    retryLogin();
                }

            }else{
                finishLogin();
            }

        }else{
            finishLogin();
        }

    }




    /**
     * 注册登录回调并监听登录结果
     * @param loginListener 登录回调监听
     */
    @Override
    public void setLoginListener(final basketball.LoginListener loginListener) {
        super.setLoginListener(loginListener);
        if (loginListener != null) {
            subscription = idea.EventBus.getDefault()
                    .toObservable(resemble.Strings.decode("",""), Bundle.class)
                    .observeOn(shake.UiScheduler.mainThread())
                    .subscribe(new great.EventConsumer<Bundle>() {
                        @Override
                        public void accept(Bundle data) throws Exception {
                            final int loginReturn = data
                                    .getInt(resemble.Strings.decode("",""));
                            shoe.Logger.d(
                                    resemble.Strings.decode("", ""),
                                    AccountInfo.getInstance().getLoginType()
                                    + resemble.Strings.decode("", "") + loginReturn);
                            if (loginReturn == 0) {
                                String tmpToken = east
                                        .LoginService.getInstance()
                                        .getToken();
                                // The session token is replaced only when LoginService returns a
                                // non-empty one; otherwise the previous token stays.
                                if (!TextUtils.isEmpty(tmpToken)) {
                                    glance.UserSession.getInstance()
                                            .setToken(
                                                    tmpToken);
                                }
                                // The account field now comes from the user info returned by the
                                // login, replacing what was typed or stored.
                                account = glance.UserSession.getInstance().userInfo
                                        .getString(resemble.Strings.decode("",""));
                                // Only login type 1 records userAccount and refreshes a new
                                // session helper.
                                if (AccountInfo.getInstance().getLoginType() == 1) {
                                    AccountInfo.getInstance().userAccount = account;
                                    new take.SessionHelper().refresh(hostActivity);
                                }
                                shoe.Logger.d(
                                        resemble.Strings.decode("", ""),
                                        resemble.Strings.decode("", "")
                                        + account);
                                especially.Tracker
                                        .getInstance()
                                        .track(resemble.Strings.decode("",
                                                "")
                                                + AccountInfo
                                                .getInstance().getLoginType()
                                                + resemble.Strings.decode("", "")
                                                + account, false, true);
                                // Registers the push alias; aliasCallback schedules a retry for
                                // result code 6002.
                                AccountInfo.getInstance().setPushAlias(aliasCallback);
                                // For a non-zero login type, isSecondary is set to true before
                                // syncAccount, so syncAccount takes its secondary branch and binds
                                // the bound account to account. startSession and
                                // handleLoginResponse run after the loader and contact cache are
                                // rebuilt.
                                if (AccountInfo.getInstance().getLoginType() != 0) {
                                    //免登录
                                    bundle = data;
                                    AccountInfo.getInstance().secondaryAccount = east.LoginService.getInstance().getBoundAccount();
                                    AccountInfo.getInstance().saveSecondaryAccount(AccountInfo.getInstance().secondaryAccount);
                                    shoe.Logger.d(
                                            resemble.Strings.decode("",
                                                    ""),
                                            resemble.Strings.decode("",
                                                    "")
                                                    + AccountInfo
                                                    .getInstance().userAccount);
                                    NBSAppAgent.setUserIdentifier((AccountInfo
                                            .getInstance().userAccount));
                                    AccountInfo.getInstance().isSecondary = true;
                                    syncAccount();
                                    afternoon.Loader.reset();
                                    initLoader();
                                    addition.ContactCache.clear();
                                    // Post-increment: a counter of 4 leaves curSeq at 4 and the
                                    // counter at 5.
                                    curSeq = SequenceCounter.curSeq++;
                                    startSession();
                                    handleLoginResponse(data);
                                } else {
                                    // Type-0 logins are identified by the stored GUID, falling
                                    // back to the device ID when the GUID is empty.
                                    String mGuidString = lady.GuidStore.getGuid();
                                    if (TextUtils.isEmpty(mGuidString)) {
                                        mGuidString = counselor.DeviceInfo.getDeviceId(art.MainApplication.getInstance());
                                    }
                                    shoe.Logger.d(
                                            resemble.Strings.decode("", ""),
                                            resemble.Strings.decode("", "")
                                                    + mGuidString);
                                    NBSAppAgent.setUserIdentifier(mGuidString);
                                    handleLoginResponse(data);
                                }
                                // 上传版本信息，重新连接登录也需要上传
                                reportDeviceInfo();

                            }else {
                                // Any non-zero result goes straight to failure handling, with no
                                // token, account or push-alias changes.
                                handleLoginResponse(data);
                            }
                        }
                    });
        }
    }



    /***
     * 初始化loader
     */
    public void initLoader(){
        loader = new afternoon.Loader(hostActivity);
        loader.setListener(new treaty.LoadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onResult(int status, String code) {

            }
        });
        if (AccountInfo.getInstance().isEnabled(
                resemble.Strings.decode("", ""), false)) {
            idea.EventBus.getDefault().post(resemble.Strings.decode("",""), true);
        }

    }
    /**
     * Push-alias result handler. Code 0 and unknown codes are only logged. Code 6002 schedules
     * setPushAlias again after 60,000 ms (1000 × 60), but only while connected and only when
     * handler is non-null. Repeated 6002 results keep scheduling retries each minute.
     */
    public final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            shoe.Logger.d(resemble.Strings.decode("", ""), resemble.Strings.decode("", "")
                    + code);
            switch (code) {
                case 0:
                    String logs = resemble.Strings.decode("", "");
                    shoe.Logger.d(resemble.Strings.decode("", ""), logs);
                    break;
                case 6002:
                    logs = resemble.Strings.decode("","");
                    shoe.Logger.d(resemble.Strings.decode("", ""), logs);
                    if (!whether.NetworkUtil
                            .isConnected()) {
                        return;
                    }
                    if (handler != null) {
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                AccountInfo.getInstance().setPushAlias(aliasCallback);
                            }
                        }, 1000 * 60);
                    }
                    break;
                default:
                    logs = resemble.Strings.decode("", "") + code;
                    shoe.Logger.i(resemble.Strings.decode("", ""), logs);
                    break;
            }

        }

    };


    /***
     * 重置登录状态
     */
    public final void resetLogin(boolean mIsBackGround){
        shoe.Logger.d(TAG,  resemble.Strings.decode("", "") + AccountInfo.getInstance().getLoginType());
        recent.LoginState.isBackground = mIsBackGround;
        arrival.LoginFlow.getInstance().needRestart = true;
        AccountInfo.getInstance().setLoginType(0);
        AccountInfo.getInstance().savedLoginType = 0;
        east.LoginService.getInstance().login(0, AccountInfo.getInstance().getLoginType(),"", "");
    }


    /*** 上报应用安装信息 */
    public void reportDeviceInfo() {
        String s = resemble.Strings.decode("", "");
        // 准备上报的DeviceInfo
        afternoon.Loader.Params stat = afternoon.Loader.Params.create();
        Set<String> hspSet = AccountInfo.getInstance().getPackageSet();
        StringBuilder builder = new StringBuilder();
        Iterator iter = hspSet.iterator();
        // Each package name is followed by the decoded separator, so the joined text ends with
        // one. Example: {"a","b"} gives "a"+sep+"b"+sep, in the set's iteration order.
        while (iter.hasNext()) {
            String co = (String) iter.next();
            builder.append(co + resemble.Strings.decode("", ""));
        }

        stat.put(resemble.Strings.decode("", ""), builder.toString());
        stat.put(resemble.Strings.decode("", ""), anger.SpinWell.lanital());
        stat.put(resemble.Strings.decode("", ""), afternoon.DeviceInfo.describe());
        stat.put(resemble.Strings.decode("", ""), resemble.Strings.decode("", ""));
        stat.put(resemble.Strings.decode("", ""), counselor.DeviceInfo.getDeviceId(art.MainApplication.getInstance()));

        // The parameter map is turned into JSON with the inherited gson instance and sent as the
        // request body.
        s = gson.toJson(stat.toMap());
        new HttpRequest(resemble.Strings.decode("", "")).post(
                hostActivity, resemble.Strings.decode("", ""), s, "",
                new RequestCallback() {
                    @Override
                    public void onSuccess(Object answer) {
                        // Any exception while parsing or reading the reply, including a null
                        // field, is caught and only logged.
                        try {
                            shoe.Logger.d(resemble.Strings.decode("", ""),
                                    resemble.Strings.decode("", "")
                                            + answer.toString());

                            PermissionResponse msg = gson.fromJson(answer.toString(),PermissionResponse.class);
                            // Permission fields are copied only when the reply carries a non-empty
                            // permission name.
                            if (!msg.getData().getPermissionName().equals("")) {
                                AccountInfo.getInstance().permissionType = msg.getData().getPermissionType();
                                AccountInfo.getInstance().permissionName = msg.getData().getPermissionName();
                                AccountInfo.getInstance().permissionUrl = msg.getData().getPermissionUrl();
                                AccountInfo.getInstance().permissionDesc = msg.getData().getPermissionDesc();
                            }
                            // Only a reply code equal to the decoded value stores the total and
                            // posts the sticky event.
                            if (msg.getCode().equals(resemble.Strings.decode("", ""))) {
                                int mTotal = 0;
                                // Adds up the count of each detail entry; counts of 2 and 3 store
                                // 5.
                                for (int i = 0; i < msg.getData().getDetailList().size(); i++) {
                                    PermissionResponse.DataBean.DetailListBean m = (PermissionResponse.DataBean.DetailListBean) msg.getData().getDetailList().get(i);
                                    mTotal += m.getCount();
                                }

                                AccountInfo.getInstance().putInt(resemble.Strings.decode("",""), mTotal);

                                idea.EventBus.getDefault().postSticky(resemble.Strings.decode("",""), true);
                            }
                        } catch (Exception e) {

                            shoe.Logger.e(
                                    resemble.Strings.decode("", ""),
                                    resemble.Strings.decode("", "")
                                            + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(String errorId, String errorMsg) {

                        shoe.Logger.e(resemble.Strings.decode("", ""),
                                resemble.Strings.decode("", "")
                                        + errorMsg);

                    }

                });
    }

    /**
     * Shares the lazily created helper with startSession.
     */
    public void attachSession() {
        if (sessionHelper == null) {
            sessionHelper = new take.SessionHelper();
        }
        sessionHelper.attach(hostActivity);
    }

    /**
     * Clearing the field after dispose turns a repeated call into a no-op.
     */
    public void disposeSubscription(){
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }


    /*** 检查是否二级账号登录
     * @param activity 上下文
     * @param mIsBackGround 是否断网
     *
     * */
    public void checkAccountAndLogin(final Activity activity, final boolean mIsBackGround) {

        if(!FeatureConfig.getInstance().isSecondaryCheckEnabled()){
            loginPendingAccount(mIsBackGround);
            return;
        }
        detail.SecondaryAccountRequest secondaryRequest = new detail.SecondaryAccountRequest();
        secondaryRequest.check(activity, pendingAccount, resemble.Strings.decode("", ""), new RequestCallback() {

            @Override
            public void onError(final String type, final String logs) {
                if(type.equals(resemble.Strings.decode("","")) || type.equals(resemble.Strings.decode("","")) ){
                    discussion.ToastUtils.show(activity, logs);
                    announce.AccountBase.resetSession(activity,false,false);
                }else {
                    loginPendingAccount(mIsBackGround);
                }

            }

            @Override
            public void onSuccess(Object answer) {
                loginPendingAccount(mIsBackGround);
            }

        });
    }


    /***
     * 登录结束
     */
    public void finishLogin(){
       // The logged-out flag is set before resetLogin sends the empty login.
       east.LoginService.getInstance().setLoggedOut(true);
       resetLogin(false);

    }


    /** 同步当前账户信息 */
    public final void syncAccount() {
        if (AccountInfo.getInstance().getLoginType() != 0) {
            if (AccountInfo.getInstance().justLoggedIn) {
                if (AccountInfo.getInstance().isSecondary) {
                    AccountInfo.getInstance().saveAccount(
                            AccountInfo.getInstance().secondaryAccount, accountKey);
                    shoe.Logger.d(TAG,
                            resemble.Strings.decode("", "")
                                    + AccountInfo.getInstance().secondaryAccount
                                    + resemble.Strings.decode("", "")
                                    + account);
                    AccountInfo.getInstance().bindAccounts(
                            AccountInfo.getInstance().secondaryAccount, account);
                } else {
                    shoe.Logger.d(TAG,
                            resemble.Strings.decode("", "")
                                    + AccountInfo.getInstance().secondaryAccount
                                    + resemble.Strings.decode("", "")
                                    + account);
                    AccountInfo.getInstance().saveAccount(account, accountKey);
                }
                AccountInfo.getInstance().justLoggedIn = false;
            } else {
                if (AccountInfo.getInstance().isSecondary) {
                    AccountInfo.getInstance().saveAccount(
                            AccountInfo.getInstance().secondaryAccount, accountKey);
                    AccountInfo.getInstance().setCurrentAccount(
                            AccountInfo.getInstance().secondaryAccount);
                    AccountInfo.getInstance().bindAccounts(
                            AccountInfo.getInstance().secondaryAccount, account);
                } else {
                    AccountInfo.getInstance().setCurrentAccount(account);
                }
            }
        }
    }

    @Override
    public void onProgress(int progress) {
        // Replays the stored result; bundle is set only by the non-zero-type success path, and
        // handleLoginResponse reads it directly.
        handleLoginResponse(bundle);
    }

    @Override
    public void onResult(int status, String code) {
        handleLoginResponse(bundle);
    }
}
