package addition;

/** The name the chart analysis screen gives the one-day flags {@link DailyFlags}: a prompt blocked for today. */
public class Settings {

    public static boolean isBlocked(String key) {
        return DailyFlags.isSet(key);
    }
}
