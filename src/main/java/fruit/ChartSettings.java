package fruit;

/** The name some chart screens give the user's chart preferences {@link AppPreferences}. */
public class ChartSettings {

    public static AppPreferences getInstance() {
        return AppPreferences.getInstance();
    }

    public static AppPreferences instance() {
        return AppPreferences.getInstance();
    }
}
