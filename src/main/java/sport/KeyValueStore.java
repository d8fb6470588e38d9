/*
 * Keeps strings across app starts in one private SharedPreferences file, reached through a single
 * store that getInstance makes on first use.
 */
package sport;

import android.content.Context;
import android.content.SharedPreferences;

/** Strings kept across starts in the app's preferences; a key never set reads as "". */
public class KeyValueStore {

    /**
     * Volatile, so the double-checked lock in getInstance never hands another thread a half-built
     * store.
     */
    public static volatile KeyValueStore instance;

    public final SharedPreferences preferences;

    public KeyValueStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("key_value_store", Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance(Context context) {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                // Checked again inside the lock, so two threads that both passed the first check
                // still make one store; the contexts of later calls are ignored.
                if (instance == null) instance = new KeyValueStore(context);
            }
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply returns at once and writes to disk in the background, but a getString right after
        // already reads the new value.
        preferences.edit().putString(key, value).apply();
    }
}
