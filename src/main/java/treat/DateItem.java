package treat;

import java.util.Calendar;
import java.util.Date;

/** A day of the calendar: its year, its month (0 for January, as Calendar counts) and its day. */
public final class DateItem {

    private final int year;
    private final int month;
    private final int day;

    public DateItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    /** The start of this day in the device's time zone. */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
