/*
 * Covers OrderStore, a singleton order book, and two readers of it. Progress counts a product's
 * orders in orderList, and CourseManager keeps one record per product and order key and refreshes
 * that record from orders on save. The singleton state outlives each test, so it is cleared after
 * each one.
 */
package read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import glance.OrderStore;

import hypothesis.CourseManager;

import org.junit.After;
import org.junit.Test;

public class OneKeyRecordsTest {

    /**
     * The order's only field holds the product id as a string, under the key that
     * StringDecoder.decode returns.
     */
    static for_.DataItem order(int productId) {
        for_.DataItem order = new for_.DataItem();
        order.put(resemble.StringDecoder.decode("", ""), "" + productId);
        return order;
    }

    /**
     * Empties both order collections and the record cache so that no test sees another test's
     * orders.
     */
    @After
    public void clearBook() {
        OrderStore.getInstance().orderList.clear();
        OrderStore.getInstance().orders.clear();
        CourseManager.instance().records.clear();
    }

    @Test
    public void oneKeyTaskListsAndCountsTheProductsOpenOrders() {
        OrderStore book = OrderStore.getInstance();
        Progress progress = Progress.create(7, 1, 0);
        assertEquals(0, progress.getStatus());

        book.orderList.add(order(7));
        book.orderList.add(order(8));
        book.orderList.add(order(7));
        // Two of the three orders are for product 7, so the status goes from 0 to 2 without any
        // call on progress.
        assertEquals(2, progress.getStatus());
        assertEquals(2, book.getRecords(7, 1).size());

        progress.dispose();
        // After dispose the status reads 0 even though the orders are still in the book.
        assertEquals(0, progress.getStatus());
    }

    @Test
    public void recordIsKeptPerOrderAndRefreshedFromTheBookOnSave() {
        OrderStore book = OrderStore.getInstance();
        book.orders.put(5, order(7));
        for_.DataRecord record = CourseManager.instance().load(7, 5).get();
        assertEquals(7, record.getInt(resemble.StringDecoder.decode("", "")));
        // A second load returns the same instance, so records are cached per product and order
        // key.
        assertSame(record, CourseManager.instance().load(7, 5).get());

        book.orders.put(5, order(9));
        CourseManager.instance().save(7, 5, record);
        // Saving re-read order 5, which now names product 9, into the same record object.
        assertEquals(9, record.getInt(resemble.StringDecoder.decode("", "")));
    }
}
