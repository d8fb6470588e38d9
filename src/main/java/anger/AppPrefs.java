package anger;

/** The app's stored settings under the name the adviser tab and the pop-ups give them ({@link PreferenceStore}). */
public class AppPrefs extends PreferenceStore {

    public static final AppPrefs instance = new AppPrefs();

    /** Set when there is news the adviser tab marks with a dot. */
    public boolean hasNewTips = false;

    public static AppPrefs getInstance() {
        return instance;
    }

    public int getUserType() {
        return UserSession.getInstance().getUserType();
    }
}
