package treat;

import java.util.Calendar;

/** A {@link CalendarDay} as the pop-up calendar's listeners see it. */
public class PrimaryPan extends CalendarDay {
    public PrimaryPan(int year, int month, int day) {
        super(year, month, day);
    }

    public Calendar imprudent() {
        return getCalendar();
    }
}
