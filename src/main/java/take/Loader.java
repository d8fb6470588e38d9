package take;

import android.app.Activity;

/** Loads a named start-up module for an activity, once. */
public class Loader {
    public String loaded;
    public boolean prepared = false;

    public void load(Activity activity, String name, Object args) {
        loaded = name;
    }

    /** Loads the last named module again and reports it by its name. */
    public void load(Activity activity, anger.ResultCallback callback) {
        load(activity, loaded, callback);
        callback.onSuccess(loaded, null);
    }

    public void prepare(Activity activity) {
        prepared = true;
    }
}
