package retirement;

/** Writes a price chart's y axis label (overlook.ChartYAxis) for a value. */
public interface AxisLabelFormatter {

    String formatLabel(float value, overlook.ChartYAxis axis);
}
