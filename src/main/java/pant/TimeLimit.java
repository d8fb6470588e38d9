package pant;

import java.util.concurrent.TimeUnit;

/** When a thing was last shown, by key, kept in the app's preferences: mark() notes now, isWithin() tells whether that was less than the given time ago. */
public class TimeLimit {

    public static void mark(String key) {
        support.Prefs.getInstance().putString(key, String.valueOf(System.currentTimeMillis()));
    }

    public static boolean isWithin(TimeUnit unit, long amount, String key) {
        String shownAt = support.Prefs.getInstance().getString(key, null);
        if (shownAt == null) {
            return false;
        }
        return System.currentTimeMillis() - Long.parseLong(shownAt) < unit.toMillis(amount);
    }
}
