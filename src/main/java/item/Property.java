package item;

/** One row of a contract's properties (its name and its value), as the lot dialog reads them. */
public class Property extends for_.DataItem {

    public String get(String key) {
        return getString(key);
    }
}
