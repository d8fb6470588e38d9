package anger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The login's state and what it keeps on the device: the accounts used (the last one first to fill in), each
 * one's password while "remember password" is on, the login type and the page's flags.
 */
public class LoginSettings {
    public static final LoginSettings instance = new LoginSettings();

    public boolean restoreSession = false;
    public boolean loginPageDone = false;
    public boolean loginRequired = false;
    public boolean loggingIn = false;
    public boolean loggedIn = false;
    public boolean phoneLogin = false;
    public boolean pendingVerify = false;
    public boolean pendingBind = false;
    public boolean pendingSync = false;
    public boolean pendingNotice = false;
    public int loginStep = 0;
    public String currentAccount = "";

    public static LoginSettings getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return art.ResUtils.getContext().getSharedPreferences("LoginSettings", Context.MODE_PRIVATE);
    }

    public int getLoginType() {
        return prefs().getInt("loginType", 0);
    }

    public void setLoginType(int type) {
        prefs().edit().putInt("loginType", type).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getFlag(String key, boolean defaultValue) {
        return getBoolean("flag." + key, defaultValue);
    }

    public void putFlag(String key, boolean value) {
        putBoolean("flag." + key, value);
    }

    public ArrayList<String> getAccounts() {
        String accounts = prefs().getString("accounts", "");
        return accounts.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(accounts.split("\n")));
    }

    // the account logged in last goes to the end of the list and is filled in next time
    public void setAccount(String account) {
        ArrayList<String> accounts = getAccounts();
        accounts.remove(account);
        accounts.add(account);
        prefs().edit().putString("accounts", String.join("\n", accounts)).putString("lastAccount", account).apply();
    }

    public String getLastAccount() {
        return prefs().getString("lastAccount", "");
    }

    public String getPassword(String account) {
        return isRememberPassword() ? prefs().getString("password." + account, "") : "";
    }

    public void savePassword(String account, String password) {
        prefs().edit().putString("password." + account, isRememberPassword() ? password : "").apply();
    }

    public boolean isRememberPassword() {
        return prefs().getBoolean("rememberPassword", true);
    }

    public void setRememberPassword(boolean remember) {
        prefs().edit().putBoolean("rememberPassword", remember).apply();
    }

    // the account switch dialog's state: 1 while it sends the user to the login screen to add an account
    public int state = 0;

    public void setState(int state) {
        this.state = state;
    }

    // the name a kept account is shown under: the account itself, as the login screen keeps no other
    public String getUserName(String account) {
        return account;
    }
}
