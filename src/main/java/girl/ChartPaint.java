/*
 * Fixes the element's point type to PaintDataPoint and exposes paint settings: fill and stroke
 * styles, stroke, text and grid colors, line width, dashing, alpha, corner radius and
 * anti-aliasing.
 */
package girl;

import android.graphics.Paint;

public interface ChartPaint extends ChartElement<handful.PaintDataPoint>
{
    Paint.Style getFillStyle();
    
    boolean isAntiAlias();
    
    int getStrokeColor();
    
    int getTextColor();
    
    int getGridColor();
    
    float getLineWidth();
    
    boolean isDashed();
    
    int getAlphaValue();
    
    Paint.Style getStrokeStyle();
    
    float getCornerRadius();
}
