package general;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** A date label formatter that uses a SimpleDateFormat **/
public class PatternLabel implements PanLabel {
	public final DateFormat formatter = new SimpleDateFormat(resemble.StringCodec.decode("", ""), Locale.getDefault());

	@Override public CharSequence label(treat.DateItem pan) {
		return formatter.format(pan.getDate());
	}
}
