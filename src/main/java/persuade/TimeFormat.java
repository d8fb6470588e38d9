package persuade;

/**
 * Times in seconds, in the formats and time zone of {@link TimeFormatter}.
 */
public class TimeFormat {

    public static TimeFormat instance;

    public static TimeFormat getInstance() {
        if (instance == null) {
            instance = new TimeFormat();
        }
        return instance;
    }

    public static TimeFormat shared() {
        return getInstance();
    }

    /** Date and time. */
    public String format(long seconds) {
        return TimeFormatter.getInstance().formatDateTimeSeconds(seconds);
    }

    /** The day alone, as a short date. */
    public String formatDay(long seconds) {
        return TimeFormatter.getInstance().formatShortDateSeconds(seconds);
    }

    /** Date and time to the minute. */
    public String formatMinute(long seconds) {
        return TimeFormatter.getInstance().formatDateTimeSeconds(seconds);
    }
}
