package previous;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as text.
 */
public class DateUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The date in the pattern. Without a date, the text is a time in seconds, shown in the default pattern.
     */
    public static String format(String text, Date date) {
        if (date == null) {
            return formatTime(text, null);
        }
        return new SimpleDateFormat(text, Locale.getDefault()).format(date);
    }

    /**
     * A time in seconds, given as text, in the pattern (the default one when null). Text that is no number
     * comes back as it is.
     */
    public static String formatTime(String seconds, String pattern) {
        long value;
        try {
            value = Long.parseLong(seconds.trim());
        } catch (RuntimeException e) {
            return seconds;
        }
        String used = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        return new SimpleDateFormat(used, Locale.getDefault()).format(new Date(value * 1000));
    }

    /** Whole days from the day of {@code from} to the day of {@code to}; negative when {@code from} is later. */
    public static int daysBetween(Calendar to, Calendar from) {
        return (int) Math.floorDiv(dayStart(to) - dayStart(from) + 43200000L, 86400000L);
    }

    private static long dayStart(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
