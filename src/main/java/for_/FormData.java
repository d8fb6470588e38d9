package for_;

/** The values a form handed on (account, country code, ...), read back by key with get() or getValue(). */
public class FormData extends DataItem {

    public String get(String key) {
        return getString(key);
    }

    public String getValue(String key) {
        return getString(key);
    }
}
