package persuade;

/** The time zone (whole hours from GMT) that the app's clocks format times in. */
public class ClockConfig {
    public static ClockConfig instance = new ClockConfig();

    public java.util.TimeZone timeZone = java.util.TimeZone.getDefault();

    public static ClockConfig getInstance() {
        return instance;
    }

    public void setTimeZone(int hours) {
        timeZone = java.util.TimeZone.getTimeZone(String.format(java.util.Locale.US, "GMT%+d", hours));
    }
}
