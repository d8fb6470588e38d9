package general;

/** Utility for formatting the text that shows a date **/
public interface DateText {
	/** A default formatter for the date text **/
	DateText DEFAULT = new DatePatternFormatter();

	/** Describes a given date
	 * @param pan The date to describe **/
	String text(treat.DateItem pan);
}
