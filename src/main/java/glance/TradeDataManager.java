package glance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.OrderItem;

/**
 * The account's trade records as the order, position and deal lists show them: the closed orders, the deals,
 * and where each product stands in the list on screen. Records are copied into the lists as the item class
 * that each list's rows read.
 */
public class TradeDataManager {

    public static final TradeDataManager instance = new TradeDataManager();

    public final List<for_.DataItem> historyOrders = new ArrayList<>();
    public final List<for_.DataItem> tradeRecords = new ArrayList<>();
    public final Map<Integer, Integer> productIndex = new HashMap<>();

    public static TradeDataManager getInstance() {
        return instance;
    }

    public String getProductName(for_.DataItem record) {
        return OrderStore.getInstance().getProductName(record);
    }

    /** The records of the last {@code days} days (all of them when days is 0 or less), by their time in seconds. */
    public position.OrderList filterByDays(List<for_.DataItem> records, int days) {
        position.OrderList list = new position.OrderList();
        long since = System.currentTimeMillis() / 1000 - days * 86400L;
        for (for_.DataItem record : records) {
            if (days <= 0 || record.getLong(resemble.StringDecoder.decode("", "")) >= since) {
                list.add(copy(record, new OrderItem()));
            }
        }
        return list;
    }

    public position.PositionList filterPositions(position.DataList positions, int days) {
        position.PositionList list = new position.PositionList();
        for (model.DataItem record : filterByDays(positions.<for_.DataItem>getList(), days).items()) {
            list.add(copy((for_.DataItem) record, new for_.PositionItem()));
        }
        return list;
    }

    /** The records of one type. */
    public position.DataItemList filterByType(List<for_.DataItem> records, int type) {
        position.DataItemList list = new position.DataItemList();
        for (for_.DataItem record : records) {
            if (record.getInt(resemble.StringDecoder.decode("", "")) == type) {
                list.add(record);
            }
        }
        return list;
    }

    /** Notes the row of each product in the list on screen. */
    public synchronized void bindOrders(position.DataList orders) {
        productIndex.clear();
        for (int i = 0; i < orders.size(); i++) {
            productIndex.put(orders.get(i).getInt(resemble.StringDecoder.decode("", "")), i);
        }
    }

    /** The row of the product in the list on screen, or -1. */
    public synchronized int indexOfProduct(int productId) {
        Integer index = productIndex.get(productId);
        return index != null ? index : -1;
    }

    static <T extends for_.DataItem> T copy(for_.DataItem record, T item) {
        for (Map.Entry<String, String> entry : record.getValues().entrySet()) {
            item.put(entry.getKey(), entry.getValue());
        }
        return item;
    }
}
