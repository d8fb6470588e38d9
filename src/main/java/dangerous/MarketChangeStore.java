/*
 * Keeps the latest MarketChange for each product code. update replaces any earlier entry for the
 * same code and ignores null.
 */
package dangerous;

import java.util.HashMap;
import java.util.Map;

import scale.decade.derive.resort.MarketChange;

/** The last quote change of each product. */
public class MarketChangeStore {

    public static final MarketChangeStore instance = new MarketChangeStore();

    public final Map<Integer, MarketChange> changes = new HashMap<>();

    public static MarketChangeStore getInstance() {
        return instance;
    }

    public synchronized void update(MarketChange change) {
        if (change != null) {
            changes.put(change.code, change);
        }
    }
}
