/*
 * Formats a DateItem as text by passing its Date to one SimpleDateFormat.
 */
package general;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Formats dates with a standard SimpleDateFormat **/
public class DatePatternFormatter implements DateText {
	/**
	 * Built once per instance, using the locale that is current at that time.
	 */
	public final DateFormat formatter = new SimpleDateFormat(resemble.StringCodec.decode("", ""), Locale.getDefault());

	@Override
	public String text(treat.DateItem pan) {
		return formatter.format(pan.getDate());
	}
}
