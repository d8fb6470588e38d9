package take;

import android.app.Activity;

/** Loads a named start-up module for an activity, once. */
public class Loader {
    public String loaded;
    public boolean prepared = false;

    public void load(Activity activity, String name, Object args) {
        loaded = name;
    }

    public void prepare(Activity activity) {
        prepared = true;
    }
}
