/*
 * Reads and writes flags, numbers and texts in one preferences file through a shared instance.
 * Writes use apply, so they reach memory at once and disk later.
 */
package anger;

import android.content.SharedPreferences;

public class PreferenceStore {
    public static PreferenceStore instance = new PreferenceStore();

    public String keyPrefix = "";

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static PreferenceStore getInstance() {
        return instance;
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public String getKeyPrefix() {
        return keyPrefix;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * The file is looked up on each call through the application; mode 0 is MODE_PRIVATE.
     */
    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("PreferenceStore", 0);
    }

    // a value of the kinds the settings keep: a flag, a number or a text
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else {
            // Any other value, including null, is stored as its String.valueOf text, so null
            // becomes "null", and a Long or Double can be read back only as a string.
            prefs().edit().putString(key, String.valueOf(value)).apply();
        }
    }
}
