/*
 * Framed chart over StyleDataPoint exposing grid columns and rows, alignment, text size, stroke
 * width, alpha and rounding.
 */
package girl;

import handful.StyleDataPoint;

public interface ChartStyle extends ChartFrame<StyleDataPoint>
{
    int getGridColumns();
    
    int getGridRows();
    
    int getAlignment();
    
    float getTextSize();
    
    boolean isRounded();
    
    float getStrokeWidth();
    
    float getAlpha();
}
