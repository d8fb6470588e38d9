package anger;

/** The app's stored settings under the name the adviser tab and the pop-ups give them ({@link PreferenceStore}). */
public class AppPrefs extends PreferenceStore {

    public static final AppPrefs instance = new AppPrefs();

    /** Set when there is news the adviser tab marks with a dot. */
    public boolean hasNewTips = false;

    public static AppPrefs getInstance() {
        return instance;
    }

    public int getUserType() {
        return UserSession.getInstance().getUserType();
    }

    public String getString(String key) {
        return prefs().getString(key, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** Notes a pop-up's key among those shown, so that all of them can be found again. */
    public void recordKey(String key) {
        java.util.Set<String> keys = new java.util.HashSet<>(prefs().getStringSet("shown_keys", new java.util.HashSet<String>()));
        keys.add(key);
        prefs().edit().putStringSet("shown_keys", keys).apply();
    }
}
