package general;

/** A label formatter that uses an array of labels for days of the week. **/
public class WeekdayArray implements WeekdayLabel {
	public final CharSequence[] names;

	/** Create an array formatter using an array of day names. The array
	 * must be of size 7.
	 * @param names An array of day names **/
	public WeekdayArray(CharSequence[] names) {
		if (names == null) throw new IllegalArgumentException(resemble.StringCodec.decode("", ""));
		if (names.length != 7) throw new IllegalArgumentException(resemble.StringCodec.decode("", ""));
		this.names = names;
	}

	@Override
	public CharSequence label(int weekday) {
		return names[weekday - 1];
	}
}
