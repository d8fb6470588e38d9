package glance;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Data the app keeps in memory between screens, by key; a new sign-up starts it afresh (clear()). */
public class DataCache {

    public static final DataCache instance = new DataCache();

    public final Map<String, Object> values = new ConcurrentHashMap<>();

    public static DataCache getInstance() {
        return instance;
    }

    public void clear() {
        values.clear();
    }
}
