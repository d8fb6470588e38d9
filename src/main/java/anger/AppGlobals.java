/*
 * Keeps a network-error text and a typeface in memory in one shared instance, and reads boolean
 * flags from the "AppGlobals" preferences file, where false is the default when the caller gives
 * none.
 */
package anger;

import android.content.SharedPreferences;
import android.graphics.Typeface;

public class AppGlobals {
    public static AppGlobals instance = new AppGlobals();

    public String netErrorText = "";
    public Typeface typeface = null;

    public static AppGlobals getInstance() {
        return instance;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("AppGlobals", 0);
    }
}
