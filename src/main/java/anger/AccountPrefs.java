package anger;

import android.content.SharedPreferences;

/** The signed-in account (its id and token) and the flags kept for it. */
public class AccountPrefs {
    public static AccountPrefs instance = new AccountPrefs();

    public int userId = 0;
    public String token = "";

    public static AccountPrefs getInstance() {
        return instance;
    }

    public int getUserId() {
        return userId;
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AccountPrefs", 0);
    }
}
