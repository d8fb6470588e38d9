package afternoon;

import android.app.Activity;

import java.util.LinkedHashMap;

/** Part of the stand-in for the app's native trade engine: the loader of an account's data after a login, and the fields a report carries. */
public class Loader {
    public static int loads = 0;
    public Activity activity;
    public treaty.LoadListener listener;

    public Loader(Activity activity) {
        this.activity = activity;
        loads++;
    }

    /** A new login: the loads counted so far are dropped. */
    public static void reset() {
        loads = 0;
    }

    public void setListener(treaty.LoadListener listener) {
        this.listener = listener;
    }

    public static class Params {
        public final LinkedHashMap<String, String> values = new LinkedHashMap<>();

        public static Params create() {
            return new Params();
        }

        public void put(String key, String value) {
            values.put(key, value);
        }

        public LinkedHashMap<String, String> toMap() {
            return values;
        }
    }
}
