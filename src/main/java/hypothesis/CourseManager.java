package hypothesis;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The one-key screen's records: for each product and order a record of the order, its values taken
 * again from the order book each time it is saved.
 */
public class CourseManager {

    public static final CourseManager instance = new CourseManager();

    public final Map<String, for_.DataRecord> records = new HashMap<>();

    public static CourseManager instance() {
        return instance;
    }

    public synchronized AtomicReference<for_.DataRecord> load(int courseId, int orderId) {
        for_.DataRecord record = records.get(courseId + ":" + orderId);
        if (record == null) {
            record = new for_.DataRecord();
            save(courseId, orderId, record);
        }
        return new AtomicReference<>(record);
    }

    public synchronized void save(int courseId, int orderId, for_.DataRecord record) {
        for_.DataItem order = glance.OrderStore.getInstance().getOrder(orderId);
        if (order != null) {
            for (Map.Entry<String, String> value : order.getValues().entrySet()) {
                record.put(value.getKey(), value.getValue());
            }
        }
        records.put(courseId + ":" + orderId, record);
    }
}
