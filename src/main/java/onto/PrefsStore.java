/*
 * Stores a single boolean under KEY in the private SharedPreferences file named PREFS_NAME.
 * getPrefs opens that file, and saveFlag writes the flag into it.
 */
package onto;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public static final String KEY = resemble.JetSelf.ventrodorsal("", "");
    public static final String PREFS_NAME = resemble.JetSelf.ventrodorsal("", "");

    public static void saveFlag(Context context, boolean flag) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(KEY, flag);
        // commit writes synchronously, and its boolean success result is ignored.
        editor.commit();
    }

    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs;
    }
}
