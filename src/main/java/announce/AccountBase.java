/*
 * Sends HTTP requests through OkHttpManager and sorts each JSON reply by the code field read into
 * BaseResult before handing it to the caller's HttpCallback. The three request methods share one
 * shape: log, send, parse, then pass the raw reply on success, or call onFailure with the code and
 * a built message. One code clears the token. In the first two methods another code shows a
 * blocking tip dialog whose confirm button runs exit; in requestAndRefresh it saves a per-user
 * flag instead. exit and resetSession wipe the signed-in user from UserManager, the local stores
 * and the open activities, then either route to login or switch to guest mode.
 */
package announce;

import activity.OnBtnClickListener;

import android.app.Activity;
import android.content.Context;

import anger.HttpCallback;
import anger.UserManager;
import anger.OkHttpManager;
import anger.AppState;
import anger.TipDialog;

import childbirth.digs.ArtisticGrowing;

import com.google.gson.Gson;

import effective.key.introduce.BaseResult;

import hyh.ph.bn.R;

import java.util.HashMap;

import okhttp3.Call;


/**
 * 网络请求基类，统一处理接口返回码
 */

public abstract class AccountBase {

    /**
     * Shared by every instance and every request; here it only reads the code and msg fields out
     * of each reply.
     */
    public static Gson gson = new Gson();

    /**
     * Built lazily by showDialog on its first call and then reused, so it stays tied to the
     * Context passed that first time.
     */
    public TipDialog dialog;

    public static String logTag = resemble.StringCipher.decode("", "");

    /**
     * Static, so it guards across all instances: showDialog sets it before showing and only the
     * confirm button clears it, which keeps a second dialog from opening while one is up.
     */
    public static boolean dialogShowing = false;

