/*
 * Keeps product infos by code in a map read under the instance's lock, and filters the position
 * manager's allPositions by one int field, read under a decoded key name, against a code.
 */
package glance;

import java.util.HashMap;
import java.util.Map;

/** The K-line pages' products by code, and the open positions on a product. */
public class StockCache {

    public static final StockCache instance = new StockCache();

    public final Map<Integer, for_.StockInfo> stocks = new HashMap<>();

    public static StockCache getInstance() {
        return instance;
    }

    public synchronized for_.StockInfo getStock(int code) {
        // Null for a code not in the map.
        return stocks.get(code);
    }

    public position.PositionList getPositions(int code) {
        // A new list each call, empty when nothing matches.
        position.PositionList list = new position.PositionList();
        position.PositionList all = hypothesis.PositionManager.getInstance().allPositions;
        for (int i = 0; i < all.size(); i++) {
            model.DataItem position = all.get(i);
            if (position.getInt(resemble.StringDecoder.decode("", "")) == code) {
                list.add(position);
            }
        }
        return list;
    }
}
