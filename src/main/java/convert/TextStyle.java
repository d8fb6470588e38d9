/*
 * Abstract holder of text drawing settings with defaults: enabled, start and end margins of 5,
 * text size 10, black color and a null typeface. The fields are public; only color and enabled
 * have setters, and the other fields are assigned directly.
 */
package convert;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class TextStyle {
    public boolean enabled = true;
    public float marginStart = 5;
    public float marginEnd = 5;
    public Typeface typeface = null;
    public float textSize = 10;
    public int textColor = Color.BLACK;

    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * 获取是否显示
     */
    public boolean isEnabled() {
        return enabled;
    }

    public float getTextSize() {
        return textSize;
    }

    public float getMarginStart() {
        return marginStart;
    }
    
    public float getMarginEnd() {
        return marginEnd;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextColor() {
        return textColor;
    }
}
