package timeformat;

/** The app's time formatter ({@link persuade.TimeFormatter}: getInstance(), format(seconds)) under the name the day-line chart uses. */
public class TimeFormatter extends persuade.TimeFormatter {
}
