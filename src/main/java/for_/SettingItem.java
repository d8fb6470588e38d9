package for_;

/** One row of a settings list (its key, type, title, value and switch state): a {@link MenuItem} under the settings' name. */
public class SettingItem extends MenuItem {

    public String get(String key) {
        return getString(key);
    }

    public void putState(String key, boolean checked) {
        put(key, checked);
    }

    public void putValue(String key, String value) {
        put(key, value);
    }
}
