package model;

/** A server record read by its keys' text (chart details, a points exchange's order); see {@link DataItem}. */
public class DataRecord extends DataItem {

    public String get(String key) {
        return getString(key);
    }
}
