package previous;

/**
 * Times in seconds, given as text, in a pattern, as {@link DateUtils#formatTime} shows them.
 */
public class TimeUtils {

    public static String format(String seconds, String pattern) {
        return DateUtils.formatTime(seconds, pattern);
    }

    public static String formatTime(String seconds, String pattern) {
        return DateUtils.formatTime(seconds, pattern);
    }
}
