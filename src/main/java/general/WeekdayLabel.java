package general;

/** Interface for formatting labels for days of the week **/
public interface WeekdayLabel {
	/** A default label formatter for weekdays **/
	WeekdayLabel DEFAULT = new CalendarWeekday(treat.Calendars.newCalendar());

	/** Return the display label for the weekday with given index
	 * @param weekday Index of weekday **/
	CharSequence label(int weekday);
}
