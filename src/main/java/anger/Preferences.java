package anger;

/**
 * The name some screens give the settings store {@link PreferenceStore}; its mode is the account's type
 * (0 none, 1 real, 2 demo), as {@link UserPrefs} keeps it.
 */
public class Preferences extends PreferenceStore {

    public static Preferences instance = new Preferences();

    public static Preferences getInstance() {
        return instance;
    }

    public int getMode() {
        return UserPrefs.getInstance().getAccountType();
    }
}
