package fruit;

/** The name the chart index settings screen gives the user's chart preferences {@link AppPreferences}. */
public class Prefs {

    public static AppPreferences get() {
        return AppPreferences.getInstance();
    }
}
