package addition;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A task's time left: format() takes its end time (epoch milliseconds, or "yyyy-MM-dd HH:mm:ss") and gives the
 * time from now until then as HH:mm:ss (00:00:00 once past); a text that is no time comes back as it is.
 */
public class TimeFormatter {

    public static String format(String endTime) {
        if (endTime == null) {
            return "";
        }
        long end;
        try {
            end = endTime.matches("\\d+") ? Long.parseLong(endTime)
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(endTime).getTime();
        } catch (ParseException | NumberFormatException e) {
            return endTime;
        }
        long seconds = Math.max(0, end - System.currentTimeMillis()) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
