/*
 * Holds the signed-in user's state in memory, next to a SharedPreferences file named "UserManager"
 * for flags and strings. A login answer fills the token and account through signIn. isLoggedIn
 * checks only that the token is non-empty, so clearing the token signs the user out for every
 * caller that asks here. Fields such as loginState and userInfo live only in memory and reset with
 * the process. putFlag, saveFlag, putBoolean, saveAccount and saveValue write to the file
 * asynchronously through apply().
 */
package anger;

import android.content.SharedPreferences;

public class UserManager {
    public static UserManager instance = new UserManager();

    public boolean lightMode = false;
    public String phone = "";
    public String accountKey = "";
    public String userId = "";
    public int userType = 0;
    public String token = "";
    public String nickname = "";
    public String avatar = "";
    public boolean isVip = false;
    public boolean isBindPhone = false;
    public boolean isBindWechat = false;
    public boolean isNewUser = false;
    public String password = "";
    public boolean needRelogin = false;
    public String userInfo = "";
    public boolean loggedOut = false;
    public String keyPrefix = "";
    public int loginType = 0;
    public int loginState = 0;
    public String account = "";

    public static UserManager getInstance() {
        return instance;
    }

    /** Signed in while the login's token is held; every screen's "logged in?" reads this. */
    public boolean isLoggedIn() {
        return !android.text.TextUtils.isEmpty(token);
    }

    /** A login's answer (accuse.bill.possess.LoginResponse): its token and account (the user's id) are the signed-in state. */
    public void signIn(String answer) {
        // Parses the whole answer with the shared Gson. If the JSON is malformed, Gson throws. If
        // the answer has no data object, reading data.token throws a NullPointerException. In
        // either case nothing here has been changed yet.
        accuse.bill.possess.LoginResponse.Data data = announce.JsonUtils.gson.fromJson(answer, accuse.bill.possess.LoginResponse.class).data;
        token = data.token;
        // userId and account both take the answer's account value, so getUserId and getAccount
        // agree after a sign-in.
        account = data.account;
        userId = data.account;
        // State 1 marks signed in; AppGlobals.setActive sets it back to 0 and clears the id and
        // token on sign-out.
        setLoginState(1);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * getBoolean and getFlag read the same file, so a key written by putFlag, saveFlag or
     * putBoolean is seen by either.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public int getLoginType() {
        return loginType;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getFlag(String key) {
        return getFlag(key, false);
    }

    public boolean getFlag(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getLoginState() {
        return loginState;
    }

    public void saveFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void setLoginState(int value) {
        this.loginState = value;
    }

    public void setUserInfo(String value) {
        this.userInfo = value;
    }

    public void saveAccount(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getAccount() {
        return account;
    }

    public void saveValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Mode 0 is MODE_PRIVATE. Each call asks the application for the file, so this object holds no
     * preferences reference of its own.
     */
    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("UserManager", 0);
    }

    // A sign-up just went through: the user's details are read again from what was saved
    public void refresh() {
        // Each read falls back to the current in-memory value, so a key that was never saved
        // leaves userInfo and account unchanged.
        userInfo = prefs().getString(resemble.StringDecoder.decode("", ""), userInfo);
        account = prefs().getString(resemble.StringDecoder.decode("", ""), account);
    }
}
