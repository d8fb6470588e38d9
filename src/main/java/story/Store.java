package story;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own key-value store on disk; the chart index settings keep their values here. */
public class Store {
    public static final String NAME = "store";

    public SharedPreferences prefs;

    public static Store create() {
        Store store = new Store();
        store.prefs = art.ResUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return store;
    }
}
