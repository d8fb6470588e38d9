/*
 * Holds plain style settings for a chart; the color starts black and the minimum value starts as
 * NaN.
 */
package behavior;

import android.graphics.Color;

public class ChartStyle {
    public float lineWidth;
    public float barWidth;
    public float textSize;
    public int color;
    public String label;
    public float minValue;

    public ChartStyle() {
        this.minValue = Float.NaN;
        this.color = Color.BLACK;
    }
}
