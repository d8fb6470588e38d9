package for_;

/** One record of the home ratio list (follow.RadioAdapter): a product's key and its two shares, read by name. */
public class RadioItem extends DataItem {

    public String pick(String key) {
        return getString(key);
    }

    public String optString(String key) {
        return getString(key);
    }
}
