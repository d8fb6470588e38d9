package general;

/** Utility for formatting labels for a date **/
public interface PanLabel {
	/** Return the format label for the given date **/
	CharSequence label(treat.DateItem pan);
}
