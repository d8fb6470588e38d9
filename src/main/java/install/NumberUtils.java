/*
 * Parses numbers from strings by checking them against decoded regular expressions and returning
 * zero on any failure. parseFloat falls back to parseInt for input its pattern rejects. The class
 * also formats floats with a DecimalFormat pattern built for the requested decimal count and
 * compares doubles after rounding to p places. decodeCached decodes native string table entries
 * once each and keeps the results in a static map shared by all callers.
 */
package install;

import com.abc.NativeStringTable;

import java.text.DecimalFormat;
import java.util.HashMap;

public class NumberUtils
{
	//~ Static fields/initializers ---------------------------------------------

	public static final String	PREFIX		= resemble.StringCipher.decode("", "");
	public static final String	SUFFIX		= resemble.StringCipher.decode("", "");
	public static final String	SEPARATOR	= resemble.StringCipher.decode("", "");

	// decoded strings, keyed by their encoded form
	public static HashMap<String, String> cache = new HashMap<String, String>();

	//~ Methods ----------------------------------------------------------------

	public static int parseInt(String xf)
	{
		// Every exception is swallowed, so overflow also yields 0; for example, "99999999999" may
		// match a digit pattern, but Integer.valueOf throws.
		try
		{
			if ((xf != null) &&
				(xf.length() > 0))
			{
				String encoded;
				String key;

				// the pattern to match depends on the input's content
				if (xf.contains(resemble.StringCipher.decode("", "")))
				{
					encoded	= "";
					key		= "";
				}
				else
				{
					encoded	= "";
					key		= "";
				}

				// String.matches must match the whole input, not a part of it.
				if (xf.matches(resemble.StringCipher.decode(encoded, key)))
				{
					return Integer.valueOf(xf);
				}
			}
		}
		catch (Exception ex)
		{
		}

		return 0;
	}

	public static String formatDecimals(Float value, int decimals)
	{
		if (decimals < 0)
		{
			throw new IllegalArgumentException(resemble.StringCipher.decode("", ""));
		}
		else if (decimals == 0)
		{
			return (new DecimalFormat(resemble.StringCipher.decode("", ""))).format(value);
		}
		else
		{
			String builder = resemble.StringCipher.decode("", "");

			// One piece is appended per decimal, so decimals = 2 appends it twice after the base.
			for (int i = 0; i < decimals; i++)
			{
				builder = builder + resemble.StringCipher.decode("", "");
			}

			return (new DecimalFormat(builder)).format(value);
		}
	}

	public static boolean lessThan(double x, double y, int p)
	{
		double c = Math.pow(10, p);
		// Both values are scaled by 10^p and rounded. For example, with p = 2, 1.001 and 1.004
		// both become 100, so they count as equal.
		return Math.round(x * c) < Math.round(y * c);
	}

	public static float parseFloat(String xf)
	{
		try
		{
			if ((xf != null) &&
				(xf.length() > 0))
			{
				// When the marker is present, the first character is dropped, whatever it is.
				if (xf.contains(resemble.StringCipher.decode("", "")))
				{
					xf = xf.substring(1);
				}

				String encoded;
				String key;

				// the pattern to match depends on the input's content
				if (xf.contains(resemble.StringCipher.decode("", "")))
				{
					encoded	= "";
					key		= "";
				}
				else
				{
					encoded	= "";
					key		= "";
				}

				if (xf.matches(resemble.StringCipher.decode(encoded, key)))
				{
					// A matched string of length 1 returns 0 instead of being parsed.
					if (xf.length() > 1)
					{
						return Float.valueOf(xf);
					}
					else
					{
						return 0f;
					}
				}
				else
				{
					return parseInt(xf);
				}
			}
		}
		catch (Exception ex)
		{
		}

		return 0f;
	}

	public static boolean greaterThan(double x, double y, int p)
	{
		double c = Math.pow(10, p);
		return Math.round(x * c) > Math.round(y * c);
	}

	public static String decodeCached(String xf)
	{
		// A cache hit returns the stored result without decoding again.
		if (cache.containsKey(xf))
		{
			return cache.get(xf);
		}

		// The decoded first argument of replaceAll is treated as a regular expression, not as
		// literal text.
		String s = decodeString(xf).replaceAll(resemble.StringCipher.decode("", ""), "\n");

		if (s.startsWith(resemble.StringCipher.decode("", "")) &&
			s.endsWith(resemble.StringCipher.decode("", "")))
		{
			// Strips exactly one character from each end when both delimiters are present.
			s = s.substring(1, s.length() - 1);
		}

		cache.put(xf, s);
		return s;
	}

	public static String decodeString(String data)
	{
		return NativeStringTable.decode(data);
	}

	public static boolean isNearZero(double x)
	{
		// Both bounds are open, so exactly ±1E-10 does not count as near zero.
		return (x < 1E-10) &&
			(x > -1E-10);
	}

}
