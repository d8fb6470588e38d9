/*
 * One shared instance is made lazily under a lock; after load(), it holds a snapshot of every
 * entry in AppConfig's preferences.
 */
package glance;

import android.content.SharedPreferences;

import java.util.Map;

/** The saved settings, read once at start into memory. */
public class ConfigCache {
    public static ConfigCache instance;
    public Map<String, ?> values;

    public static synchronized ConfigCache getInstance() {
        if (instance == null) {
            instance = new ConfigCache();
        }
        return instance;
    }

    public void load() {
        SharedPreferences prefs = anger.AppConfig.getInstance().prefs;
        // When there are no preferences yet, values becomes null rather than an empty map.
        values = prefs == null ? null : prefs.getAll();
    }
}
