package formatter;

/** Writes a y axis's label for a value. */
public interface AxisFormatter {
    String getFormattedValue(float value, yaxis.BaseYAxis axis);
}
