/*
 * Extends the core contract directly, not the sized one, over ThemeDataPoint. It adds four
 * margins, spacing, header and footer styles, corner radius, rounded, shadow and gloss flags, and
 * shadow color.
 */
package girl;

import handful.ThemeSection;
import handful.ThemeDataPoint;

public interface ChartTheme extends ChartCore<ThemeDataPoint>
{
    float getMarginTop();
    
    ThemeSection.Style getHeaderStyle();
    
    ThemeSection.Style getFooterStyle();
    
    float getMarginLeft();
    
    float getMarginRight();
    
    float getMarginBottom();
    
    float getSpacing();
    
    boolean isRounded();
    
    float getRadius();
    
    boolean isShadowed();
    
    boolean isGlossy();
    
    int getShadowColor();
}
