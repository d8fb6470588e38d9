package glance;

import java.util.ArrayList;
import java.util.List;

import for_.PageArgs;

/** The records of the pages the app has been given (downloads among them), by id and by position. */
public class PageArgsStore {
    public static final PageArgsStore instance = new PageArgsStore();
    public final List<PageArgs> records = new ArrayList<>();

    public static PageArgsStore getInstance() {
        return instance;
    }

    public synchronized PageArgs getById(int id) {
        for (PageArgs record : records) {
            if (record.getInt("id") == id) {
                return record;
            }
        }
        return null;
    }

    public synchronized PageArgs getByIndex(int index) {
        return index >= 0 && index < records.size() ? records.get(index) : null;
    }
}
