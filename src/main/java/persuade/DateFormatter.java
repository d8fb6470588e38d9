package persuade;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates in the formats and time zone of {@link TimeFormatter}.
 */
public class DateFormatter {

    public static DateFormatter instance;

    public static DateFormatter getInstance() {
        if (instance == null) {
            instance = new DateFormatter();
        }
        return instance;
    }

    /** A time in seconds as date and time. */
    public String formatTime(long seconds) {
        return TimeFormatter.getInstance().formatDateTimeSeconds(seconds);
    }

    /** A time in milliseconds as a short date. */
    public String format(long millis) {
        return TimeFormatter.getInstance().formatShortDateMillis(millis);
    }

    /** A time in milliseconds as a date. */
    public String formatDate(long millis) {
        return TimeFormatter.getInstance().formatDate(new Date(millis));
    }

    /** A date as year-month-day: the calendar's header reads the month from it. */
    public String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
