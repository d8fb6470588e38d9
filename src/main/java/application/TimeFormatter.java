/*
 * Passes a time string straight to TimeFormatUtil.convertTime and returns its result.
 */
package application;

public class TimeFormatter {
    public static String format(String time) {
        return TimeFormatUtil.convertTime(time);
    }
}
