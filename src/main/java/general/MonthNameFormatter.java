package general;

import android.text.SpannableStringBuilder;

/**
 * A formatter that formats a month and year label for a date
 */
public class MonthNameFormatter implements PanLabel {
	public final CharSequence[] labels;

	/** Create a MonthNameFormatter with given month labels
	 * @param labels Labels to display for each month. Must have at least 12 items **/
	public MonthNameFormatter(CharSequence[] labels) {
		if (labels == null) throw new IllegalArgumentException(resemble.StringCodec.decode("", ""));
		if (labels.length < 12) throw new IllegalArgumentException(resemble.StringCodec.decode("", ""));
		this.labels = labels;
	}

	/** Return the month label followed by the year
	 * @param pan The date to label **/
	@Override
	public CharSequence label(treat.DateItem pan) {
		return new SpannableStringBuilder()
				.append(labels[pan.getMonth()])
				.append(" ")
				.append(String.valueOf(pan.getYear()));
	}
}
