package east;

import android.content.Context;
import android.content.SharedPreferences;

/** The articles the user collected, by key, each kept as its record's JSON in the app's preferences. */
public class CollectionManager {
    public static final CollectionManager instance = new CollectionManager();

    public static CollectionManager getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return art.ResUtils.getContext().getSharedPreferences("collections", Context.MODE_PRIVATE);
    }

    public boolean isCollected(String key) {
        return prefs().contains(key);
    }

    public void add(String key, String record) {
        prefs().edit().putString(key, record).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
