package doubt;

import android.app.Activity;

import java.util.HashMap;

import anger.ClientCallback;
import anger.LoginSettings;
import anger.HttpClient;
import anger.UserManager;

import basketball.LoadingView;

/**
 * Logs in with the app's server through {@link HttpClient}, by phone or by account name and password. On success
 * the account's token goes to {@link UserManager}, the account (and its password, if remembered) to
 * {@link LoginSettings}, and the screen hears of it through its {@link LoadingView}.
 */
public class LoginHelper {
    public Activity activity;
    public LoadingView callback;
    public boolean requesting = false;
    public boolean manualLogin = false;
    public String account = "";
    public String phone = "";
    public String password = "";
    private int loginSerial = 0;

    public LoginHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(LoadingView callback) {
        this.callback = callback;
    }

    // the screen stops waiting for the login underway
    public void cancel() {
        requesting = false;
        manualLogin = false;
    }

    // the screen is gone: an answer still on its way signs no one in
    public void release() {
        loginSerial++;
        cancel();
        callback = null;
    }

    // the title bar's back button: the login screen closes
    public void goBack(Activity activity, int loginMode) {
        requesting = false;
        activity.finish();
    }

    public void loginByPhone(boolean withPassword) {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), phone);
        params.put(resemble.Strings.decode("", ""), password);
        login(phone, params);
    }

    public void loginByAccount() {
        HashMap<String, String> params = new HashMap<>();
        params.put(resemble.Strings.decode("", ""), account);
        params.put(resemble.Strings.decode("", ""), password);
        login(account, params);
    }

    public final void login(final String name, HashMap<String, String> params) {
        final int serial = loginSerial;
        HttpClient.getInstance(activity).postJson(resemble.Strings.decode("", ""), params, new ClientCallback<String>() {
            @Override
            public void onSuccess(String answer) {
                if (serial != loginSerial) {
                    return;
                }
                requesting = false;
                UserManager.getInstance().signIn(answer);
                String token = UserManager.getInstance().token;
                UserManager.getInstance().password = password;
                LoginSettings.getInstance().setAccount(name);
                LoginSettings.getInstance().savePassword(name, password);
                LoginSettings.getInstance().loggedIn = true;
                if (callback != null) {
                    callback.onLoginSuccess(token);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                requesting = false;
                if (callback != null) {
                    callback.onLoginFailed(code != null && code.matches("-?\\d+") ? Integer.parseInt(code) : 0, msg);
                }
            }
        });
    }
}
