package retirement;

public interface LabelFormatter {

	/**
	 * Called when a formatted label has to be drawn.
	 * 
	 * @param value
	 *            The original value.
	 * @param axis
	 *            The axis the label belongs to.
	 * @return The formatted label ready for being drawn
	 */
	String formatLabel(float value, overlook.ChartAxis axis);
}
