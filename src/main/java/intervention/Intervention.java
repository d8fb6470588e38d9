/*
 * Abstract base for an action run through perform(). It has five string labels that are decoded
 * once at class load and shared as constants.
 */
package intervention;

public abstract class Intervention
{
	//~ Static fields/initializers ---------------------------------------------

	public static final String	LABEL_A	= resemble.StringCipher.decode("", "");

	public static final String	LABEL_B	= resemble.StringCipher.decode("", "");

	public static final String	LABEL_C	= resemble.StringCipher.decode("", "");

	public static final String	LABEL_D	= resemble.StringCipher.decode("", "");

	public static final String	LABEL_E	= resemble.StringCipher.decode("", "");

	//~ Methods ----------------------------------------------------------------

	public abstract void perform();
}