    /**
     * The reply reaches the caller only through callback, and the returned Call is null on every
     * path. The heard map is passed on as request headers.
     */
    public <T> Call requestWithCheck(String method, boolean isJson, final Context context, String url, String params, HashMap<String, String> heard, final HttpCallback<T> callback) {
        shoe.LogUtil.debug(logTag,afternoon.ApiConfig.getBaseUrl() + url + resemble.StringCipher.decode("", "") + params);
        // When the body is JSON and login state is 2, the request is not sent and callback is
        // never called, so callers must not wait on it in that state.
        if (isJson && UserManager.getInstance().getLoginState() == 2){
            return null;
        }
        OkHttpManager classicOkhttp3Manager = new OkHttpManager(method, isJson);
        classicOkhttp3Manager.sendWithHeaders(context, url, params, heard, afternoon.ApiConfig.getBaseUrl(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    shoe.LogUtil.debug(logTag, resemble.StringCipher.decode("", "") + o.toString());
                    // The reply string is parsed only for its code. A reply that is not JSON, or
                    // one that has no code so that code is null, throws here and lands in the
                    // catch below.
                    BaseResult baseResult = gson.fromJson(o.toString(), BaseResult.class);
                    if (baseResult.code.equals(resemble.StringCipher.decode("", ""))){
                        // On the success code the whole raw reply object, not the parsed
                        // BaseResult, is passed on, so the caller parses its own type from it.
                        callback.onSuccess((T) o);
                    } else if (baseResult.code.equals(resemble.StringCipher.decode("", ""))) {
                        // This code clears the stored token before the failure is reported.
                        afternoon.ApiConfig.clearToken();
                        callback.onFailure(baseResult.code, resemble.StringCipher.decode("", ""));
                    } else if (baseResult.code.equals(resemble.StringCipher.decode("", "")) || baseResult.code.equals(resemble.StringCipher.decode("", ""))){
                        // Either of the two codes in this branch reports failure first and then
                        // also raises the blocking dialog on the top activity.
                        callback.onFailure(baseResult.code,baseResult.msg + resemble.StringCipher.decode("", "") + baseResult.code + resemble.StringCipher.decode("", ""));
                        // In audit mode the top activity is cast to BaseActivity and checked only
                        // for isFinishing. Otherwise the code is also saved to preferences, and
                        // the activity must be neither finishing nor destroyed.
                        if (AppState.getInstance().isAuditMode()){
                            Activity topActivity =
                                    (conflict.BaseActivity) activity.ActivityTracker.getInstance().getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing()){
                                showDialog(topActivity);
                            }
                        } else {
                            anger.Preferences.getInstance().put(resemble.StringCipher.decode("", ""), baseResult.code);
                            android.app.Activity latestActivity = activity.ActivityTracker.getInstance().getTopActivity();
                            if (latestActivity != null && !latestActivity.isFinishing() && !latestActivity.isDestroyed()){
                                showDialog(latestActivity);
                            }
                        }

                    } else {
                        // Any other code is a plain failure whose message joins msg and code with
                        // decoded text.
                        callback.onFailure(baseResult.code,baseResult.msg + resemble.StringCipher.decode("", "") + baseResult.code + resemble.StringCipher.decode("", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or handling error becomes one fixed failure code and message after
                    // the stack trace is printed.
                    callback.onFailure(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Transport failures from OkHttpManager pass through unchanged, without any of the
                // code checks above.
                callback.onFailure(code, msg);
            }
        });
        return null;
    }

    /**
     * Same flow as requestWithCheck, but sent with send, with no header map and no login-state
     * check up front.
     */
    public <T> Call requestSimple(String method, boolean isJson, Context context, String url, String params, final HttpCallback<T> callback) {
        shoe.LogUtil.debug(logTag,afternoon.ApiConfig.getBaseUrl() + url + resemble.StringCipher.decode("", "") + params);
        OkHttpManager classicOkhttp3Manager = new OkHttpManager(method, isJson);
        classicOkhttp3Manager.send(context, url, params, afternoon.ApiConfig.getBaseUrl(), new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    shoe.LogUtil.debug(logTag, resemble.StringCipher.decode("", "") + o.toString());
                    BaseResult baseResult = gson.fromJson(o.toString(), BaseResult.class);
                    if (baseResult.code.equals(resemble.StringCipher.decode("", ""))){
                        callback.onSuccess((T) o);
                    } else if (baseResult.code.equals(resemble.StringCipher.decode("", ""))) {
                        afternoon.ApiConfig.clearToken();
                        callback.onFailure(baseResult.code, resemble.StringCipher.decode("", ""));
                    } else if (baseResult.code.equals(resemble.StringCipher.decode("", "")) || baseResult.code.equals(resemble.StringCipher.decode("", ""))){
                        callback.onFailure(baseResult.code,baseResult.msg + resemble.StringCipher.decode("", "") + baseResult.code + resemble.StringCipher.decode("", ""));
                        if (AppState.getInstance().isAuditMode()){
                            Activity topActivity =
                                    (conflict.BaseActivity) activity.ActivityTracker.getInstance().getTopActivity();
                            if (topActivity != null && !topActivity.isFinishing()){
                                showDialog(topActivity);
                            }
                        } else {
                            anger.Preferences.getInstance().put(resemble.StringCipher.decode("", ""), baseResult.code);
                            android.app.Activity latestActivity = activity.ActivityTracker.getInstance().getTopActivity();
                            if (latestActivity != null && !latestActivity.isFinishing() && !latestActivity.isDestroyed()) {
                                showDialog(latestActivity);
                            }
                        }

                    } else {
                        callback.onFailure(baseResult.code,baseResult.msg + resemble.StringCipher.decode("", "") + baseResult.code + resemble.StringCipher.decode("", ""));
                    }
                } catch (Exception e) {
                    // Unlike requestWithCheck, errors here are reported without printing the stack
                    // trace.
                    callback.onFailure(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
        return null;
    }

    /**
     * Sent with sendDirect, which is not given ApiConfig's base URL, and the request is not
     * logged. The callback is untyped, so the raw reply is passed on without a cast, and T is not
     * used.
     */
    public <T> Call requestAndRefresh(String method, boolean isJson, final Context context, String url, String params, HashMap<String, String> heard, final HttpCallback callback) {
        OkHttpManager classicOkhttp3Manager = new OkHttpManager(method, isJson);
        classicOkhttp3Manager.sendDirect(context, url, heard, params, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                try {
                    shoe.LogUtil.debug(logTag, resemble.StringCipher.decode("", "") + o.toString());
                    BaseResult baseResult = gson.fromJson(o.toString(), BaseResult.class);
                    if (baseResult.code.equals(resemble.StringCipher.decode("", ""))){
                        callback.onSuccess(o);
                    } else if (baseResult.code.equals(resemble.StringCipher.decode("", ""))) {
                        afternoon.ApiConfig.clearToken();
                        callback.onFailure(baseResult.code, resemble.StringCipher.decode("", ""));
                    }else if (baseResult.code.equals(resemble.StringCipher.decode("", ""))) {
                        // Only one code takes the special branch here. Instead of a dialog it
                        // saves a true flag keyed by the current userId plus a decoded suffix, so
                        // the flag is kept per user.
                        callback.onFailure(baseResult.code,baseResult.msg + resemble.StringCipher.decode("", "") + baseResult.code + resemble.StringCipher.decode("", ""));
                        UserManager.getInstance().saveFlag(UserManager.getInstance().userId + resemble.StringCipher.decode("", ""), true);
                    } else {
                        callback.onFailure(baseResult.code,baseResult.msg + resemble.StringCipher.decode("", "") + baseResult.code + resemble.StringCipher.decode("", ""));
                    }
                } catch (Exception e) {
                    callback.onFailure(resemble.StringCipher.decode("", ""), resemble.StringCipher.decode("", ""));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        });
        return null;
    }

    /**
     * 弹出提示框，点击确认后注销并跳转登录
     */
    public void showDialog(final Context context) {
        // The dialog is created once per instance; later calls only show it again.
        if (dialog == null){
            TipDialog.Builder wishBuilder = new TipDialog.Builder().setCloseVisible(false);
            wishBuilder.setTitle(art.ResUtil.getString(R.string.password_lock));
            wishBuilder.setMessage(art.ResUtil.getString(R.string.user_unlock));
            dialog = wishBuilder.create(context);
            dialog.setOnBtnClickListener(new OnBtnClickListener() {
                @Override
                public void onBtnClick(int id) {
                    // Only the first button is handled. It clears the shared flag, dismisses the
                    // dialog, clears the session through exit and opens the login page. context
                    // must be an Activity for that cast to work.
                    if (id == R.id.tv_dialog_btn1) {
                        dialogShowing = false;
                        dialog.dismiss();
                        //注销
                        exit(context, false);
                        anger.PageRouter.openLogin((Activity) context, true);
                    }
                }
            });
        }

        // Both checks are needed because dialogShowing is shared by all instances, while isShowing
        // covers only this one dialog.
        if (!dialog.isShowing() && !dialogShowing){
            dialogShowing = true;
            dialog.show();
            // Cancel is turned off after show, so a back press or a tap outside cannot close it;
            // only the button does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public static void exit(Context context, boolean isLoading) {
        // Always clears the current tab as well; isLoading decides between the login page and
        // guest mode.
        resetSession(context, isLoading, true);
    }

    /**
     * Runs in a fixed order: in-memory user data and local stores are wiped first, then activities
     * are finished and navigation is chosen, and the token and dialogs are cleared last.
     */
    public static void resetSession(Context context, boolean isLoading, boolean clearCurrentActivity) {
        emotional.CacheCleaner.clearAll();
        // Login state 0, empty strings and false flags leave UserManager as a signed-out user with
        // no null fields among these.
        UserManager.getInstance().setLoginState(0);
        UserManager.getInstance().userType = 0;
        UserManager.getInstance().userId = "";
        UserManager.getInstance().token = "";
        UserManager.getInstance().nickname = "";
        UserManager.getInstance().avatar = "";
        UserManager.getInstance().phone = "";
        UserManager.getInstance().isVip = false;
        UserManager.getInstance().isBindPhone = false;
        UserManager.getInstance().isBindWechat = false;
        UserManager.getInstance().isNewUser = false;
        quietly.LocalStore.getInstance().clearUser();
        quietly.LocalStore.getInstance().clearTasks();
        quietly.LocalStore.getInstance().clearSettings();
        east.TaskState.getInstance().reset();
        anger.Preferences.getInstance().put(resemble.StringCipher.decode("", ""), Boolean.FALSE);

        if (clearCurrentActivity) {
            // The main activity is looked up in ActivityRegistry by its simple class name with
            // mainNum appended. If nothing is registered under that key, the tab switch is
            // skipped.
            paint.educational.original.sake.MainActivity currentActivity = (paint.educational.original.sake.MainActivity) minister.ActivityRegistry.find(paint.educational.original.sake.MainActivity.class.getSimpleName() + ArtisticGrowing.mainNum);
            if (currentActivity != null) {
                currentActivity.switchTab("");
            }
        }

        // All tracked activities are finished before navigation, so the login page opened next
        // starts on a cleared stack.
        activity.ActivityStack.getInstance().finishAll();

        // isLoading false opens login from context, which must then be an Activity; true keeps the
        // user in the app as a guest instead.
        if (!isLoading) {
            anger.PageRouter.openLogin((Activity) context, false);
        } else {
            east.TaskState.getInstance().setGuest(true);
        }

        UserManager.getInstance().saveFlag(resemble.StringCipher.decode("", ""), false);
        // User info is set to null here, unlike the empty strings above, and the token is cleared
        // once more through ApiConfig.
        UserManager.getInstance().setUserInfo(null);
        afternoon.ApiConfig.clearToken();

        thought.DialogManager.getInstance().dismissAll();

        // The last step writes a false flag through PrefsStore with the given context.
        onto.PrefsStore.saveFlag(context, false);
    }
}
