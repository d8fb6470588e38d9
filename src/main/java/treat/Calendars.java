package treat;

import java.util.Calendar;

/** The calendars the calendar views work on. */
public class Calendars {

    /** A calendar at the current time in the default time zone and locale. */
    public static Calendar newCalendar() {
        return Calendar.getInstance();
    }
}
