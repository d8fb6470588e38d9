/*
 * Keeps session values in memory, such as the user id, trade mode, language and a config JSON,
 * next to a "UserSession" preferences file for boolean and string keys. Login state and account
 * type are not stored here. isLoggedIn and getLoginState ask UserManager, and getAccountType asks
 * AccountManager, so they follow sign-in and account switches without this object being set.
 * getInstance and instance() return the same object.
 */
package anger;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import org.json.JSONObject;

public class UserSession {
    public static UserSession instance = new UserSession();

    public Typeface numberTypeface = null;
    public String userId = "";
    public boolean simpleMode = false;
    public int tradeMode = 0;
    public boolean hasRealAccountValue = false;
    /**
     * Starts as an empty JSON object, so config() returns a usable object until this field is
     * reassigned.
     */
    public JSONObject configValue = new JSONObject();
    public int userType = 0;
    public int loginType = 0;
    public boolean loggedIn = false;
    public String language = "";
    public int accountType = 0;
    public String keyPrefix = "";
    // The key of today's task records, the date and the user (addition.TaskHelper.initDailyKey)
    public String dailyKey = "";
    public int todayHealthIndex = 0;

    public int getTradeMode() {
        return tradeMode;
    }

    public static UserSession getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Reads this class's own file, so a key of the same name written through UserManager or
     * UserPrefs is a separate value.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean hasRealAccount() {
        return hasRealAccountValue;
    }

    public static UserSession instance() {
        return instance;
    }

    public JSONObject config() {
        return configValue;
    }

    public int getUserType() {
        return userType;
    }

    public int getLoginType() {
        return loginType;
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    public String getLanguage() {
        return language;
    }

    /** The account type is kept by {@link AccountManager}, which the account switch sets. */
    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }

    public int getLoginState() {
        return UserManager.getInstance().getLoginState();
    }

    public int getTodayHealthIndex() {
        return todayHealthIndex;
    }

    /**
     * A missing key reads as the empty string, not null.
     */
    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("UserSession", 0);
    }
}
