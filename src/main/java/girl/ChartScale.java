/*
 * Sized chart over ScaleDataPoint adding inversion and minimum and maximum sizes.
 */
package girl;

public interface ChartScale extends ChartBase<handful.ScaleDataPoint>
{
    boolean isInverted();
    
    float getMaxSize();
    
    float getMinSize();
}
