package east;

import java.util.HashMap;

/** The margin tiers of each product as the server sends them (a JSON array), kept by product code. */
public class LocalCache {

    public static final LocalCache instance = new LocalCache();

    public final HashMap<Integer, String> data = new HashMap<>();

    public static LocalCache getInstance() {
        return instance;
    }

    public synchronized String getData(int code) {
        String value = data.get(code);
        return value == null ? "" : value;
    }

    public synchronized void putData(int code, String value) {
        data.put(code, value);
    }
}
