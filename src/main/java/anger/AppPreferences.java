package anger;

/** The name the order lists give the app's stored settings {@link AppState}. */
public class AppPreferences {

    public static AppState getInstance() {
        return AppState.getInstance();
    }
}
