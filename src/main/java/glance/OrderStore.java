package glance;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The account's order book: the orders by id, in the order they came, the pending ones, and the
 * tickets the user has ticked for a batch close (ticket to order type).
 */
public class OrderStore {

    public static final OrderStore instance = new OrderStore();

    public final Map<Integer, for_.DataItem> orders = new LinkedHashMap<>();
    public final List<for_.DataItem> orderList = new ArrayList<>();
    public final List<for_.DataItem> pendingOrders = new ArrayList<>();
    public final Map<String, Integer> selected = new LinkedHashMap<>();

    public static OrderStore getInstance() {
        return instance;
    }

    /** The order of that id, as the record type the caller holds orders in. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends for_.DataItem> T findOrder(int id) {
        return (T) orders.get(id);
    }

    public <T extends for_.DataItem> T getOrder(int id) {
        return findOrder(id);
    }

    /**
     * The open orders on a product as records, in the order they came (the one-key dialog's list); orderId
     * is the order the screen was opened on, which is one of them.
     */
    public synchronized position.RecordList getRecords(int productId, int orderId) {
        position.RecordList records = new position.RecordList();
        for (for_.DataItem order : orderList) {
            if (order.getInt(resemble.StringDecoder.decode("", "")) == productId) {
                for_.DataRecord record = new for_.Quotation();
                for (Map.Entry<String, String> value : order.getValues().entrySet()) {
                    record.put(value.getKey(), value.getValue());
                }
                records.add(record);
            }
        }
        return records;
    }

    /** The orders of a kind: 0 the orders in the order they came, else the pending ones. */
    public List<for_.DataItem> getOrders(int type) {
        return type == 0 ? orderList : pendingOrders;
    }

    /** The ids of the orders in the book that name the order of that id as the one they are tied to. */
    public synchronized ArrayList<Integer> getRelatedIds(int id) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, for_.DataItem> entry : orders.entrySet()) {
            if (entry.getValue().getInt(resemble.StringDecoder.decode("", "")) == id) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /** The name of the product that an order was placed on, as the order's record carries it. */
    public String getProductName(model.DataItem order) {
        return order == null ? "" : order.getString(resemble.StringDecoder.decode("", ""));
    }

    /** Pending orders of the last {@code days} days, as the pending list's rows. */
    public position.OrderList filter(List<for_.DataItem> orders, int days) {
        return TradeDataManager.getInstance().filterByDays(orders, days);
    }

    /** The engine request that asks for the orders of a kind (see getOrders). */
    public String buildQuery(int type) {
        org.json.JSONObject query = new org.json.JSONObject();
        try {
            query.put(resemble.StringDecoder.decode("", ""), type);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return query.toString();
    }

    /** The record of an open position, kept in the book under the position's id. */
    public <T extends for_.DataItem> T getHolding(int positionId) {
        return findOrder(positionId);
    }

    /** The symbol of the product that an order was placed on, as the order's record carries it. */
    public String getSymbolName(for_.DataItem order) {
        return order == null ? "" : order.getString(resemble.StringDecoder.decode("", ""));
    }

    /** The orders of a kind (see getOrders) placed on a product, or on any product for 0. */
    public synchronized position.OrderList queryOrders(int productId, int type) {
        position.OrderList result = new position.OrderList();
        for (for_.DataItem order : getOrders(type)) {
            if (productId == 0 || order.getInt(resemble.StringDecoder.decode("", "")) == productId) {
                result.add(order);
            }
        }
        return result;
    }

    /** The orders of a list that stand as open positions in the book. */
    public position.OrderList filterOpen(position.OrderList orders) {
        position.OrderList open = new position.OrderList();
        for (int i = 0; i < orders.size(); i++) {
            for_.DataItem order = orders.get(i);
            if (getHolding(order.getInt(resemble.StringDecoder.decode("", ""))) != null) {
                open.add(order);
            }
        }
        return open;
    }

    /** A list's orders by their id: 1 oldest first, else newest first. */
    public position.OrderList sortOrders(position.OrderList orders, int sort) {
        position.OrderList sorted = new position.OrderList();
        sorted.addAll(orders);
        java.util.Comparator<model.DataItem> byId = java.util.Comparator.comparingInt(o -> o.getInt(resemble.StringDecoder.decode("", "")));
        sorted.list.sort(sort == 1 ? byId : byId.reversed());
        return sorted;
    }
}
