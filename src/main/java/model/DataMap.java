package model;

/** The name the one-key close screen gives a server data record ({@link for_.DataRecord}); copy() makes a new record of its values. */
public class DataMap extends for_.DataRecord {

    public DataMap copy() {
        DataMap copy = new DataMap();
        java.util.Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            copy.put(key, values.opt(key));
        }
        return copy;
    }
}
