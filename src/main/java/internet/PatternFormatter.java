package internet;

import java.text.DecimalFormat;

public class PatternFormatter implements retirement.LabelFormatter
{
	public DecimalFormat formatter;

	/**
	 * Formatter that prints values into a decimal format.
	 */
	public PatternFormatter(int decimals)
	{
		super();

		StringBuilder builder = new StringBuilder();

		for (int i = 0; i < decimals; i++)
		{
			//
			// Appended once, ahead of the per-decimal parts.
			//
			if (i == 0)
			{
				builder.append(resemble.StringCipher.decode("", ""));
			}

			builder.append(resemble.StringCipher.decode("", ""));
		}

		this.formatter = new DecimalFormat(resemble.StringCipher.decode("", "") + builder.toString());
	}

	@Override
	public String formatLabel(float value, overlook.ChartAxis axis)
	{
		return this.formatter.format(value);
	}
}
