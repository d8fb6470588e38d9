package anger;

import android.content.SharedPreferences;

/** The signed-in account (its id and token, as {@link UserManager} holds them) and the flags kept for it. */
public class AccountPrefs {
    public static AccountPrefs instance = new AccountPrefs();

    public String token = "";

    public static AccountPrefs getInstance() {
        instance.token = UserManager.getInstance().token;
        return instance;
    }

    public int getUserId() {
        String id = UserManager.getInstance().userId;
        return id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AccountPrefs", 0);
    }
}
