package position;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.DataItem;

/**
 * An ordered list of records ({@link DataItem} and the item classes built on it), as the server's JSON arrays
 * come: the shared base of the app's list classes (ItemList, RecordList, ...). An item is read back as the
 * item class that the caller names.
 */
public class DataList implements java.io.Serializable {

    public final ArrayList<DataItem> list = new ArrayList<>();

    /** The record that a JSON object of this list becomes; a list of a narrower item class makes that class. */
    public DataItem newItem(JSONObject values) {
        return new DataItem(values);
    }

    public int size() {
        return list.size();
    }

    public int count() {
        return size();
    }

    /** The item at index, or null where the list has none there (callers test the first item against null). */
    @SuppressWarnings("unchecked")
    public <T extends DataItem> T get(int index) {
        return index >= 0 && index < list.size() ? (T) list.get(index) : null;
    }

    public void add(DataItem item) {
        list.add(item);
    }

    public void add(int index, DataItem item) {
        list.add(index, item);
    }

    public void addAll(DataList other) {
        if (other != null) {
            list.addAll(other.list);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends DataItem> T remove(int index) {
        return (T) list.remove(index);
    }

    public boolean remove(DataItem item) {
        return list.remove(item);
    }

    public void clear() {
        list.clear();
    }

    @SuppressWarnings("unchecked")
    public <T extends DataItem> List<T> getList() {
        return (List<T>) (List<?>) list;
    }

    public List<DataItem> items() {
        return list;
    }

    /** The list as a JSON array of its records. */
    @Override
    public String toString() {
        JSONArray array = new JSONArray();
        for (DataItem item : list) {
            array.put(item.values);
        }
        return array.toString();
    }
}
