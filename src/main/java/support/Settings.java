package support;

/** The name the floating quote list gives the stored flags of {@link Prefs}. */
public class Settings {

    public static final Settings instance = new Settings();

    public static Settings getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return Prefs.getInstance().getFlag(key, defaultValue);
    }
}
