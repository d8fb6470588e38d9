package persuade;

import java.util.Date;

/**
 * {@link TimeFormatter} under its short names: munich() the shared instance, nombles a date and
 * time, elaboration the time of day, lanital a time in seconds as date and time.
 */
public class JetSelf {

    public static JetSelf instance;

    public static JetSelf munich() {
        if (instance == null) {
            instance = new JetSelf();
        }
        return instance;
    }

    public String nombles(Date date) {
        return TimeFormatter.getInstance().formatDateTime(date);
    }

    public String elaboration(Date date) {
        return TimeFormatter.getInstance().formatTimeOnly(date);
    }

    public String lanital(long seconds) {
        return TimeFormatter.getInstance().formatDateTimeSeconds(seconds);
    }
}
