package anger;

/**
 * The name some screens give the stored settings {@link PreferenceStore}; laparotome() is the shared store
 * and lanital() reads a flag, as the quote type page names them.
 */
public class Prefs extends PreferenceStore {

    public static final Prefs instance = new Prefs();

    public static Prefs getInstance() {
        return instance;
    }

    public static Prefs laparotome() {
        return instance;
    }

    public boolean lanital(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }
}
