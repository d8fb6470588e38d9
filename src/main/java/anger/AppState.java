/*
 * Holds many in-memory flags and strings about login, notices, floating windows and the account in
 * one shared instance, plus reads and writes on the "AppState" preferences file. Only verified and
 * bound are loaded from storage, by init; the other fields start at false, 0, "" or null on each
 * run. getBoolean and getInt check the stored value's type and fall back to the default. getFlag,
 * getStoredBoolean and the remaining readers use the typed getters instead.
 */
package anger;

import android.content.SharedPreferences;
import android.graphics.Typeface;

public class AppState {
    public static AppState instance = new AppState();

    public String networkTip = "";
    public boolean fromRegister = false;
    public boolean pendingSync = false;
    public boolean pendingNotice = false;
    public boolean pendingUpdate = false;
    public boolean pendingCheck = false;
    public int loginStep = 0;
    public boolean feedbackEnabled = false;
    public boolean skipReturnPrompt = false;
    public boolean depositCheckEnabled = false;
    public boolean verified = false;
    public boolean bound = false;
    public String account = "";
    public String userName = "";
    public String sessionId = "";
    public String displayName = "";
    public boolean active = false;
    public Typeface contentTypeface = null;
    public Typeface titleTypeface = null;
    public boolean locked = false;
    /**
     * Static, so it is kept on the class and not on the shared instance.
     */
    public static boolean floatDismissed = false;
    public boolean mainShown = false;
    public boolean launchHandled = false;
    public boolean kycPassed = false;
    public boolean slidePending = false;
    public boolean floatTaskOn = false;
    /**
     * Static as well, like floatDismissed.
     */
    public static boolean envelopeDismissed = false;
    public boolean adviserBadge = false;
    public String noticeTitle = "";
    public String noticeContent = "";
    public String noticeCommand = "";
    public String noticeUrl = "";
    public String userId = "";
    public boolean floatWindowShown = false;
    public Typeface typeface = null;
    public boolean restricted = false;
    public boolean accountSwitched = false;
    public boolean infoLoaded = false;
    public boolean deposited = false;
    public boolean traded = false;
    public String accountName = "";
    public boolean hasNewMessage = false;
    public String accountId = "";
    public boolean followMode = false;
    public int count = 0;
    public int loginMode = 0;
    public boolean auditMode = false;
    public int showType = 0;
    public int mode = 0;
    public int status = 0;
    public String colorMode = "";
    public int accountType = 0;
    public boolean switching = false;

    public int getCount() {
        return count;
    }

    public static AppState getInstance() {
        return instance;
    }

    public void setLoginMode(int value) {
        this.loginMode = value;
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /** A key that holds a value of another type answers the default. */
    public boolean getBoolean(String key, boolean defValue) {
        // Reads the raw stored object instead of calling the typed getter. If "k" holds the int 1,
        // the value is an Integer, not a Boolean, so defValue comes back and no exception is
        // thrown.
        Object value = prefs().getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    /**
     * Reads the same "AppState" file that prefs() uses, but through the given context. The current
     * field values act as defaults, so a key that was never stored leaves its field unchanged.
     * verified and bound show the stored values only after this has run.
     */
    public void init(android.content.Context context) {
        SharedPreferences prefs = context.getSharedPreferences("AppState", 0);
        verified = prefs.getBoolean("verified", verified);
        bound = prefs.getBoolean("bound", bound);
    }

    public int getLoginState() {
        return UserManager.getInstance().getLoginState();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    public int getShowType() {
        return showType;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Returns the same object as getInstance.
     */
    public static AppState instance() {
        return instance;
    }

    public int getStatus() {
        return status;
    }

    public boolean getFlag(String key) {
        return getFlag(key, false);
    }

    public boolean getFlag(String key, boolean defValue) {
        // Uses the typed getter, so a key that holds a value of another type throws
        // ClassCastException here instead of answering the default.
        return prefs().getBoolean(key, defValue);
    }

    public void setFlag(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Writes the same kind of entry as putInt.
     */
    public void setNumber(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getColorMode() {
        return colorMode;
    }

    /** The account type is kept by {@link AccountManager}, which the account switch sets. */
    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }

    public boolean getStoredBoolean(String key) {
        return getStoredBoolean(key, false);
    }

    public boolean getStoredBoolean(String key, boolean defValue) {
        // Same typed read as getFlag.
        return prefs().getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    /** A key that holds a value of another type answers the default. */
    public int getInt(String key, int defValue) {
        Object value = prefs().getAll().get(key);
        // Only an Integer counts: a stored String "5" or a stored Long gives defValue.
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public void setSwitching(boolean value) {
        // Changes only the in-memory field; nothing is written to preferences.
        this.switching = value;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AppState", 0);
    }
}
