package for_;

/** One item of a menu or tab bar (its title, type and keys), {@link DataItem}. */
public class MenuItem extends DataItem {

    public String getValue(String key) {
        return getString(key);
    }
}
