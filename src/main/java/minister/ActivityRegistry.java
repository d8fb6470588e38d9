package minister;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Live activities by key: a screen puts itself under its class name and instance number, and others look it up
 * there (null when none is registered under the key).
 */
public class ActivityRegistry {

    public static final Map<String, Activity> activities = new HashMap<>();

    public static synchronized void put(String key, Activity activity) {
        activities.put(key, activity);
    }

    public static synchronized Activity remove(String key) {
        return activities.remove(key);
    }

    public static synchronized Activity get(String key) {
        return activities.get(key);
    }

    public static Activity find(String key) {
        return get(key);
    }

    public static Activity getActivity(String key) {
        return get(key);
    }
}
