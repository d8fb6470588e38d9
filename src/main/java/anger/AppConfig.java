/*
 * Holds app-wide settings in two layers: static fields filled by configure or loadMetadata and
 * read through static getters, and a lazily created singleton that wraps a private
 * SharedPreferences file and per-screen state. init must run before the preference helpers do
 * anything; until then reads return the given default and writes are dropped. The preference file
 * is named after the static name field, so a configure call that changes name only affects files
 * opened by a later first init. getConfigJson parses a JSON string kept in those preferences, and
 * isShareEnabled reads one flag from it.
 */
package anger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

public class AppConfig {
    public static int threshold = 100;
    public static String channel = resemble.StringDecoder.decode("","");
    public static int maxRetries = 10;
    public static String name = resemble.StringDecoder.decode("","");
    public static String prefix = resemble.StringDecoder.decode("","");
    public static String endpoint = resemble.StringDecoder.decode("","");
    public static String tag = resemble.StringDecoder.decode("","");
    public static boolean enabled = true;
    public static String suffix = "";
    public static String token = "";
    /** The start of a trade account number that names the account's type. */
    public static String accountPrefix = resemble.StringDecoder.decode("", "");
    public static boolean debug = false;
    public static String appKey = "";
    public static String appSecret = "";
    public static String appChannel = "";
    public static String appVersionCode = "";
    public static String appBuild = "";

