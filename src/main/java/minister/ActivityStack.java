package minister;

import android.app.Activity;

/**
 * The activities of {@link ActivityRegistry}, looked up under the names some screens use.
 */
public class ActivityStack extends ActivityRegistry {

    public static Activity findActivity(String key) {
        return get(key);
    }

    public static Activity ventrodorsal(String key) {
        return get(key);
    }
}
