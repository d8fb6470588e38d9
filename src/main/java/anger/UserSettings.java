/*
 * Holds display settings in memory (colour mode, theme, selected tab, subtitle mode, colour
 * scheme) and a "UserSettings" preferences file for string and boolean keys. getInstance refreshes
 * loggedIn from UserManager on every call. Account type and login state are read live from
 * AccountManager and UserManager.
 */
package anger;

import android.content.SharedPreferences;
import android.graphics.Typeface;

public class UserSettings {
    public static UserSettings instance = new UserSettings();

    public boolean guideEnabled = false;
    public boolean loggedIn = false;
    public boolean needRefresh = false;
    public Typeface numberTypeface = null;
    public String colorMode = "";
    public int themeMode = 0;
    public int selectedTab = 0;
    public String userKey = "";
    public int accountType = 0;
    public int subtitleMode = 0;
    public String colorScheme = "";

    public String getColorMode() {
        return colorMode;
    }

    public static UserSettings getInstance() {
        // Copies the token check into the field on each call. For example, after sign-out clears
        // the token, the next getInstance() sets loggedIn to false, while a reference taken
        // earlier keeps the old value until then.
        instance.loggedIn = UserManager.getInstance().isLoggedIn();
        return instance;
    }

    public int getThemeMode() {
        return themeMode;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void putValue(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getLoginState() {
        return UserManager.getInstance().getLoginState();
    }

    public void setSelectedTab(int value) {
        this.selectedTab = value;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getUserKey() {
        return userKey;
    }

    /** The account type is kept by {@link AccountManager}, which the account switch sets. */
    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }

    public void applyFullscreen(android.app.Activity activity) {
        // Passes FLAG_FULLSCREEN as both the flags and the mask, so only that flag is set and the
        // window's other flags stay as they were.
        activity.getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public int getSubtitleMode() {
        return subtitleMode;
    }

    public String getCloseOffset(Object positionId, String defValue) {
        // The key is "closeOffset_" plus the id's string form. For example, id 42 gives
        // "closeOffset_42", and a null id gives "closeOffset_null".
        return prefs().getString("closeOffset_" + positionId, defValue);
    }

    public String getColorScheme() {
        return colorScheme;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("UserSettings", 0);
    }
}