    /**
     * Copies five manifest meta-data entries into the static app fields; if the package lookup
     * fails, the fields keep their previous values. The two integer entries become strings by
     * concatenation, so a missing one is stored as "0".
     */
    public static void loadMetadata(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException ignored) {}
        if (appInfo != null) {
            appKey = appInfo.metaData.getString(resemble.StringDecoder.decode("",""));
            appSecret = appInfo.metaData.getString(resemble.StringDecoder.decode("",""));
            appChannel = appInfo.metaData.getString(resemble.StringDecoder.decode("",""));
            appVersionCode = appInfo.metaData.getInt(resemble.StringDecoder.decode("","")) + "";
            appBuild = appInfo.metaData.getInt(resemble.StringDecoder.decode("","")) + "";
        }
    }

    /**
     * Replaces every static setting in one call and then logs all of them at debug level except
     * token.
     */
    public static void configure(int threshold, String channel, String name, int maxRetries, String prefix, String endpoint, String tag, boolean enabled, String suffix, String token, boolean debug) {
        AppConfig.threshold = threshold;
        AppConfig.channel = channel;
        AppConfig.maxRetries = maxRetries;
        AppConfig.name = name;
        AppConfig.prefix = prefix;
        AppConfig.endpoint = endpoint;
        AppConfig.tag = tag;
        AppConfig.enabled = enabled;
        AppConfig.suffix = suffix;
        AppConfig.token = token;
        AppConfig.debug = debug;
        Log.d(resemble.StringDecoder.decode("",""), resemble.StringDecoder.decode("","") + AppConfig.threshold
                + resemble.StringDecoder.decode("","")  + AppConfig.channel
                + resemble.StringDecoder.decode("","")  + AppConfig.maxRetries
                + resemble.StringDecoder.decode("","") + AppConfig.name
                + resemble.StringDecoder.decode("","")  + AppConfig.prefix
                + resemble.StringDecoder.decode("","")  + AppConfig.endpoint
                + resemble.StringDecoder.decode("","")  + AppConfig.tag
                + resemble.StringDecoder.decode("","")  + AppConfig.enabled
                + resemble.StringDecoder.decode("","")  + AppConfig.suffix
                + resemble.StringDecoder.decode("","")  + AppConfig.debug);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getThreshold() {
        return threshold;
    }

    public static String getPrefix() {
        return prefix;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getSuffix() {
        return suffix;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getTag() {
        return tag;
    }

    public static String getName() {
        return name;
    }

    // The app-wide settings of a running app, kept in shared preferences.
    public static AppConfig instance;
    /**
     * Null until init runs; every preference helper checks it and silently does nothing, or
     * returns the default, while it is null.
     */
    public SharedPreferences prefs;
    public Context context;
    public Typeface primaryTypeface, secondaryTypeface;
    public boolean suspended = false;
    public boolean autoResume = true;
    public int launchState = 0;
    /** The text the no-network placeholders show under their title. */
    public String errorText = "";
    /** Whether the last sign-in picked in the settings went straight in, and whether the last unlock request failed. */
    public boolean directLogin = false;
    public boolean requestFailed = false;
    /** The quote display mode picked in the settings, the code of an account request still to send, and the cached session. */
    public String mode = "";
    public String pendingCode = "";
    public org.json.JSONObject session;

    /**
     * Synchronized so that concurrent first calls still create a single object; that object has no
     * preferences or context until init is called on it.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Only the first call takes effect, because later calls find prefs already set and ignore
     * their context. The application context is kept rather than the given one, so the singleton
     * does not hold on to an Activity.
     */
    public void init(Context context) {
        if (prefs == null) {
            this.context = context.getApplicationContext();
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    // the currencies a deposit can be paid in
    public String getCurrencyList() {
        // Before init there is no context, so the list is empty; afterwards it is three string
        // resources joined by commas with no spaces.
        if (context == null) {
            return "";
        }
        return context.getString(hyh.ph.bn.R.string.app_tmp_title3) + ","
                + context.getString(hyh.ph.bn.R.string.app_tmp_title3_1) + ","
                + context.getString(hyh.ph.bn.R.string.app_tmp_title5);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs == null ? defaultValue : prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            // apply writes to disk in the background; the new value is visible to getBoolean at
            // once.
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean isFlagSet(String key) {
        return getBoolean(key, false);
    }

    public void setLaunchState(int state) {
        launchState = state;
    }

    public String getFilesPath() {
        // Empty before init, so callers building paths from it must cope with an empty base.
        return context == null ? "" : context.getFilesDir().getPath();
    }

    /**
     * The inverse of the static enabled flag, while isPromptEnabled and isFloatEnabled mirror it,
     * so changing enabled through configure flips all three together.
     */
    public boolean isLimited() {
        return !enabled;
    }

    public boolean isPromptEnabled() {
        return enabled;
    }

    public boolean isFloatEnabled() {
        return enabled;
    }

    public int getPageMode() {
        // Fixed at 1 whatever the settings hold.
        return 1;
    }

    public String getEngineOption() {
        // Same value as getSuffix, so the two cannot differ.
        return suffix;
    }

    public String getCutParams() {
        // Same value as getPrefix, which RemoteConfig also compares to choose its file names.
        return prefix;
    }

    // The server's settings for the app, as the app last stored them; none where its key holds another kind of value
    public org.json.JSONObject getConfigJson() {
        try {
            // Without preferences it parses "{}". Each call parses afresh and returns a new
            // object, so changes made to the result are not saved.
            return new org.json.JSONObject(prefs == null ? "{}" : prefs.getString(resemble.StringDecoder.decode("", ""), "{}"));
        } catch (org.json.JSONException | ClassCastException e) {
            return new org.json.JSONObject();
        }
    }

    public boolean isShareEnabled() {
        // False when the flag is absent, when nothing is stored, or when the stored text cannot be
        // parsed.
        return getConfigJson().optBoolean(resemble.StringDecoder.decode("", ""), false);
    }

    /** Puts the picked language on the screen's resources (the system's when none is picked). */
    public void applyLanguage(android.app.Activity activity) {
        String language = east.LocaleConfig.getInstance().language;
        // A stored tag such as "pt_BR" becomes "pt-BR", because forLanguageTag expects hyphens; an
        // empty setting keeps the device default.
        java.util.Locale locale = language.isEmpty() ? java.util.Locale.getDefault()
                : java.util.Locale.forLanguageTag(language.replace('_', '-'));
        android.content.res.Resources resources = activity.getResources();
        android.content.res.Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Only this activity's resources change, so each screen must call this before it inflates
        // text for the language to show.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public boolean getSwitch(String key) {
        // Same lookup as isFlagSet: a missing key reads as false.
        return getBoolean(key, false);
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPendingCode() {
        return pendingCode;
    }

    public void setSession(org.json.JSONObject session) {
        this.session = session;
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            prefs.edit().putInt(key, value).apply();
        }
    }

    // the server's error messages by code
    public org.json.JSONObject getMessages() {
        // Delegates to the shared message table; nothing is cached here.
        return MessageTable.getInstance().getMessages();
    }

    // the app stands alone: its own login screen is the way back in
    public boolean isStandalone() {
        return emotional.Features.isLoginRequired();
    }

    // the upgrade package: the file the download service writes into the download folder and the notifier installs
    public static String apkFileName = "upgrade.apk";
    /**
     * Takes the value apkFileName has when the class loads; assigning apkFileName later does not
     * change apkName.
     */
    public static String apkName = apkFileName;
}
