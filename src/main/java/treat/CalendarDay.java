/*
 * Immutable year, month and day that convert to and from a Calendar in the default time zone. from
 * and today build PrimaryPan instances. equals compares only the three fields, so a PrimaryPan
 * equals a plain CalendarDay with the same values.
 */
package treat;

import java.util.Calendar;
import java.util.Date;

/** One day of a calendar view: year, month (0-11, as Calendar counts) and day of the month. */
public class CalendarDay {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public static CalendarDay from(Calendar calendar) {
        return new PrimaryPan(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Date getDate() {
        return getCalendar().getTime();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).year == year && ((CalendarDay) o).month == month
                && ((CalendarDay) o).day == day;
    }

    @Override
    public int hashCode() {
        // For months 0-11 and days under 32, distinct days get distinct hashes; year 1, month 2,
        // day 3 gives (12+2)*32+3 = 451.
        return (year * 12 + month) * 32 + day;
    }
}
