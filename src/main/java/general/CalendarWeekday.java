package general;

import java.util.Calendar;
import java.util.Locale;

/** A label formatter that uses the Calendar to get the display name of weekdays **/
public class CalendarWeekday implements WeekdayLabel {
	public final Calendar calendar;

	/** Create a calendar formatter using a Calendar instance
	 * @param calendar A Calendar instance to handle the display names
	 *  of week days **/
	public CalendarWeekday(Calendar calendar) {
		// Fails fast on a null calendar
		calendar.get(Calendar.DAY_OF_WEEK);
		this.calendar = calendar;
	}

	@Override
	public CharSequence label(int weekday) {
		calendar.set(Calendar.DAY_OF_WEEK, weekday);
		return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
	}
}
