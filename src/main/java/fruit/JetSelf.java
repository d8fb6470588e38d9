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

    public String imprudent() {
        return AppPreferences.getInstance().getToken();
    }

    public String helix() {
        return AppPreferences.getInstance().getName();
    }

    public factory.Setting hula() {
        return AppPreferences.getInstance().getFactory();
    }

    public boolean shammy() {
        return ventrodorsal == 1;
    }
}
