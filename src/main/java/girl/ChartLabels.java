/*
 * Fixes the point type to LabelDataPoint and adds label size, spacing, color, gravity, visibility
 * and texts.
 */
package girl;

public interface ChartLabels extends ChartBase<handful.LabelDataPoint>
{
    int getLabelWidth();
    
    int getLabelHeight();
    
    float getLabelSpacing();
    
    int getLabelColor();
    
    boolean isLabelVisible();
    
    String[] getLabels();
    
    int getLabelGravity();
}
