package anger;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * The trade accounts kept on the device and the state of the current login to the trade engine: each account's
 * key, the last account, the primary account a secondary one is bound to, the login's type and its flags.
 */
public class AccountInfo {
    public static final AccountInfo instance = new AccountInfo();

    public int loginType;
    public int savedLoginType;
    public String currentAccount = "";
    public String currentKey = "";
    public String secondaryAccount = "";
    public String userAccount = "";
    public boolean isSecondary;
    public boolean justLoggedIn;
    public boolean loginSucceeded;
    public boolean needReload, needRefresh, needResync, needRedraw, needRestore;
    public String permissionType = "", permissionName = "", permissionUrl = "", permissionDesc = "";

    public static AccountInfo getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AccountInfo", 0);
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /** The login went through: its type is kept for the next start. */
    public void saveLoginState() {
        loginSucceeded = true;
        prefs().edit().putInt("loginType", loginType).apply();
    }

    public String getLastAccount() {
        return prefs().getString("lastAccount", "");
    }

    public String getAccountKey(String account) {
        return prefs().getString("key." + account, "");
    }

    public void saveAccount(String account, String key) {
        prefs().edit().putString("key." + account, key).putString("lastAccount", account).apply();
    }

    public void setCurrentAccount(String account) {
        currentAccount = account;
        prefs().edit().putString("lastAccount", account).apply();
    }

    public void saveSecondaryAccount(String account) {
        prefs().edit().putString("secondaryAccount", account).apply();
    }

    public void bindAccounts(String secondary, String primary) {
        prefs().edit().putString("bound." + secondary, primary).apply();
    }

    /** The primary account a secondary one is bound to ("" for an account bound to none). */
    public String resolveAccount(String account, int type) {
        return prefs().getString("bound." + account, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean isEnabled(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /** The push service's alias is the signed-in account. */
    public void setPushAlias(cn.jpush.android.api.TagAliasCallback callback) {
        cn.jpush.android.api.JPushInterface.setAlias(art.MainApplication.getInstance(), 0, userAccount);
    }

    /** The packages installed on the device, as the device report lists them. */
    public Set<String> getPackageSet() {
        Set<String> packages = new HashSet<>();
        for (PackageInfo info : art.MainApplication.getInstance().getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }
}
