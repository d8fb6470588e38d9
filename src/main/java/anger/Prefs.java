package anger;

/** The name some screens give the stored settings {@link PreferenceStore}. */
public class Prefs extends PreferenceStore {

    public static final Prefs instance = new Prefs();

    public static Prefs getInstance() {
        return instance;
    }
}
