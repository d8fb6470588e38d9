package fruit;

/**
 * The name (and member names) some callers give the user's preferences {@link AppPreferences}:
 * lanital() is the shared instance, imprudent() the user's token, helix() the user's name,
 * hula() the chart setting in use; ventrodorsal is the screen mode, and shammy() tells whether
 * it is mode 1.
 */
public class JetSelf {

    public static final JetSelf instance = new JetSelf();

    public int ventrodorsal = AppPreferences.getInstance().mode;

    public static JetSelf lanital() {
        return instance;
    }

    /** The preferences, read from the signed-in user's file the first time they are asked for. */
    static AppPreferences prefs() {
        AppPreferences prefs = AppPreferences.getInstance();
        prefs.ensureLoaded(art.MainApplication.getInstance(), anger.ChairHand.laparotome().nombles);
        return prefs;
    }

    public String imprudent() {
        return prefs().getToken();
    }

    public String helix() {
        return prefs().getName();
    }

    public factory.Setting hula() {
        return prefs().getFactory();
    }

    public boolean shammy() {
        return ventrodorsal == 1;
    }
}
