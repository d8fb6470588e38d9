/*
 * Holds display and login settings in one shared instance. Most of them are in-memory fields that
 * other code sets and reads back through plain getters; they are not saved. The typed put and get
 * methods work on the "AppSettings" preferences file, and only values written through them
 * persist. Login state and account type are not kept here but read from UserManager and
 * AccountManager, so they always match those classes.
 */
package anger;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import org.json.JSONObject;

public class AppSettings {
    public static AppSettings instance = new AppSettings();

    public String keyPrefix = "";
    public Typeface numberTypeface = null;
    public Typeface priceTypeface = null;
    public boolean quietMode = false;
    public Typeface typeface = null;
    public String cachedValue = "";
    public boolean showNewTip = false;
    public int mode = 0;
    public int languageType = 0;
    public int displayMode = 0;
    public String colorScheme = "";
    public int payChannel = 0;
    public boolean alternateMode = false;
    public boolean useAlternateIcon = false;
    public String colorMode = "";
    public String themeName = "";
    public int spreadMode = 0;
    public boolean phoneCheckEnabled = false;
    public boolean loginRequired = false;
    public boolean themeMode = false;
    public boolean guestMenuEnabled = false;
    public boolean menuEnabled = false;
    public JSONObject messages = new JSONObject();
    public boolean enabled = false;
    public int accountType = 0;
    public String style = "";

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Uses the typed preferences getter. If the key holds a value of another type, the preferences
     * throw ClassCastException rather than answering the default, unlike AppState.getBoolean.
     */
    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * apply stores the change in memory at once and writes it to disk in the background, so a
     * getString right after sees the new value.
     */
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Answers "" for a key that was never stored.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public int getMode() {
        return mode;
    }

    public int getLoginState() {
        return UserManager.getInstance().getLoginState();
    }

    public int getLanguageType() {
        return languageType;
    }

    /**
     * Answers 0 for a key that was never stored.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getColorScheme() {
        return colorScheme;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public boolean isAlternateMode() {
        return alternateMode;
    }

    public String getColorMode() {
        return colorMode;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getSpreadMode() {
        return spreadMode;
    }

    public boolean isPhoneCheckEnabled() {
        return phoneCheckEnabled;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public boolean isThemeMode() {
        return themeMode;
    }

    public boolean isGuestMenuEnabled() {
        return guestMenuEnabled;
    }

    public boolean isMenuEnabled() {
        return menuEnabled;
    }

    public JSONObject getMessages() {
        return messages;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static AppSettings instance() {
        return instance;
    }

    /**
     * Reads the same field as getMode.
     */
    public int mode() {
        return mode;
    }

    /**
     * Writes the same kind of entry as putBoolean, so setFlag("k", true) followed by
     * getBoolean("k") gives true.
     */
    public void setFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** The account type is kept by {@link AccountManager}, which the account switch sets. */
    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }

    public String getStyle() {
        return style;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AppSettings", 0);
    }
}
