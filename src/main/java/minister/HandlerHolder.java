package minister;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** Keeps handlers under a key that can travel in an intent, so that a service can report to a screen's handler. */
public class HandlerHolder {
    public static final Map<String, Handler> handlers = new HashMap<>();

    public static synchronized String save(Handler handler) {
        String key = String.valueOf(System.identityHashCode(handler));
        handlers.put(key, handler);
        return key;
    }

    public static synchronized Handler get(String key) {
        return handlers.get(key);
    }
}
