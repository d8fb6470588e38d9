/*
 * Adds frame appearance to chart elements: background drawable, border width and color, fill
 * color, bordered flag.
 */
package girl;

import android.graphics.drawable.Drawable;

import handful.DataPoint;

public interface ChartFrame<T extends DataPoint> extends ChartElement<T>
{
    Drawable getBackground();
    
    float getBorderWidth();
    
    int getBorderColor();
    
    int getFillColor();
    
    boolean isBordered();
}
