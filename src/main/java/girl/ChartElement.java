/*
 * Extends the sized chart contract with clickable, locked, radius and path-effect queries.
 */
package girl;

import android.graphics.DashPathEffect;

import handful.DataPoint;

public interface ChartElement<T extends DataPoint> extends ChartBase<T>
{
    boolean isClickable();
    
    float getRadius();
    
    DashPathEffect getPathEffect();
    
    boolean isLocked();
}
