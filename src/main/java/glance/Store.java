package glance;

import java.util.HashMap;
import java.util.Map;

/** The deal records of each contract, by the contract's two ids (type and code). */
public class Store {

    public static final Store instance = new Store();

    public final Map<String, position.EntryList> entries = new HashMap<>();

    public static Store getInstance() {
        return instance;
    }

    public synchronized position.EntryList findEntries(int type, int code) {
        return entries.get(type + "/" + code);
    }
}
