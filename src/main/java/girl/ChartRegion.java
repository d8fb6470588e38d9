/*
 * Chart element over plain DataPoints exposing region bounds and sweep angle.
 */
package girl;

import handful.DataPoint;

public interface ChartRegion extends ChartElement<DataPoint>
{
    venture.RegionBounds getBounds();
    
    float getSweepAngle();
}
