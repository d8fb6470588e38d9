package island;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A limit line drawn across a value axis (overlook.ValueAxis keeps a list of them) at its limit value, with a label
 * beside it at one of the line's ends, as soul.AxisRenderer draws it.
 */
public class LimitMarker {

    /** Where the label stands: above or below the line, at its left or right end. */
    public enum LabelPosition {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public boolean enabled = true;
    public float limit;
    public String label = "";
    public int lineColor = Color.RED;
    public float lineWidth = 1f;
    public DashPathEffect dashPathEffect;
    public Paint.Style textStyle = Paint.Style.FILL;
    public int textColor = Color.BLACK;
    public Typeface typeface;
    public float textSize = occupation.Units.dp(10f);
    public float xOffset;
    public float yOffset;
    public LabelPosition labelPosition = LabelPosition.LEFT_BOTTOM;

    public boolean isEnabled() {
        return enabled;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public int getLineColor() {
        return lineColor;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }

    public Paint.Style getTextStyle() {
        return textStyle;
    }

    public int getTextColor() {
        return textColor;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    public LabelPosition getLabelPosition() {
        return labelPosition;
    }
}
