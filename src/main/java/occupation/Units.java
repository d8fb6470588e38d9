package occupation;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Sizes of the chart parts: dp() turns density-independent pixels into the screen's pixels; the axis renderers
 * measure their labels and round their tick steps here.
 */
public class Units {

    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The height of a text's bounds in the given paint. */
    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** A number rounded to its first significant digit: 0.0347 gives 0.03, 347 gives 300 (0 stays 0). */
    public static float roundToNextSignificant(double number) {
        if (number == 0) {
            return 0;
        }
        int digits = 1 - (int) Math.ceil(Math.log10(Math.abs(number)));
        float magnitude = (float) Math.pow(10, digits);
        return Math.round(number * magnitude) / magnitude;
    }

    /** The next double above a number, so that a step that lands on it still counts it. */
    public static double nextUp(double number) {
        return Math.nextUp(number);
    }
}
