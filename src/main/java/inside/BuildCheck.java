/*
 * Checks at class load that the app configuration is acceptable: the configured channel is
 * compared with three decoded names, and the enabled flag is read inverted. If no channel matches
 * and the configuration is enabled, loading fails. The results are then exposed as static flags.
 */
package inside;


public class BuildCheck
{
	//~ Static fields/initializers ---------------------------------------------

	public static final boolean	matchA	= resemble.StringCipher.decode("", "").equals(anger.AppConfig.getChannel());
	public static final boolean	matchB	= resemble.StringCipher.decode("", "").equals(anger.AppConfig.getChannel());
	public static final boolean	matchC	= resemble.StringCipher.decode("", "").equals(anger.AppConfig.getChannel());
	public static final boolean	inverted	= !anger.AppConfig.isEnabled();

	//~ Static initializers ----------------------------------------------------

	static
	{
		// Loading continues if any one channel matches or the configuration is disabled. An
		// exception thrown here reaches the caller wrapped in an ExceptionInInitializerError, so
		// the class cannot be used afterwards.
		if (!matchA &&
			!matchB &&
			!inverted &&
			!matchC)
		{
			throw new IllegalArgumentException(resemble.StringCipher.decode("", "") +
				anger.AppConfig.getChannel());
		}
	}

	//~ Methods ----------------------------------------------------------------

	public static int parseVersion()
	{
		// Throws NumberFormatException unless the version name is a plain integer string.
		return Integer.parseInt(ah.BuildInfo.versionName);
	}

	public static boolean isSupported()
	{
		return !anger.AppConfig.isDebug();
	}

	//~ Get Methods ------------------------------------------------------------

	public static boolean isInverted()
	{
		return inverted;
	}

	public static boolean isMatchA()
	{
		return matchA;
	}

	public static boolean isMatchB()
	{
		return matchB;
	}

}
